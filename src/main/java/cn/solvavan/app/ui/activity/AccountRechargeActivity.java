/*
 * Lets a logged-in user enter a recharge amount and pay it through WeChat or UnionPay. onCreate
 * reads the payment type from the launching intent and shows the matching label and icon. A tap on
 * the confirm ripple strips the yen sign and validates the amount, then requestRecharge sends a
 * signed request through EventalSetMoneyModel with this activity as listener. Replies arrive in
 * loadNetData, which handles actions 2 and 3 by building a WeChat PayReq or starting the UnionPay
 * plugin with the returned tn. The amount typed in is kept in rechargeAmount, so the UnionPay
 * result in onActivityResult or a SuccessBean event can post it as a MoneyBean on the EventBus.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.MoneyBean;
import cn.solvavan.app.bean.OrderPayMentBean;
import cn.solvavan.app.bean.SuccessBean;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AmountValidator;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.EventalSetMoneyModel;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import commonlibrary.application.BaseApplication;
import commonlibrary.callback.NetDataListener;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

public class AccountRechargeActivity extends BaseActivity implements NetDataListener {

    /**
     * ButterKnife.bind in onCreate fills these views through the generated binding class, so they
     * must stay non-private and be used only after binding.
     */
    @BindView(R.id.iv_accountrecharge_icon)
    ImageView ivAccountrechargeIcon;

    @BindView(R.id.tv_accountrecharge_paymenttype)
    TextView tvAccountrechargePaymenttype;

    @BindView(R.id.et_accountrecharge_rechargesum)
    ClearableEditText etAccountrechargeRechargesum;

    @BindView(R.id.btn_accountrecharge_confrim)
    Button btnAccountrechargeConfrim;
    @BindView(R.id.ripple_accountrecharge_comfrim)
    MaterialRippleLayout rippleAccountrechargeComfrim;
    private Drawable weixinIcon;

    private Drawable unionPayIcon;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        ButterKnife.bind(this);
        // Both icons are loaded once here, and updatePaymentView only swaps between them.
        weixinIcon = getResources().getDrawable(R.drawable.icon_weixin_recharge);
        unionPayIcon = getResources().getDrawable(R.drawable.icon_charge_unipay);
        // A missing "type" extra gives -1, and only a positive value updates the view, so -1 or 0
        // keeps the layout's default label and icon.
        paymentType = this.getIntent().getIntExtra("type", -1);
        if (paymentType > 0) {
            updatePaymentView();
        }
    }


    /**
     * The amount is expected to have already passed AmountValidator in charge.
     */
    protected void requestRecharge(String amount) {

        String customerId = UserPrefs.getUserId();
        // A user id of "-1" opens LoginActivity and sends nothing.
        if (customerId.equals("-1")) {//没有登录
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("customerId", customerId);
        map.put("orderPrice", amount);

        // Only types 1, 2 and 3 add a paymentType entry; any other value, such as -1 from a
        // missing extra, sends the request without that key.
        switch (paymentType) {
            case 1:
                map.put("paymentType", "1");
                break;
            case 2:
                map.put("paymentType", "2");
                break;
            case 3:
                map.put("paymentType", "3");
                break;
        }
        // The token is computed from the map as it stands here, so any parameter put after this
        // line is not part of what signRequest sees.
        map.put("token", RequestSigner.signRequest("bagechuxing/consumption/payBalance", map));

        // The model gets this activity as its listener and the payment type, and its reply comes
        // back through loadNetData.
        new EventalSetMoneyModel(this, map, this.paymentType);
    }

    private final int defaultPayType = 1;//默认的充值方式
    private int paymentType = 0;

    private void updatePaymentView() {
        switch (paymentType) {

            case 2:
                tvAccountrechargePaymenttype.setText("微信充值");
                ivAccountrechargeIcon.setImageDrawable(weixinIcon);
                break;
            case 3:
                tvAccountrechargePaymenttype.setText("银联充值");
                ivAccountrechargeIcon.setImageDrawable(unionPayIcon);

                break;
        }
    }


    @OnClick(R.id.ripple_accountrecharge_comfrim)
    public void charge(View v) {

        // For example "¥12.50" becomes "12.50" before validation.
        rechargeAmount = etAccountrechargeRechargesum.getText().toString();   // 获取充值的金额
        if (rechargeAmount.contains("¥")) {
            rechargeAmount = rechargeAmount.replace("¥", "");
        }
        // Empty input shows a prompt, while input rejected by AmountValidator does nothing here.
        if (!TextUtils.isEmpty(rechargeAmount)) {
            boolean isRight = AmountValidator.isValidAmount(rechargeAmount);
            if (isRight) {
                requestRecharge(rechargeAmount);
            }

        } else {
            toast("请输入充值金额");
        }

    }

    @Override
    public void loadNetData(Object bean, int action) {
        switch (action) {
            case 3://银联下单返回
                OrderPayMentBean unionPayBean = (OrderPayMentBean) bean;

                // Any code other than "10000" is ignored without a message.
                if (unionPayBean.getCode().equals("10000")) {//银联返回成功状态

                    String tn = unionPayBean.getData().getTn();
                    if (!TextUtils.isEmpty(tn)) {
                        startUnionPay(tn);
                    } else {
                        toast("银联充值失败");
                    }
                }
                break;

            case 2://微信下单返回
                OrderPayMentBean payMentBean = (OrderPayMentBean) bean;
                if (payMentBean.getCode().equals("10000")) {//微信返回成功状态
                    startWeChatPay(payMentBean);
                }
                break;
        }
    }


    private void startUnionPay(String data) {
        // Debug builds pass "01" as the server mode to the UnionPay plugin and release builds pass
        // "00".
        String serverModel = BaseApplication.debugMode ? "01" : "00";
        // onActivityResult treats request code 1 as the result of this payment.
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, data, serverModel);

    }


    private void startWeChatPay(OrderPayMentBean payMentBean) {
        OrderPayMentBean.DataEntity data = payMentBean.getData();
        if (data != null) {
            String appid = data.getAppid();//微信appid

            // The API is created and registered with the appid from the first reply only, and
            // later replies reuse that instance.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, null);
                wxApi.registerApp(appid);
            }

            // The installed WeChat client must report a support level of at least 0x22000001; a
            // lower one shows a toast and sends nothing.
            boolean support = wxApi.getWXAppSupportAPI() >= 0x22000001;
            if (support) {

                data.getAmount();
                String noncestr = data.getNoncestr();
                data.getOrderId();
                data.getOrderSn();
                String partnerid = data.getPartnerid();//微信商户号
                String prepayid = data.getPrepayid();//预支付订单
                String sign = data.getSign();//签名
                String timestamp = data.getTimestamp();//时间戳
                // When the server sends no package value, "Sign=WXPay" is used.
                String packageValue = !TextUtils.isEmpty(data.getWx_package()) ? data.getWx_package() : "Sign=WXPay";

                PayReq req = new PayReq();
                req.appId = appid;
                req.partnerId = partnerid;
                req.prepayId = prepayid;
                req.nonceStr = noncestr;
                req.timeStamp = timestamp;
                req.extData = "recharge";
                req.packageValue = packageValue;
                req.sign = sign;

                wxApi.sendReq(req);//调起微信客户端支付
                // The activity closes right after the request is handed to the WeChat client.
                finish();
            } else {
                toast("请您下载支持充值的微信版本");
            }
        }

    }

    /**
     * Set in charge and read again after payment, so it holds the last amount the user confirmed.
     */
    private String rechargeAmount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored without any message.
        if (requestCode == 1) {//银联充值回调
            if (data == null) {
                return;
            }
            String msg = "";
            String str = data.getExtras().getString("pay_result");

            // Only "success", "fail" and "cancel" are recognised, case-insensitively; any other
            // value shows nothing.
            if (str.equalsIgnoreCase("success")) {
                msg = " 充值成功！ ";
                MoneyBean moneyBean = new MoneyBean();
                // A null or empty amount still shows the success toast but posts no MoneyBean.
                if (isNotEmpty(rechargeAmount)) {
                    try {
                        // An amount that does not parse as a number throws here. In that case a
                        // MoneyBean with 0 is posted instead.
                        moneyBean.setCountMoney(Double.valueOf(rechargeAmount));
                        EventBus.getDefault().post(moneyBean);
                    } catch (Exception e) {
                        moneyBean.setCountMoney(0);
                        EventBus.getDefault().post(moneyBean);
                    }

                }
                toast(msg);
            } else if (str.equalsIgnoreCase("fail")) {
                msg = " 充值失败！ ";
                toast(msg);

            } else if (str.equalsIgnoreCase("cancel")) {
                msg = " 你已取消了本次的充值！ ";
                toast(msg);
            }
        }
    }


    /**
     * Posts the recharged amount as a MoneyBean, parsed as in the UnionPay result. A false success
     * posts nothing.
     */
    public void onEvent(SuccessBean successBean) {

        MoneyBean moneyBean = new MoneyBean();
        if (successBean.isSuccess()) {
            // With an empty or null amount nothing is posted, even when the payment succeeded.
            if (isNotEmpty(rechargeAmount)) {
                try {
                    moneyBean.setCountMoney(Double.valueOf(rechargeAmount));
                    EventBus.getDefault().post(moneyBean);
                } catch (Exception e) {
                    moneyBean.setCountMoney(0);
                    EventBus.getDefault().post(moneyBean);
                }

            }
        }

    }
}
