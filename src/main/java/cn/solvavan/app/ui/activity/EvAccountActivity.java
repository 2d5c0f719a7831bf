/*
 * Runs the balance recharge screen: it shows the account balance, lets the user pick a payment
 * channel and an amount (typed, or taken from a promotion tile), and starts a WeChat, Alipay or
 * UnionPay payment. Every server call goes through a model object built with this activity as its
 * callback. Each reply comes back to loadNetData, or to onErrorCallBack on error, under the
 * integer tag the call was made with. The recharge button's label holds the chosen channel, and
 * couponRuleId holds the chosen promotion. The membership state stored in UserPrefs drives the
 * title of the leave-membership menu item, and that title also decides what the item does when
 * tapped.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.adapter.ChargeActivitiesAdapter;
import cn.solvavan.app.adapter.ChargeAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.BaseBean;
import cn.solvavan.app.bean.ChargeActivitiesBean;
import cn.solvavan.app.bean.ChargeBean;
import cn.solvavan.app.bean.MemberUserInfoBean;
import cn.solvavan.app.bean.MoneyBean;
import cn.solvavan.app.bean.OrderPayMentBean;
import cn.solvavan.app.bean.PayResult;
import cn.solvavan.app.callback2.CommonStrings;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.ListViewHeightUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.CancelMemberModel;
import cn.solvavan.app.model.CancelOutMemberModel;
import cn.solvavan.app.model.EventalSetMoneyModel;
import cn.solvavan.app.model.GetChargeActivitiesModel;
import cn.solvavan.app.model.MemberManagermentModel;
import cn.solvavan.app.widget.EVListView;
import cn.solvavan.app.widget.HorizontalLayoutManager;
import cn.solvavan.app.widget.MaterialRippleLayout;
import cn.solvavan.app.widget.SpaceItemDecoration;
import cn.solvavan.app.widget.TipDialog;

import com.alipay.sdk.app.PayTask;
import com.zalleria.library.view.ClearableEditText;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import commonlibrary.request.ApiRequest;
import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also answers the charge-channel list clicks, network errors and network results. The tags it
 * receives are 1, 2 and 4 for payment orders, 5 for promotions, 6 for withdrawing a leave request,
 * and two resource ids for member info and the leave request.
 */
public class EvAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener, ErrorCallBack, DataLoadCallback {
    /**
     * Member record passed in by launch or reloaded in onResume; the balance shown is computed
     * from its remain money plus its vice remain money.
     */
    private MemberUserInfoBean.DataEntity memberInfo;
    private String remainMoney;
    private int softInputMode;
    /**
     * These three labels double as the selected-channel state: onItemClick writes one onto the
     * confirm button and confirmRecharge compares the button text against them, so each label must
     * match exactly.
     */
    private String wechatLabel = "用微信充值";
    private String alipayLabel = "用支付宝充值";
    private String unionpayLabel = "用银联充值";
    /**
     * Last amount submitted, with any "¥" removed; kept so onActivityResult can report it as the
     * credited amount after a UnionPay success.
     */
    private String rechargeAmount = "";
    @BindView(R.id.btn_accountrecharge_confrim)
    Button btnAccountrechargeConfrim;
    @BindView(R.id.lv_charge_way)
    EVListView chargeListView;
    @BindView(R.id.rl_evaccount_sum)
    RelativeLayout rlEvaccountSum;
    @BindView(R.id.tv_evaccount_money)
    TextView tvEvaccountMoney;
    private ChargeAdapter chargeWayAdapter;
    private IWXAPI wxApi;
    @BindView(R.id.ripple_accountrecharge_comfrim)
    MaterialRippleLayout rippleAccountrechargeComfrim;
    @BindView(R.id.et_accountrecharge_rechargesum)
    ClearableEditText etAccountrechargeRechargesum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_protocol)
    TextView protocolView;
    @BindView(R.id.activities_line)
    View lineActivities;
    private ChargeActivitiesAdapter activitiesAdapter;

    private String couponRuleId;  // 优惠券规则Id

    /**
     * A compile-time constant, so it can serve as a case label in loadNetData; it equals the
     * payment type sent for WeChat.
     */
    final private int payTypeWechat = 1;
    final private int imeActionType = EditorInfo.IME_ACTION_DONE;

    /**
     * The member record goes under the "entry" extra only when non-null; onCreate reads the same
     * key and leaves the balance view untouched when it is absent.
     */
    public static void launch(Activity activity, MemberUserInfoBean.DataEntity dataEntity) {
        Intent intent = new Intent(activity, EvAccountActivity.class);
        if (dataEntity != null) {
            intent.putExtra("entry", dataEntity);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and pans rather than resizes the layout when it does
        // open.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        getWindow().setSoftInputMode(softInputMode);

        // The promotion request starts here, before views are bound; its reply arrives later
        // through loadNetData tag 5 or onErrorCallBack tag 5.
        setContentView(R.layout.activity_ev_account);
        loadChargeActivities();
        ButterKnife.bind(this);

        initActivitiesList();
        initChargeWays();
        // WeChat is the default channel, matching row 0 of the channel list, so a tap on confirm
        // with no row picked pays by WeChat.
        btnAccountrechargeConfrim.setText(wechatLabel);
        // Pressing the done action closes the keyboard and moves focus
        // to nothing else.
        etAccountrechargeRechargesum.setImeOptions(imeActionType);
        // The filter adjusts what is typed into the amount field: a leading "." becomes "0.", and
        // no third digit after the decimal point is allowed.
        etAccountrechargeRechargesum.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String value = dest.toString();
                // A "." typed at the very start gets a leading zero, so it becomes "0." and never
                // a bare ".". The existing text stays after it.
                if (source.equals(".")) {
                    if (dstart == 0 && dend == 0) {
                        return "0.";
                    }
                }
                // Rejects an insertion once two decimals exist and the cursor is within two chars
                // of the end. For "12.34", typing at the end gives 5 - 5 = 0 < 3, so it is
                // refused; typing right after the dot gives 5 - 3 = 2 < 3, also refused; typing
                // before the dot gives 5 - 2 = 3, so it is allowed. A deletion still works, since
                // returning "" keeps its empty replacement.
                if (value.indexOf(".") != -1 && dest.length() - value.indexOf(".") > 2
                        && dest.length() - dend < 3) {
                    return "";
                }
                // Null keeps the typed text as it is.
                return null;
            }
        }});
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memberInfo = (MemberUserInfoBean.DataEntity) bundle.getSerializable("entry");
            if (memberInfo != null) {
                remainMoney = memberInfo.getRemainMoney();
                if(!TextUtils.isEmpty(remainMoney)) {
                    try {
                        String strViceRemainMoney = memberInfo.getStrViceRemainMoney();
                        double doubleRemainMoney = Double.parseDouble(remainMoney);
                        double sum;
                        // Total = main balance + vice balance, where the vice part counts only
                        // when it is non-empty and not the literal text "null". For example,
                        // "100.5" and "20" show as ¥ plus the fixed format of 120.5. Any parse
                        // failure shows "--".
                        if (isNotEmpty(strViceRemainMoney) && !TextUtils.equals("null", strViceRemainMoney)) {
                            double remainMoneyFre = Double.parseDouble(strViceRemainMoney);
                            sum = doubleRemainMoney + remainMoneyFre;
                        } else {
                            sum = doubleRemainMoney;
                        }
                        tvEvaccountMoney.setText("¥" + AppUtils.formatPriceFixed(sum));
                    } catch (Exception e) {
                        tvEvaccountMoney.setText("--");
                    }
                }else{
                    tvEvaccountMoney.setText("--");
                }
            }
        }

        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.getPaint().setAntiAlias(true);
    }

    /**
     * 初始化支付方式列表
     */
    private void initChargeWays() {
        // Builds one row per entry of the parallel name and icon arrays; row index is the position
        // onItemClick maps to a channel.
        List<ChargeBean> groups = new ArrayList<>();
        for (int i = 0; i < chargeWayIcons.length; i++) {
            ChargeBean group = new ChargeBean();
            group.setIcon(chargeWayIcons[i]);
            group.setName(chargeWayNames[i]);
            groups.add(group);
        }

        chargeWayAdapter = new ChargeAdapter(this);
        chargeListView.setAdapter(chargeWayAdapter);
        // Sizes the list to its content height so it fits in the scrolling page; it runs before
        // setData, so whether the height counts the rows depends on the helper.
        ListViewHeightUtil listViewHeightUtil = new ListViewHeightUtil();
        listViewHeightUtil.setListViewHeight(chargeListView);
        chargeWayAdapter.setData(groups);
        chargeListView.setOnItemClickListener(this);
    }

    /**
     * Applies a credited amount to the cached balance. The new main balance is the old one plus
     * the credit, stored back as a string, and the display and the saved balance show that plus
     * the vice balance. For example, 50 credited onto "100" stores "150.0". Nothing happens
     * without member info or a non-empty balance, and a parse failure in the outer try leaves
     * everything unchanged.
     */
    public void onEvent(MoneyBean moneybean) {
        double countMoney = moneybean.getCountMoney();
        if (memberInfo != null) {
            String currentMoney = memberInfo.getRemainMoney();
            if (isNotEmpty(currentMoney)) {
                try {
                    countMoney = countMoney + Double.valueOf(currentMoney);
                    memberInfo.setRemainMoney(String.valueOf(countMoney));
                    if (memberInfo != null) {
                        remainMoney = memberInfo.getRemainMoney();
                        if(!TextUtils.isEmpty(remainMoney)) {
                            String strViceRemainMoney = memberInfo.getStrViceRemainMoney();
                            try {
                                double doubleRemainMoney = Double.parseDouble(remainMoney);
                                double sum;
                                if (isNotEmpty(strViceRemainMoney) && !TextUtils.equals("null", strViceRemainMoney)) {
                                    double remainMoneyFre = Double.parseDouble(strViceRemainMoney);
                                    sum = doubleRemainMoney + remainMoneyFre;
                                } else {
                                    sum = doubleRemainMoney;
                                }
                                tvEvaccountMoney.setText("¥" + AppUtils.formatPriceFixed(sum));
                                // Only this path and the member-info reply save the total to
                                // UserPrefs; this one saves the fixed-format string, the other
                                // saves String.valueOf(sum).
                                UserPrefs.setRemainMoneyValue(AppUtils.formatPriceFixed(sum));
                            } catch (Exception e) {
                                tvEvaccountMoney.setText("--");
                            }
                        }else{
                            tvEvaccountMoney.setText("--");
                        }

                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    @OnClick(R.id.btn_accountrecharge_confrim)
    public void onClick() {
        // With no promotion chosen (null or empty) the payment starts at once; with one, the user
        // must first accept the coupon payment notice.
        if (TextUtils.isEmpty(couponRuleId)) {
            confirmRecharge();
        } else {
            showRechargeConfirm();
        }
    }

    @OnClick(R.id.tv_protocol)
    void openAgreeMent() {
        AgreeMentActivity.launch(this, ApiRequest.baseUrl + "carshare/jsp/common/chargeProtocol.jsp");
    }

    /**
     * 充值前确认
     */
    private void showRechargeConfirm() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.black));
        tipDialog.setMessageColor(getResources().getColor(R.color.black));
        tipDialog.setTitle("确认充值");
        tipDialog.setCancelText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                confirmRecharge();
            }
        });
        tipDialog.setMessage(getString(R.string.coupon_pay_tips));
        tipDialog.show();
    }

    /**
     * 确认充值请求
     */
    private void confirmRecharge() {
        // For example, after picking row 1 the label is the Alipay label, so recharge(4) runs;
        // text matching none of the three labels starts nothing.
        String type = btnAccountrechargeConfrim.getText().toString(); // 选择的是微信充值还是支付宝充值
        if (type.equals(wechatLabel)) {
            recharge(1);// 1代表微信充值 2银联，4支付宝
        } else if (type.equals(unionpayLabel)) {
            recharge(2);
        } else if (type.equals(alipayLabel)) {
            recharge(4);
        }
    }

    @OnClick(R.id.rl_evaccount_sum)
    public void evaccountSum() {
        gotoActivity(ChargeDetailActivity.class);
    }

    public void recharge(int payType) {
        // Takes the field text, strips "¥", and refuses an empty value or the zero spellings "0",
        // "0.", "0.0" and "0.00" with a toast. Any other text goes on as the order price
        // unchanged.
        rechargeAmount = etAccountrechargeRechargesum.getText().toString();
        if (rechargeAmount.contains("¥")) {
            rechargeAmount = rechargeAmount.replace("¥", "");
        }
        // 对界面输入作出部分限制
        if (!TextUtils.isEmpty(rechargeAmount) && !TextUtils.equals("0", rechargeAmount) && !TextUtils.equals("0.", rechargeAmount) && !TextUtils.equals("0.0", rechargeAmount) && !TextUtils.equals("0.00", rechargeAmount)) {
            submitPayRequest(rechargeAmount, payType);
        } else {
            toast("输入金额错误");
        }
    }

    protected void submitPayRequest(String price, int paymentType) {
        String customeId = UserPrefs.getUserId();
        // A user id of "-1" means no login; the user is sent to log in and no order is placed.
        if (customeId.equals("-1")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("customerId", customeId);
        params.put("orderPrice", price);

        params.put("paymentType", String.valueOf(paymentType));
        // couponRuleItemId is null until a promotion tile is tapped and "" after the custom-amount
        // tile, so a plain recharge sends one of those.
        params.put("couponRuleItemId", couponRuleId);

        // The token is put only after signRequest has returned, so it is not among the params when
        // the signature is made.
        String signature = RequestSigner.signRequest("bagechuxing/consumption/payBalance", params);
        params.put("token", signature);
        // The payment type also serves as the request tag, which is why loadNetData handles orders
        // under cases 1, 2 and 4.
        new EventalSetMoneyModel(this, params, paymentType);
    }


    @Override
    public void loadNetData(Object objects, int requesttag) {
        // Each case casts the result to the bean type its request returns; code "10000" means
        // success throughout.
        switch (requesttag) {
            case payTypeWechat: { // 微信支付
                OrderPayMentBean orderPayMentBean = (OrderPayMentBean) objects;
                if ("10000".equals(orderPayMentBean.getCode())) {
                    startWechatPay(orderPayMentBean);
                } else {
                    toast(orderPayMentBean.getMessage());
                }
            }
            break;
            case 2: { // 银联支付
                OrderPayMentBean bean = (OrderPayMentBean) objects;
                if ("10000".equals(bean.getCode())) {
                    OrderPayMentBean.DataEntity data = bean.getData();
                    // The UnionPay transaction number is required; a success reply with no data
                    // object shows nothing at all.
                    if (data != null) {
                        String tn = data.getTn();
                        if (!TextUtils.isEmpty(tn)) {
                            startUnionPay(tn);
                        } else {
                            toast("银联充值失败");
                        }
                    }
                } else {
                    toast(bean.getMessage());
                }
            }
            break;
            case 4: {
                OrderPayMentBean bean = (OrderPayMentBean) objects;
                if ("10000".equals(bean.getCode())) {
                    OrderPayMentBean.DataEntity data = bean.getData();
                    if (data != null) {
                        String alipayInfo = data.getSign();
                        if (isNotEmpty(alipayInfo)) {
                            startAlipay(alipayInfo);
                        } else {
                            toast("支付宝充值失败");
                        }
                    }
                } else {
                    toast(bean.getMessage());
                }
            }
            break;
            // Replaces the member record with the fresh copy, so later onEvent credits add onto
            // the server balance. Unlike onCreate, an empty balance string fails the parse and
            // shows "--".
            case R.layout.activity_member_management: { //获取用户信息
                MemberUserInfoBean memberUserInfoBean = (MemberUserInfoBean) objects;
                if (memberUserInfoBean.getCode().equals("10000")) {
                    memberInfo = memberUserInfoBean.getData();
                    String remainMoney = memberInfo.getRemainMoney();
                    String strViceRemainMoney = memberInfo.getStrViceRemainMoney();
                    try {
                        double doubleRemainMoney = Double.parseDouble(remainMoney);
                        double sum;
                        if (isNotEmpty(strViceRemainMoney) && !TextUtils.equals("null", strViceRemainMoney)) {
                            double remainMoneyFre = Double.parseDouble(strViceRemainMoney);
                            sum = doubleRemainMoney + remainMoneyFre;
                        } else {
                            sum = doubleRemainMoney;
                        }
                        UserPrefs.setRemainMoneyValue(String.valueOf(sum));
                        tvEvaccountMoney.setText("¥" + AppUtils.formatPriceFixed(sum));
                    } catch (Exception e) {
                        tvEvaccountMoney.setText("--");
                    }
                }
            }
            break;
            case R.id.action_out_member: { // 申请退会
                BaseBean bean = (BaseBean) objects;
                if (TextUtils.equals(bean.getCode(), "10000")) {// 退卡成功
                    showSuccessDialog(getString(R.string.cancel_member_sucess));
                    // Type 2 marks a pending leave request; invalidateOptionsMenu makes
                    // onPrepareOptionsMenu retitle the menu item so it offers withdrawal next.
                    UserPrefs.setMemberType(2);
                    invalidateOptionsMenu();
                } else if (TextUtils.equals(bean.getCode(), "10011")) {
                    showTipDialog(getString(R.string.cancel_member_fail_dabt), "去充值");
                } else if (TextUtils.equals(bean.getCode(), "10012")) {// 有违约记录
                    showContactServiceDialog(getString(R.string.cancel_member_fail_break));
                } else if (TextUtils.equals(bean.getCode(), "10013")) {
                    showSuccessDialog(getString(R.string.cancel_member_fail_order));
                } else {
                    toast(bean.getMessage());
                }
            }
            break;
            // Both this reply and onErrorCallBack dismiss the progress dialog opened by
            // loadChargeActivities. The tile row and its divider show only when the list is
            // non-empty.
            case 5: {// 获取人气充值
                dismissDialog();
                ChargeActivitiesBean bean = (ChargeActivitiesBean) objects;
                if (TextUtils.equals(bean.getCode(),"10000")){
                    List<ChargeActivitiesBean.DataBean> data = bean.getData();
                    activitiesAdapter.setData(data);
                    if(data==null || data.isEmpty()){
                        lineActivities.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }else {
                        lineActivities.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }else{
                    lineActivities.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    toast(bean.getMessage());
                }
            }
            break;

            case 6: {// 撤回退会申请
                BaseBean bean = (BaseBean) objects;
                toast(bean.getMessage());
                // The server message is shown whatever the result; only on success does the member
                // go back to type 1, so the menu offers leaving again.
                if (TextUtils.equals("10000", bean.getCode())) {
                    // 修改会员状态
                    UserPrefs.setMemberType(1);
                    invalidateOptionsMenu();  //刷新菜单栏
                }
            }

            break;
        }
    }

    /**
     * 解析并开启支付
     *
     * @param orderPayMentBean
     */
    private void startWechatPay(OrderPayMentBean orderPayMentBean) {
        // The flag is set before the data check, so it is true even if the reply carried no
        // payment data.
        MyApplication.wxPayStarted = true;
        OrderPayMentBean.DataEntity data = orderPayMentBean.getData();
        if (data != null) {
            String appId = data.getAppid();
            // CommonStrings.wxAppId holds the app id so that the WeChat callback can read it.
            CommonStrings.wxAppId = appId;
            // The API object is created and registered once per activity, with the app id from the
            // first order.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, null);
                wxApi.registerApp(appId);
            }
            // The installed WeChat version is read so that payment goes ahead only when its API
            // level is high enough.
            int suport = wxApi.getWXAppSupportAPI();
            // 支持支付的最低微信版本
            if (suport >= 570425345) {
                String amount = data.getAmount();
                String nonceStr = data.getNoncestr();
                String orderId = data.getOrderId();
                String orderSn = data.getOrderSn();
                String partnerId = data.getPartnerid();
                String prepayid = data.getPrepayid();
                String sign = data.getSign();
                String time = data.getTimestamp();
                String aWxPackage = "";
                // The server's package value is used when present; otherwise the default
                // "Sign=WXPay" is sent.
                if (!TextUtils.isEmpty(data.getWx_package())) {
                    aWxPackage = data.getWx_package();
                } else {
                    aWxPackage = "Sign=WXPay";
                }
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayid;
                request.nonceStr = nonceStr;
                request.timeStamp = time;
                // Tags the request as a recharge.
                request.extData = "recharge";
                request.packageValue = aWxPackage;
                request.sign = sign;
                wxApi.sendReq(request);
                // The activity finishes as soon as the request is sent, so this screen is gone
                // when WeChat returns.
                finish();
            } else {
                toast("请您下载支持充值的微信版本");
            }

        }
    }

    /**
     * 开启银联支付
     *
     * @param tn
     */
    private void startUnionPay(String tn) {
        // Hands the transaction number to the UnionPay plugin; its outcome comes back in
        // onActivityResult as the "pay_result" extra.
        String serverMode = "00"; // 接入的环境
        UPPayAssistEx.startPay(EvAccountActivity.this, null, null, tn, serverMode);
    }

    /**
     * 开启支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
        // goes back through payHandler as message 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(EvAccountActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = payHandler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and can
     * show toasts.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only a result status of "9000" counts as success; Alipay success posts no
                    // credit here, and the balance is reloaded by onResume when the screen
                    // returns.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        toast("充值成功");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        toast("充值失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 此处获取充值结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent (for example, a closed launch with no data) is ignored before the
        // UnionPay extras are read.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String str = bundle.getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            MoneyBean moneybean = new MoneyBean();
            // The credit is posted only if an amount was recorded by recharge.
            if(isNotEmpty(rechargeAmount)) {
                try{
                    // The credited amount is parsed as a number. If parsing fails, a zero amount is
                    // still posted so that listeners refresh.
                    moneybean.setCountMoney(Double.valueOf(rechargeAmount));
                    EventBus.getDefault().post(moneybean);
                }catch (Exception e){
                    moneybean.setCountMoney(0);
                    EventBus.getDefault().post(moneybean);
                }
            }
            toast(" 充值成功！ ");
        } else if (str.equalsIgnoreCase("fail")) {
            toast(" 充值失败！ ");
        } else if (str.equalsIgnoreCase("cancel")) {
            toast(" 你已取消了本次的充值！ ");
        }
    }

    /**
     * Names and icons are parallel arrays, and their order (WeChat, Alipay, UnionPay) must match
     * the positions handled in onItemClick.
     */
    private String[] chargeWayNames = {"微信", "支付宝", "银联卡"};
    private int[] chargeWayIcons = {R.drawable.icon_charge_wechat, R.drawable.icon_charge_alipay, R.drawable.icon_charge_unionpay};

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the chosen row; the button label set below is what confirmRecharge later
        // reads as the channel.
        chargeWayAdapter.setSelected(position);
        switch (position) {
            case 0: //微信
                btnAccountrechargeConfrim.setText(wechatLabel);
                break;
            case 1: //支付宝
                btnAccountrechargeConfrim.setText(alipayLabel);
                break;
            case 2: //银联
                btnAccountrechargeConfrim.setText(unionpayLabel);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so the balance is refetched after every payment
        // flow or sub-screen.
        String userId = UserPrefs.getUserId();
        if (!userId.equals("-1")) {
            loadMemberInfo();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void loadMemberInfo() {
        String userId = UserPrefs.getUserIdFallback();
        RequestMap params = new RequestMap();
        params.put("id", userId);
        // Signs the params for the member lookup, then adds the signature as "token"; the layout
        // id acts only as the request tag.
        String sign = RequestSigner.signRequest("bagechuxing/customer/findUser", params);
        params.put("token", sign);
        new MemberManagermentModel(EvAccountActivity.this, params, R.layout.activity_member_management);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Member type 0 hides the item, 1 shows it as leave membership, 2 shows it as withdraw the
        // leave request; any other value leaves the item as inflated.
        int memberType = 0;
        memberType = UserPrefs.getMemberType();
        if (memberType == 0) { //不是会员 要隐藏退会
            for (int i = 0; i < menu.size(); i++) {
                int item = menu.getItem(i).getItemId();
                if (item == R.id.action_out_member) {
                    menu.getItem(i).setVisible(false);
                }
            }
        } else if (memberType == 1) {
            for (int i = 0; i < menu.size(); i++) {
                int item = menu.getItem(i).getItemId();
                if (item == R.id.action_out_member) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setTitle(R.string.out_member);
                }
            }
        } else if (memberType == 2) { // 申请退会了
            for (int i = 0; i < menu.size(); i++) {
                int item = menu.getItem(i).getItemId();
                if (item == R.id.action_out_member) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setTitle(R.string.cancel_out_member);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.out_member, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_out_member) {
            // The current title is the state: it picks withdrawing or applying, and a title
            // matching neither string does nothing but still consumes the tap.
            String title = item.getTitle().toString();
            if (TextUtils.equals(title, getString(R.string.cancel_out_member))) {
                // 提示申请撤回退会的提示语
                showCancelMemberConfirm(getString(R.string.out_member_tips));
            } else if (TextUtils.equals(title, getString(R.string.out_member))) {
                // 提示申请退会
                showApplyCancelDialog();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 申请撤回退会时的提示，点击上面按钮时弹出
     */
    private void showCancelMemberConfirm(String tip) {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.main_color));
        tipDialog.setMessageColor(getResources().getColor(R.color.main_color));
        tipDialog.setTitle("撤回退会申请");
        tipDialog.setCancelText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                requestCancelOutMember();
            }
        });
        tipDialog.setMessage(tip);
        tipDialog.show();
    }

    private void requestCancelOutMember() {
        // Withdrawing a leave request sends the user id as "customeid" with no signature; the
        // reply comes back under tag 6.
        RequestMap param = new RequestMap();
        param.setShowNetDialog(this);
        String userId = UserPrefs.getUserIdFallback();
        param.put("customeid", userId);
        new CancelOutMemberModel(this, param, 6);
    }


    /**
     * 申请退会  点击上面按钮弹出对话框
     */
    private void showApplyCancelDialog() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.black));
        tipDialog.setMessageColor(getResources().getColor(R.color.black));
        tipDialog.setType(4);
        tipDialog.setTitle("申请退会");
        tipDialog.setCancelText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                requestCancelMember();
            }
        });
        tipDialog.setMessage(getString(R.string.cancel_member_tips));
        tipDialog.show();
    }

    private void requestCancelMember() {
        // send request
        RequestMap params = new RequestMap();
        String customeId = UserPrefs.getUserIdFallback();
        params.setShowNetDialog(this);
        params.put("customerId", customeId);
        String token = RequestSigner.signRequest("bagechuxing/customer/requestCancelMamber", params);
        params.put("token", token);
        // The menu item id doubles as the request tag, so loadNetData handles this reply under the
        // same id.
        new CancelMemberModel(this, params, R.id.action_out_member);
    }

    private void showSuccessDialog(String msg) {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.black));
        tipDialog.setCancelText("我知道了");
        // With cancel hidden, confirm is the only button; this dialog also serves the
        // unfinished-order case.
        tipDialog.setCancelVisibility(View.GONE);
        tipDialog.setMessage(msg);
        tipDialog.show();
    }


    /**
     * The second argument is shown as the title; confirming only closes the dialog.
     */
    private void showTipDialog(String msg, String negative) {
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.black));
        tipDialog.setMessageColor(getResources().getColor(R.color.black));
        tipDialog.setTitle(negative);
        tipDialog.setCancelText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
            }
        });
        tipDialog.setMessage(msg);
        tipDialog.show();
    }


    /**
     * 显示联系客服dialog
     *
     * @param msg
     */
    private void showContactServiceDialog(String msg) {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.black));
        tipDialog.setMessageColor(getResources().getColor(R.color.black));
        tipDialog.setTitle("联系客服");
        tipDialog.setCancelText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                // Starts the dialer with the support number filled in; if no app can handle the
                // intent, the user is asked to dial by hand.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    startActivity(intent);
                } catch (Exception e) {
                    toast("请手动拨打客服电话！");
                }
            }
        });
        tipDialog.setMessage(msg);
        tipDialog.show();
    }

    private void loadChargeActivities() {
        // Opens the progress dialog that the tag 5 reply or error must close.
        showDialog(this, true);
        new GetChargeActivitiesModel(this, null, 5);
    }

    @Override
    public void onErrorCallBack(String errorText, String url, int tag) {
        // Only the promotions request (tag 5) has error handling here: its dialog closes and its
        // row and divider are hidden; errors for other tags do nothing.
        switch (tag) {
            case 5:
                dismissDialog();
                lineActivities.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    private void initActivitiesList() {
        HorizontalLayoutManager manager = new HorizontalLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // Horizontal tiles with a spacing of 20 passed to the item decoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        activitiesAdapter = new ChargeActivitiesAdapter(this);
        mRecyclerView.setAdapter(activitiesAdapter);
        activitiesAdapter.setOnActivityItemListener(new ChargeActivitiesAdapter.OnActivityItemListener() {
            @Override
            public void onItemSelect(ChargeActivitiesBean.DataBean data, int position, int isShowInputBox) {
                // -1 表示自行输入金额
                if(isShowInputBox==-1){
                    // Custom amount: clears the field, makes it editable again and drops the
                    // promotion, so confirm then skips the coupon notice.
                    etAccountrechargeRechargesum.setText("");
                    etAccountrechargeRechargesum.setFocusable(true);
                    etAccountrechargeRechargesum.setFocusableInTouchMode(true);
                    couponRuleId="";
                }else {
                    // A promotion tile fills in its pay amount, records its rule id for the order,
                    // and locks the field so the amount can't drift from the promotion.
                    etAccountrechargeRechargesum.setText(AppUtils.formatPrice(data.getPaymoney()));
                    couponRuleId=data.getId();
                    etAccountrechargeRechargesum.setFocusable(false);
                    etAccountrechargeRechargesum.setFocusableInTouchMode(false);
                }
            }
        });
    }
}
