/*
 * Shows a start row, an end row, an add row (rlMiddle) and a list of intermediate addresses, all
 * inflated from one layout into this LinearLayout. The `addresses` list backs the list view
 * through AddressAdapter. A tap on a row reports its position and bean to the selection listener.
 * A tap on a row's image removes that bean, refreshes the adapter, shows the add row while fewer
 * than 8 remain, and tells the remove listener whether any addresses are left. Listeners are
 * optional, and every callback checks them for null first.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.AddressBean;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;
import com.zalleria.library.view.widget.InnerListViewOfScrollView;

import java.util.ArrayList;
import java.util.List;

public class AddAddressView extends LinearLayout {

    /**
     * One list instance serves three places: it is passed to AddressAdapter's constructor, indexed
     * by the item click handler and returned by getAdressOfPointPass.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    private RelativeLayout rlMiddle;
    private RelativeLayout rlStart;
    private RelativeLayout rlEnd;
    private InnerListViewOfScrollView listView;
    private AddressAdapter adapter;
    private TextView tvStart;
    private TextView tvEnd;
    private OnItemSelectedListener selectedListener;
    private OnRemoveItemListener removeListener;

    public AddAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextView getTvEnd() {
        return tvEnd;
    }

    public void initView(Context context){
        // Passing this as the root attaches the inflated views as children, which is why the
        // findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.add_adress_view, this);
        rlStart = (RelativeLayout) findViewById(R.id.rl_add_start);
        listView = (InnerListViewOfScrollView) findViewById(R.id.listview_adress);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        rlMiddle = (RelativeLayout) findViewById(R.id.rl_middle);
        rlEnd = (RelativeLayout) findViewById(R.id.rl_add_end);

        // Runs after listView has been looked up, because setupAdapter calls listView.setAdapter.
        setupAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position i is used directly as an index into addresses, the same
                // list the adapter was built from.
                AddressBean addressBean = addresses.get(i);
                if(selectedListener != null)
                    selectedListener.onItemSelected(i, addressBean);
            }
        });
    }

    private void setupAdapter() {
        // The null check keeps a single adapter over addresses if setupAdapter runs again; later
        // calls only reattach it and refresh.
        if(adapter == null) {
            adapter = new AddressAdapter(getContext(), addresses, R.layout.item_adress);
        }
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public List<AddressBean> getAdressOfPointPass(){
        return addresses;
    }

    /**
     * Binds one row per AddressBean: the text shows getAdress(), and the row's image removes that
     * bean.
     */
    class AddressAdapter extends BaseListAdapter {

        public AddressAdapter(Context context, List data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object object) {
            final AddressBean address = (AddressBean) object;
            TextView tv = (TextView) holder.findView(R.id.tv_item_middle);
            tv.setText(address.getAdress());
            ImageView iv = (ImageView) holder.findView(R.id.iv_item_middle);
            // The listener captures the bound bean rather than the row position. removeAddress
            // then drops it with List.remove(Object), which removes the first element equal to it.
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeAddress(address);
                }
            });
        }
    }

    /**
     * If the bean is not in the list, the list stays the same, but the refresh, visibility update
     * and listener callback still run.
     */
    public void removeAddress(AddressBean address) {
        addresses.remove(address);
        adapter.setItems(addresses);
        adapter.notifyDataSetChanged();
        // For example, removing one of 8 addresses leaves 7, which is below 8, so the add row
        // becomes visible again.
        if(addresses.size() < 8)
            setVisibleAddIcon(true);
        else
            setVisibleAddIcon(false);
        // onNotEmpty fires while at least one address remains, and onEmpty fires once the last one
        // is gone.
        if(removeListener != null) {
            if(addresses.size() > 0) removeListener.onNotEmpty();
            else removeListener.onEmpty();
        }
    }

    public void setOnRemoveItemListener(OnRemoveItemListener removeListener){
        this.removeListener = removeListener;
    }

    public void setStartAdressImage(int iconResId){
    }
    public void setStartAdress(String startAdress) {
        if(tvStart != null) {
            tvStart.setText(startAdress);
        }
    }
    public void setEndAdressImage(int iconResId){
    }
    public void setEndAdress(String endAdress) {
        if(tvEnd != null) {
            tvEnd.setText(endAdress);
        }
    }

    public void setPassingPointImage(int iconResId){
    }

    public void setSelectedUpdate(OnItemSelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }

    /**
     * GONE also frees the row's space in the layout, unlike INVISIBLE.
     */
    public void setVisibleAddIcon(boolean visible){
        if(visible){
            rlMiddle.setVisibility(VISIBLE);
        }else{
            rlMiddle.setVisibility(GONE);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, AddressBean addressBean);
    }

    public interface OnRemoveItemListener {
        void onEmpty();
        void onNotEmpty();
    }
}
