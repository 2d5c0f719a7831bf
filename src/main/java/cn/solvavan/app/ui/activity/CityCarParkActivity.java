/*
 * Lets the user choose a car park in the current city, or search for a place by keyword, then
 * posts the choice on EventBus and closes. onCreate reads the rent mode from the launch Intent and
 * the city from UserPrefs, then requests the open-park list. The response comes back through
 * loadNetData, which fills the park list. Typing in the search box runs a Baidu POI city search
 * and switches to a second list; clearing the box switches back. A city posted on EventBus
 * retitles the menu item created in onCreateOptionsMenu and reloads the parks for that city.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.adapter.ParkListAdapter;
import cn.solvavan.app.adapter.PoiListAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.CityBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.fragment.CityDialogFragment;
import cn.solvavan.app.model.OpenParkModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zalleria.library.view.widget.SearcheViewEditText;

import commonlibrary.event.EventBus;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:城市停车点列表
 */
public class CityCarParkActivity extends BaseActivity implements DataLoadCallback {
    /**
     * Set once in onCreate and read by loadOpenPark for every request, including reloads after a
     * city change.
     */
    private int rentMode;
    /**
     * Created in onCreateOptionsMenu; the city event handler calls setTitle on it, so the menu
     * must be built before a city event arrives.
     */
    private MenuItem menuItem;
    /**
     * Created on the first city event and reused after that, so each pick overwrites the same
     * object before it is saved to UserPrefs.
     */
    private ShareCityBean shareCity;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.search_location)
    SearcheViewEditText searchLocation;
    @BindView(R.id.lv_city_search)
    ListView lvCitySearch;
    @BindView(R.id.lv_city_car_park)
    ListView lvCityCarPark;
    /**
     * Starts empty so the park click listener's size check holds before any response. showParkList
     * replaces it only with a non-empty server list, so an empty response keeps the previous
     * entries here.
     */
    private List<OpenParkBean.DataBean> parkList = new ArrayList<>();
    private PoiSearch poiSearch;
    /**
     * Null until the first POI result is shown; the search list's click listener indexes into it
     * by position.
     */
    private List<PoiInfo> poiList;
    private PoiListAdapter poiAdapter;
    private String cityId;
    private String cityName;

    /**
     * Puts the rent mode under "currentposition" in a nested Bundle stored as the "bundle" extra.
     * onCreate reads it back through the same two keys, so both places must change together. For
     * example, start(activity, 2) ends up as orderType "2" in the park request.
     */
    public static void start(Activity activity, int rentMode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, CityCarParkActivity.class);
        bundle.putInt("currentposition", rentMode);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_car_park);
        ButterKnife.bind(this);

        // 作为 orderType 传给停车点接口
        rentMode = getIntent().getBundleExtra("bundle").getInt("currentposition");
        // cityName later becomes the menu title. If cityId is empty, loadOpenPark sends no request
        // and the park list stays as the layout defines it.
        cityId = UserPrefs.getCityId();
        cityName = UserPrefs.getCityName();
        loadOpenPark(cityId);
        lvCityCarPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check stops an empty list from being indexed. Picking a park posts its
                // DataBean to whatever subscribes and closes this screen.
                if (parkList.size() > 0) {
                    OpenParkBean.DataBean carPark = parkList.get(position);
                    EventBus.getDefault().post(carPark);
                    finish();
                }
            }
        });

        lvCitySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // poiList is null until a search result has been shown, hence the null check.
                if (poiList != null && poiList.size() > 0) {
                    PoiInfo poiInfo = poiList.get(position);
                    EventBus.getDefault().post(poiInfo);
                    finish();
                }

            }
        });
        bindSearchView();
    }

    /**
     * Shows exactly one of the two lists: true shows the POI results, false shows the park list.
     */
    private void setSearchMode(boolean show) {
        if (show) {
            lvCityCarPark.setVisibility(View.GONE);
            lvCitySearch.setVisibility(View.VISIBLE);
        } else {
            lvCityCarPark.setVisibility(View.VISIBLE);
            lvCitySearch.setVisibility(View.GONE);
        }
    }

    private void bindSearchView() {
        searchLocation.setOnContentLisnter(new SearcheViewEditText.OnContentListener() {
            @Override
            public void clearContent() {
                setSearchMode(false);
            }

            @Override
            public void showContent(String content) {
                // The search only starts here; its results arrive later through the listener set
                // in searchPoi, after the list is already visible.
                searchPoi(content);
                setSearchMode(true);
            }
        });
    }

    /**
     * 加载该城市可用停车点
     */
    private void loadOpenPark(String cityId) {
        // An empty city id skips the request, with no dialog and no message.
        if (isNotEmpty(cityId)) {
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("cityId", cityId);
            requestMap.put("orderType", String.valueOf(rentMode));
            // The signer receives the map after cityId and orderType are in it. A parameter put
            // into the map after this line would not be part of what the signer was given.
            requestMap.put("token", RequestSigner.signRequest("acmerent/carRental/openPark", requestMap));
            // Request code 1 sends the response to the OpenParkBean branch of loadNetData.
            new OpenParkModel(this, requestMap, 1);
        }
    }

    /**
     * Gets a city picked through EventBus. It shows the city on the menu item, saves it to
     * UserPrefs and reloads parks for it, but it does not update the cityId field.
     */
    public void onEventMainThread(CityBean.DataEntity.ListEntity city) {
        String currCityName = city.getCityName();
        String currCityId = city.getId();
        // The event is ignored unless both the name and the id are non-empty.
        if (isNotEmpty(currCityName) && isNotEmpty(currCityId)) {
            menuItem.setTitle(currCityName);
            if (shareCity == null) {
                shareCity = new ShareCityBean();
            }
            shareCity.setCityId(currCityId);
            shareCity.setCityName(currCityName);
            UserPrefs.saveCity(shareCity);
            loadOpenPark(currCityId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Titled with the city name read in onCreate. No selection is handled here, because
        // onOptionsItemSelected only defers to the superclass.
        menuItem = menu.add(cityName);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 城市列表
     */
    private void showCityDialog(CityBean.DataEntity dataEntity) {
        CityDialogFragment cityDialogFragment = CityDialogFragment.newInstance(dataEntity);
        cityDialogFragment.showFragment(this, cityDialogFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadNetData(Object dataObject, final int requestCode) {
        // The request code chooses the cast: 1 to OpenParkBean and 2 to CityBean. The model
        // created with a given code must deliver the matching bean.
        switch (requestCode) {
            case 1:
                OpenParkBean openParkBean = (OpenParkBean) dataObject;
                // The code is turned into a string before it is compared with "10000". Any other
                // code shows the server's message as a toast, and the lists are left unchanged.
                if (String.valueOf(openParkBean.getCode()).equals("10000")) {
                    List<OpenParkBean.DataBean> openParkData = openParkBean.getData();
                    showParkList(openParkData);
                } else {
                    toast(openParkBean.getMessage());
                }
                break;
            case 2:
                CityBean cityBean = (CityBean) dataObject;
                if (cityBean.getCode().equals("10000")) {
                    CityBean.DataEntity data = cityBean.getData();
                    // The city dialog opens only when the city list is non-null and non-empty;
                    // otherwise nothing is shown.
                    if (data.getList() != null && data.getList().size() > 0) {
                        showCityDialog(data);
                    }
                } else {
                    toast(cityBean.getMessage());
                }
                break;
        }
    }

    private void showParkList(List<OpenParkBean.DataBean> openParkData) {
        // A null or empty list hides the park list and shows the no-data text, while parkList
        // keeps its earlier entries.
        if (openParkData != null && openParkData.size() > 0) {
            parkList = openParkData;
            tvNodata.setVisibility(View.GONE);
            lvCityCarPark.setVisibility(View.VISIBLE);
            // A new adapter is built for each non-empty response.
            ParkListAdapter mAdapter = new ParkListAdapter(this, openParkData, R.layout.item_car_park_list);
            lvCityCarPark.setAdapter(mAdapter);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            lvCityCarPark.setVisibility(View.GONE);
        }
    }

    protected void searchPoi(String serchKey) {
        // A new PoiSearch is created on each content change; the previous one is destroyed first,
        // so its late results no longer arrive. onDestroy releases the last one.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(final PoiResult result) {
                // A null or empty result clears the adapter's items if an adapter exists, and
                // returns; poiList is left as it was.
                if (result == null || result.getAllPoi() == null || result.getAllPoi().size() == 0) {
                    if (poiAdapter != null) {
                        poiAdapter.setItems(null);
                        poiAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // showPoiResults changes views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPoiResults(result);
                    }
                });
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        };

        poiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
        // Searches in MyApplication.currentCity, or in "北京" when that is empty, for at most 10
        // results per page. This city is separate from the cityId used for the park list.
        poiSearch.searchInCity((new PoiCitySearchOption()).city(isNotEmpty(MyApplication.currentCity) ? MyApplication.currentCity : "北京").keyword(serchKey).pageCapacity(10));

    }

    private void showPoiResults(PoiResult result) {
        poiList = result.getAllPoi();
        // The adapter is built once and then reused through setItems. It is still set on the
        // ListView every time so the list redraws.
        if (poiAdapter == null) {
            poiAdapter = new PoiListAdapter(this, R.layout.item_car_park_list, poiList);
        } else {
            poiAdapter.setItems(poiList);
        }
        lvCitySearch.setAdapter(poiAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last search created by searchPoi.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }
}
