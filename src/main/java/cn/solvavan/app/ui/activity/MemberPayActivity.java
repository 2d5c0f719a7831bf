/*
 * Sells a membership at a fixed price and lets the user pay through one of three channels shown as
 * list rows. Tapping pay checks that the user is logged in, maps the chosen row to a paymentType
 * code and sends it through MemberPayModel with the user id and price. loadNetData handles the
 * reply types 1, 2 and 4, which are the same codes as paymentType, and hands the order data to the
 * matching payment SDK. The Alipay result comes back through payHandler and the UnionPay result
 * through onActivityResult, and on success each of them opens MemberPaySucessActivity and closes
 * this screen. WeChat closes this screen as soon as its request is sent.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.adapter.ChargeAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.ChargeBean;
import cn.solvavan.app.bean.OrderPayMentBean;
import cn.solvavan.app.bean.PayResult;
import cn.solvavan.app.callback2.CommonStrings;
import cn.solvavan.app.model.MemberPayModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.widget.TipDialog;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import commonlibrary.request.ApiRequest;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberPayActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DataLoadCallback {

    /**
     * Parallel to channelIcons. Index i becomes list row i, and onPay turns that row position into
     * a payment code, so reordering these arrays also needs onPay's switch changed.
     */
    private final String[] channelNames={"微信","支付宝","银联卡"};
    private final int[] channelIcons={R.drawable.icon_charge_wechat,R.drawable.icon_charge_alipay,R.drawable.icon_charge_unionpay};


    @BindView(R.id.lv_charge_way)
    ListView chargeListView;

    @BindView(R.id.tv_protocol)
    TextView protocolView;

    @BindView(R.id.tv_phone)
    TextView phoneView;

    @BindView(R.id.tv_protocol_tips)
    TextView tipsView;

    private IWXAPI wxApi;
    private ChargeAdapter chargeAdapter;
    /**
     * The same fixed amount is sent as orderPrice in every payment request.
     */
    private final String price = "299";
    /**
     * Starts at 0, so paying without tapping a row uses the first row, WeChat.
     */
    private int selectedPosition = 0;
    private final int defaultPayType = 1;
    /**
     * Built during construction on the main thread, so handleMessage runs there. This lets the
     * Alipay result from the worker thread show toasts and start activities.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2 in payByAlipay, and what 1 is the only
                    // value sent.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        gotoActivity(MemberPaySucessActivity.class);;
                        finish();
                        // 判断resultStatus 为9000则代表支付成功
                    }else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        toast("付款失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home button asks for confirmation through showExitDialog instead of leaving at
        // once; returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews(){
        List<ChargeBean> datas=new ArrayList<>();
        // Loops over channelIcons.length, so channelNames must be at least as long. Three entries
        // give three rows.
        for (int i = 0; i < channelIcons.length; i++) {
            ChargeBean bean=new ChargeBean();
            bean.setIcon(channelIcons[i]);
            bean.setName(channelNames[i]);
            datas.add(bean);
        }

        chargeAdapter = new ChargeAdapter(this);
        chargeListView.setAdapter(chargeAdapter);
        chargeAdapter.setData(datas);

        chargeListView.setOnItemClickListener(this);

        TextPaint paint = protocolView.getPaint();
        // setFlags replaces every paint flag with the underline flag, clearing anti-aliasing,
        // which is why anti-aliasing is turned back on next.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        protocolView.setOnClickListener(this);
        phoneView.setText(UserPrefs.getUserMobile());
        tipsView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter only draws the highlight; selectedPosition is what onPay actually reads.
        chargeAdapter.setSelected(position);
        this.selectedPosition = position;
    }


    @OnClick(R.id.btn_pay)
    public void onPay() {
        String userId = UserPrefs.getUserId();
        // A user id of "-1" sends the user to LoginActivity and nothing is paid. The tap is not
        // replayed after login.
        if (TextUtils.equals(userId, "-1")) {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
            return;
        }
        // payment types: 1 WeChat, 4 Alipay, 2 UnionPay
        switch (this.selectedPosition) {
            // Row 0 goes to WeChat, 1 to Alipay and 2 to UnionPay. Any other position matches no
            // case and sends nothing.
            case 0:
                this.requestPayment(1, userId);
                break;
            case 1:
                this.requestPayment(4, userId);
                break;
            case 2:
                this.requestPayment(2, userId);
                break;
        }
    }


    /**
     * Creating the MemberPayModel is the only step that starts the request, and the object is not
     * kept. The activity, which implements DataLoadCallback, is passed to it.
     */
    private void requestPayment(int paymentType,String userId) {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("customerId", userId);
        requestMap.put("orderPrice", price);
        requestMap.put("paymentType", String.valueOf(paymentType));
        new MemberPayModel(this, requestMap, paymentType);
    }

    @Override
    public void loadNetData(Object bean, int type) {
        // Each case accepts the reply only when the code is "10000" and data is present. Otherwise
        // it shows the server message or a data error. Type 1 goes to WeChat, 2 to UnionPay and 4
        // to Alipay, and any other type is ignored.
        switch (type) {
            case 1: {
                OrderPayMentBean chargeBean = (OrderPayMentBean) bean;
                if (TextUtils.equals(chargeBean.getCode(), "10000")) {//微信支付请求成功
                    OrderPayMentBean.DataEntity data = chargeBean.getData();
                    if (data == null) {
                        toast("数据错误");
                    } else {
                        payByWechat(data);
                    }
                } else {
                    toast(chargeBean.getMessage());
                }
            }
            break;
            case 2: {
                OrderPayMentBean chargeBean = (OrderPayMentBean) bean;
                if (TextUtils.equals(chargeBean.getCode(), "10000")) {//请求成功
                    OrderPayMentBean.DataEntity data = chargeBean.getData();
                    if (data == null) {
                        toast("数据错误");
                    } else {
                        payByUnionPay(data);
                    }
                } else {
                    toast(chargeBean.getMessage());
                }
            }
            break;
            case 4: {
                OrderPayMentBean chargeBean = (OrderPayMentBean) bean;
                if (TextUtils.equals(chargeBean.getCode(), "10000")) {//请求成功
                    OrderPayMentBean.DataEntity data = chargeBean.getData();
                    if (data == null) {
                        toast("数据错误");
                    } else {
                        payByAlipay(data);
                    }
                } else {
                    toast(chargeBean.getMessage());
                }
            }
            break;
        }

    }


    private void payByWechat(OrderPayMentBean.DataEntity data) {
        final String appId = data.getAppid();
        // The app id from the server reply is stored in a shared static field before paying.
        CommonStrings.wxAppId = appId;
        // The API object is created and registered only once, with the first app id received.
        // Later payments on this screen reuse it.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, null);
            wxApi.registerApp(appId);
        }

        // Payment goes ahead only when the installed WeChat reports a support level at or above
        // this fixed threshold. Otherwise only a toast is shown.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;


        if (isPaySupported) {

            MyApplication.wxPayStarted = true;

            PayReq request = new PayReq();
            String ordey_price = data.getAmount();
            String noncestr = data.getNoncestr();
            String orderid = data.getOrderId();
            String order_sn = data.getOrderSn();
            String partnerid = data.getPartnerid();
            String prepayid = data.getPrepayid();
            String sign = data.getSign();
            String timestamp = data.getTimestamp();
            String wxPackage;
            // Uses the package value from the server when it is non-empty, and falls back to
            // "Sign=WXPay" otherwise.
            if (!TextUtils.isEmpty(data.getWx_package())) {
                wxPackage = data.getWx_package();
            } else wxPackage = "Sign=WXPay";
            request.appId = appId;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.extData = "recharge";
            request.packageValue = wxPackage;
            request.sign = sign;
            MyApplication.wxPayStarted = true;


            wxApi.sendReq(request);

            // The screen closes right after sending, so this activity never sees the WeChat result
            // and does not open the success screen for it.
            finish();
        } else {
            toast("请您下载支持充值的微信版本");
        }

    }

    private void payByAlipay(OrderPayMentBean.DataEntity data) {
        final String sign = data.getSign();
        // The Alipay order string is read from the sign field, and an empty one stops with a
        // failure toast before any thread is started.
        if (TextUtils.isEmpty(sign)) {
            toast("付款失败");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberPayActivity.this);
                // payV2 blocks until the user finishes in Alipay, which is why it runs off the
                // main thread; true asks Alipay to show its loading indicator.
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = payHandler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // run the payment off the main thread, result goes to payHandler
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payByUnionPay(OrderPayMentBean.DataEntity data) {
        String tn = data.getTn();
        // An empty tn stops with a failure toast. Otherwise startPay begins the UnionPay flow,
        // whose outcome arrives in onActivityResult.
        if (!TextUtils.isEmpty(tn)) {
            UPPayAssistEx.startPay(this, null, null, tn, "00");
        }else {
            toast("付款失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored. The code assumes any non-null intent has extras and a
        // "pay_result" string; without them, getString or equalsIgnoreCase below throws.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            // The comparison ignores case. Only "success" leads to the success screen, and any
            // value other than the three listed does nothing.
            if (result.equalsIgnoreCase("success")) {
                //支付成功
                gotoActivity(MemberPaySucessActivity.class);
                finish();
            } else if (result.equalsIgnoreCase("fail")) {
                toast(" 付款失败！ ");
            } else if (result.equalsIgnoreCase("cancel")) {
                toast(" 你已取消了本次付款！");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both the tips text and the underlined protocol text open the same protocol page,
            // built from ApiRequest.baseUrl.
            case R.id.tv_protocol_tips: //查询服务协议
            case R.id.tv_protocol:
                AgreeMentActivity.launch(this, ApiRequest.baseUrl + "app/jsp/common/protocol.jsp");
                break;

        }
    }

    /**
     * Confirming finishes the activity and drops the purchase. The message text explains that
     * membership is needed to rent.
     */
    private void showExitDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        dialog.setTitleColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        dialog.setTitle("确认退出");
        dialog.setCancelText("我再想想");
        dialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                MemberPayActivity.this.finish();
            }
        });
        dialog.setMessage("只有激活示例会员身份后才可以享用\n租车服务哦，确定要放弃开通会员服务吗？");
        dialog.show();
    }
}
