/*
 * Screen listing the price breakdown of one order. Callers open it through startActivity with an
 * order id, and onCreate loads the breakdown only when that id is non-empty. loadPriceDetail sends
 * a signed request whose result comes back to loadNetData tagged with the layout id. A non-empty
 * list is then shown through showPriceLogs, while errors and non-success codes appear as toasts.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.PriceDetailBean;
import cn.solvavan.app.model.PriceDetailModel;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.util.ToastUtil;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * 消费详情
 */
public class TotalConsumptionActivity extends BaseActivity implements ErrorCallBack, DataLoadCallback {

    @BindView(R.id.ref_total_money)
    PullToRefreshListView refTotalMoney;

    private ListView listView;
    private String orderId;

    /**
     * The id travels in the "orderId" extra that onCreate reads back; a null or empty id opens an
     * empty list and sends no request.
     */
    public static void startActivity(Activity from, String orderId) {
        Intent intent = new Intent(from, TotalConsumptionActivity.class);
        intent.putExtra("orderId", orderId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_consumption_list);
        ButterKnife.bind(this);

        listView = refTotalMoney.getRefreshableView();
        orderId = getIntent().getStringExtra("orderId");
        if (isNotEmpty(orderId)) {
            loadPriceDetail();
        }
    }

    private void loadPriceDetail() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("orderId", orderId);

        // The token is derived from the request path and the map as filled so far, and it is added
        // only afterwards.
        String token  = RequestSigner.signRequest("bagechuxing/order/getPriceDetail",map);
        map.put("token",token);

        // The layout id doubles as the request tag, and loadNetData accepts the result only under
        // this same id.
        new PriceDetailModel(this, map, R.layout.activity_total_consumption_list);
    }


    protected void showPriceLogs(List<OrderBean.DataEntity.ListEntity.PriceLogEntity> priceLogs) {
        // A null or empty list sets no adapter, so whatever the list showed before stays.
        if (priceLogs != null && priceLogs.size() > 0) {
            BaseListAdapter adapter = new BaseListAdapter<OrderBean.DataEntity.ListEntity.PriceLogEntity>(
                    this, priceLogs, R.layout.item_total_consumption) {

                @Override
                public void convert(ViewHolder mHolder, OrderBean.DataEntity.ListEntity.PriceLogEntity priceLogEntity) {
                    TextView typeView = (TextView) mHolder.findView(R.id.tv_text);
                    TextView valView = (TextView) mHolder.findView(R.id.tv_price);
                    //类型
                    String type = priceLogEntity.getTypeText();
                    // A row with no type text shows "--" and one with no price shows "¥0.00"; a
                    // price string such as "12.5" is shown as "¥12.5" with no reformatting.
                    if (TotalConsumptionActivity.this.isNotEmpty(type)) {
                        typeView.setText(type);
                    } else {
                        typeView.setText("--");
                    }
                    //价格
                    String price = priceLogEntity.getPrice();
                    if (TotalConsumptionActivity.this.isNotEmpty(price)) {
                        valView.setText("¥" + price);
                    } else {
                        valView.setText("¥" + "0.00");
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void loadNetData(Object mParsedData, int mTag) {
        switch (mTag) {
            case R.layout.activity_total_consumption_list:
                PriceDetailBean detailBean = (PriceDetailBean) mParsedData;
                // Only code "10000" counts as success; any other code shows the server's message
                // instead of a list.
                if ("10000".equals(detailBean.getCode())) {
                    if (detailBean != null) {
                        List<OrderBean.DataEntity.ListEntity.PriceLogEntity> logEntityList = detailBean.getData();
                        // An empty success still shows the "暂无数据" toast, and showPriceLogs then
                        // leaves the list untouched.
                        if (logEntityList == null || logEntityList.size() == 0) {
                            ToastUtil.show(TotalConsumptionActivity.this, "暂无数据");
                        }
                        showPriceLogs(logEntityList);
                    }
                } else {
                    toast(detailBean.getMessage());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorCallBack(String errorMsg, String urlpath, int requestCode) {
        // With null, showPriceLogs sets no adapter, so a failed request leaves the list as it was
        // and only the toast reports the error.
        showPriceLogs(null);
        toast("数据错误");
    }
}
