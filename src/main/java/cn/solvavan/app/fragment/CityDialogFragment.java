/*
 * Shows a bottom dialog where the user picks a city from the list given to newInstance, then
 * confirms it. onCreateView reads that list back from the arguments and makes sure it has at least
 * one entry. It moves the city whose id matches the saved city id to the middle and hands the list
 * to the picker, whose listener records any scroll choice. On confirm, comitSelectedContent sends
 * either the scrolled choice or the picker's current entry to the callback if one is set,
 * otherwise posts it on the EventBus, and then closes the dialog.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.CityBean;
import cn.solvavan.app.callback2.CitySelectListener;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.widget.CityPickerView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;
import commonlibrary.response.DataLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityDialogFragment extends BaseFragmentDialog implements DataLoadCallback {

    @BindView(R.id.lineview)
    View lineview;
    @BindView(R.id.pick_view)
    CityPickerView pickView;
    @BindView(R.id.tv_park_comit)
    TextView tvParkComit;
    @BindView(R.id.view_half)
    View viewHalf;
    private CityBean.DataEntity cityData;
    private List<CityBean.DataEntity.ListEntity> cities;
    private CitySelectListener callback;
    /**
     * Index of the saved city in cities before it is moved; it stays -1 when no entry matches, and
     * then no move happens.
     */
    private int currentIndex = -1;
    private CityBean.DataEntity.ListEntity selectedCity;//选中对象
    /**
     * Set by the picker listener when a selection is reported; until then, confirm uses the
     * picker's selectedIndex instead of selectedCity.
     */
    private boolean hasUserSelection;
    private CityBean.DataEntity.ListEntity currentCity;

    /**
     * The entity is stored under the "city_data" key, which onCreateView reads back, so the two
     * keys must stay the same.
     */
    public static final CityDialogFragment newInstance(CityBean.DataEntity entity) {
        CityDialogFragment instance = new CityDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("city_data", entity);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_city, null);
        ButterKnife.bind(this, view);
        cityData = (CityBean.DataEntity) getArguments().getSerializable("city_data");
        cities = cityData.getList();
        // The picker always gets at least one row: a null or empty list receives a single
        // placeholder entry with id "-1", so the lookup by index at confirm has an element.
        if(cities == null || cities.size() == 0){
            if (cities == null) {
                cities = new ArrayList<>();
            }
            CityBean.DataEntity.ListEntity listEntity = new CityBean.DataEntity.ListEntity();
            listEntity.setCityName("无");
            listEntity.setId("-1");
            cities.add(listEntity);
        }

        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            // The first entry whose id equals the saved id wins; because of the break, later
            // entries with the same id are ignored.
            for (int i = 0; i < cities.size(); i++) {
                CityBean.DataEntity.ListEntity listEntity = cities.get(i);
                String id = listEntity.getId();
                if (isNotEmpty(id) && id.equals(cityId)) {
                    currentCity = listEntity;
                    currentIndex = i;
                    break;
                }
            }

            // This swaps rather than shifts, so the entry that was in the middle takes the saved
            // city's old slot. For example, with 5 cities and a match at index 0, middle is 5 / 2
            // = 2 and entries 0 and 2 trade places; with one city, middle is 0 and nothing
            // changes.
            int middle = cities.size() / 2;

            // move the current city to the middle of the picker
            if (currentIndex != -1) {
                Collections.swap(cities, currentIndex, middle);
            }
        }

        // Each reported selection overwrites selectedCity, so only the last one is confirmed.
        pickView.setOnSelectListener(new CityPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text, CityBean.DataEntity.ListEntity selectedData) {
                hasUserSelection = true;
                selectedCity = selectedData;
            }
        });

        pickView.setData(cities);
        return view;
    }

    @OnClick(R.id.tv_park_comit)
    public void comitSelectedContent(View view) {
        // A set callback takes precedence over the EventBus; both paths choose the entry the same
        // way, and only one of them fires.
        if (callback != null) {
            if (hasUserSelection) {
                if (selectedCity != null) {
                    callback.onCitySelected(selectedCity);
                }
            } else {
                // Without any scroll, the entry at the picker's own selectedIndex is used, which
                // must stay inside cities.
                int pickerIndex = pickView.selectedIndex;
                CityBean.DataEntity.ListEntity defaultListEntity = cities.get(pickerIndex);
                if (defaultListEntity != null) {
                    callback.onCitySelected(defaultListEntity);
                }
            }
        } else {
            if (hasUserSelection) {
                if (selectedCity != null) {
                    EventBus.getDefault().post(selectedCity);
                }
            } else {
                int pickerIndex = pickView.selectedIndex;
                CityBean.DataEntity.ListEntity defaultListEntity = cities.get(pickerIndex);
                if (defaultListEntity != null) {
                    EventBus.getDefault().post(defaultListEntity);
                }
            }
        }

        // The dialog is dismissed in every branch, even when nothing was sent because the scrolled
        // selection was null.
        dismiss();
    }

    @OnClick(R.id.view_half)
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadNetData(Object response, int flag) {
    }
}
