/*
 * Wraps a pull-to-refresh list from the jf_view layout and adds a header and a footer to its inner
 * ListView, neither of them selectable. The header holds the points text view and the footer holds
 * the exchange row and coupon count. The setters and setOnDuiHuan act on views that getHeader and
 * getFooter look up. The constructor runs initView, so those views exist before any setter can be
 * called. The list starts with a null adapter, and callers reach the list through
 * getRefreshListView.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class JfenView extends LinearLayout {
    private Context context;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TextView tvJf;
    private LinearLayout duihuanLayout;
    private TextView tvCountCompon;

    public JfenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context){
        // Must be set before getHeader and getFooter, which inflate with this context.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jf_view, this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.re_jifen);
        listView = refreshListView.getRefreshableView();
        // With isSelectable false, the header row does not take item clicks or selection.
        listView.addHeaderView(getHeader(),null,false);
        listView.addFooterView(getFooter(), null, false);
        // The header and footer are added before an adapter is set, and the adapter starts out
        // null.
        listView.setAdapter(null);
    }

    public View getFooter(){
       // A null root means the inflated view is not attached here; addFooterView adds it to the
       // list.
       View view = LayoutInflater.from(context).inflate(R.layout.jf_fotter, null);
        duihuanLayout = (LinearLayout) view.findViewById(R.id.ll_duihuan);
        tvCountCompon = (TextView) view.findViewById(R.id.tv_num_compon);
        return view;
    }

    public void setJFText(String text){
        tvJf.setText(text);
    }

    public void setCountCompon(String text){
        tvCountCompon.setText(text);
    }

    public View getHeader(){
        View view = LayoutInflater.from(context).inflate(R.layout.jf_header, null);
        // Besides building the view, this assigns tvJf, which setJFText writes to.
        tvJf = (TextView) view.findViewById(R.id.tv_jf_num);
        return view;
    }

    public void setOnDuiHuan(View.OnClickListener listener){
        duihuanLayout.setOnClickListener(listener);
    }

    public PullToRefreshListView getRefreshListView(){
        return refreshListView;
    }

}
