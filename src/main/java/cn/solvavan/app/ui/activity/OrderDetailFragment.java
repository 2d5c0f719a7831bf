/*
 * Shows one rental order, keeps it current while the screen is resumed, and lets the user cancel
 * it, unlock, lock, honk at or return the car, and pay. Each server call passes this fragment and
 * a request code to a model class, and the response comes back to loadNetData keyed by that code.
 * A detail response goes through showOrderDetail to showOrderStatus, which stores the order status
 * as the tag of btn_submit. Every click handler reads that tag to pick an action, so the tag is
 * the state the UI shares. onResume starts a 40-second refresh loop that onPause stops. Depending
 * on the status and the host activity, rendering may open OrderDetailActivity and finish the
 * current one.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.bean.OrderDetailBean;
import cn.solvavan.app.bean.OrderPayMentBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.callback2.ScrollViewListener;
import cn.solvavan.app.fragment.CouponListDialogFragment;
import cn.solvavan.app.model.CancelOrderModel;
import cn.solvavan.app.model.ControlOrderCarModel;
import cn.solvavan.app.model.CouponCountListModel;
import cn.solvavan.app.model.OrderDetailModel;
import cn.solvavan.app.model.OrderPayMentModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.MaterialRippleLayout;
import cn.solvavan.app.widget.ReturnCarDialog;
import cn.solvavan.app.widget.TipDialog;

import com.baidu.mapapi.model.LatLng;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import commonlibrary.application.BaseApplication;
import commonlibrary.event.EventBus;
import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as the callback for every request it starts. Success responses arrive in loadNetData and
 * failures in onErrorCallBack, each with the request code given when the model was built.
 */
public class OrderDetailFragment extends BaseFragment implements ErrorCallBack, DataLoadCallback {
    /**
     * Request codes passed as load_type to the model classes. loadNetData and onErrorCallBack
     * switch on them, and R.id.layout_coupon is used as one more code for the coupon list.
     */
    private static final int LOOK_ORDER_MODEL = 101;//获取订单详情请求码
    private static final int CONTROL_ORDER_CAR_MODEL = 301;//控制车辆请求
    private static final int CONTROL_CAR_LOCK_MODEL = 401;//锁车
    private static final int CONTROL_CAR_OPEN_LOCK_MODEL = 402;//开车锁
    private static final int CONTROL_CAR_GAVE_BACK_MODEL = 403;//还车
    private static final int CONTROL_CAR_SELECT_MODEL = 404;//鸣笛
    private static final int COMIT_WAIT_PAY = 405;
    private static final int ACCOUNT_PAY = 406;
    private static final int WEIXIN_PAY = 407;//微信支付
    private static final int UNIONPAY_PAY = 408;//银联支付
    private static final int CONTROL_CAR_OPEN_BEFOREHAND = 409;//提前取车
    private static final int CANCEL_ORDER_MODEL = 201;//取消订单

    private final int REQUEST_CODE_UNIONPAY = 1;
    /**
     * Order status values. showOrderDetail parses the server's orderstatus string into one of
     * these, and btn_submit carries the same value as its tag. A tag of -1 means no detail has
     * been rendered yet.
     */
    private static final int ALREADY_COMPLETE = 50;//已完成
    private static final int ALREADY_SCRAP = 40;//已作废
    private static final int WAIT_PAY = 30;//等待支付
    private static final int WAIT_GET_CAR = 0;//等待取车
    private static final int ALREADY_GET_CAR = 10;//已取车
    private static final int ALREADY_SEND_CAR = 20;//已还车
    /**
     * Message ids for the handler. MSG_REQUEST drives the periodic detail refresh, and
     * MSG_DISMISS_CLOSE_DIALOG closes the return-car dialog after a successful return.
     */
    private static final int MSG_REQUEST = 225;
    private static final int MSG_DISMISS_CLOSE_DIALOG = 228;
    /**
     * CHARGING and COLLECT choose the label that setTotalMoneyStatus writes into
     * tv_charging_status.
     */
    private static final int CHARGING = 1;
    private static final int SCRAP = 2;
    private static final int COLLECT = 3;

    /**
     * Null until the first coupon list response arrives. showPayHere fetches the list only while
     * this is null, and tapping the coupon row does nothing until it is set.
     */
    private CouponListBean couponListBean;
    private View view;
    /**
     * One-based position of the chosen payment option in buttonList: 1 WeChat, 2 card, 3 account.
     * It stays -1 until changeButton matches an option, and while it is -1 btnClickStatus sends no
     * payment request.
     */
    private int currentIndex = -1;
    /**
     * Filled by initView in a fixed order, and that order gives the currentIndex numbering used by
     * btnClickStatus.
     */
    private List<LinearLayout> buttonList = new ArrayList<LinearLayout>();
    private ScrollViewListener scrollViewListener;
    /**
     * Threshold taken from the detail response. showNoticeDialog compares it against the
     * device-to-car distance in meters to decide whether to offer early pickup.
     */
    private String sysDistance;
    /**
     * Device position. It is seeded from MyApplication.currentLocation when the view is created
     * and replaced by every LatLng event. When it is non-null, each car control request sends it
     * as lat and lon.
     */
    private LatLng latLng;
    /**
     * Created once by payByWeChat and registered with the app id of the first payment response;
     * later payments reuse it.
     */
    private IWXAPI api;
    /**
     * Last car action the user asked for: 1 unlock, 2 lock, 3 return, 4 honk. The confirm button
     * of the pickup notice dialog sends this value.
     */
    private int controlType = 0;
    /**
     * Starts as the argument passed to getInstanceFragment and is replaced by the id in each
     * detail response. While it is empty, the detail, control and payment requests are not sent.
     */
    private String orderId = "";
    private String noData = "--";
    /**
     * Last detail entity rendered, null before the first successful load. The unlock click and
     * btnChargeDetail read it.
     */
    private OrderDetailBean.DataEntity item;
    /**
     * True once the waiting-for-pickup status has been rendered, false after a successful return.
     * After a successful honk, it decides whether the submit tag goes back to WAIT_GET_CAR or
     * ALREADY_GET_CAR.
     */
    private boolean isWaitGetCar;

    /**
     * ButterKnife fills these views in onCreateView, so they are null before the view exists.
     */
    @BindView(R.id.ripple_submit)
    MaterialRippleLayout ripple_submit;
    @BindView(R.id.scroll_main)
    ScrollView scrollMain;
    @BindView(R.id.layout_car_controll_one)
    LinearLayout layout_car_controll_one;
    @BindView(R.id.layout_car_controll_two)
    LinearLayout layout_car_controll_two;
    @BindView(R.id.layout_pay_option)
    LinearLayout layout_pay_option;
    @BindView(R.id.rl_onclick_price)
    RelativeLayout rlOnClickPrice;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.layout_pay_card)
            LinearLayout layout_pay_card;
    @BindView(R.id.layout_pay_weixin)     //微信
            LinearLayout layout_pay_weixin;
    @BindView(R.id.layout_pay_alipay)      //支付宝
            LinearLayout layout_pay_alipay;
    @BindView(R.id.layout_pay_account)
            LinearLayout layout_pay_account;
    @BindView(R.id.tv_total_cost)
    TextView tv_total_cost;
    @BindView(R.id.tv_return_time)
    TextView tv_return_time;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_get_car_time)
    TextView tv_get_car_time;
    @BindView(R.id.tv_interval)
    TextView tv_interval;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.tv_car_model)
    TextView tv_car_model;
    @BindView(R.id.tv_charging_status)
    TextView tv_charging_status;
    @BindView(R.id.tv_coupon_tips)
    TextView tv_coupon_money;
    @BindView(R.id.iv_detail_cost)
    ImageView ivDetailCost;

    @BindView(R.id.tv_password)
    TextView mTvPassword;

    @BindView(R.id.tv_lock_text)
    TextView mTvLockText;
    @BindView(R.id.tv_open_lock_text)
    TextView mTvOpenLock;
    @BindView(R.id.tv_open)
    ImageButton ibtn_open;
    @BindView(R.id.tv_close)
    ImageButton ibtn_close;
    @BindView(R.id.tv_xunche_text)
    TextView mTvXunChe;
    @BindView(R.id.tv_whistle) //鸣笛
            ImageButton ibtn_whistle;
    @BindView(R.id.tv_give_back) //还车
            ImageButton ibtn_give_back;
    @BindView(R.id.tv_car_adress)
    TextView mTvGetCarAdress;
    @BindView(R.id.tv_gave_text)
    TextView mTvGaveCar;
    @BindView(R.id.tv_timing)
    TextView tv_timing;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_gongli)
    TextView tvGongliPrice;
    @BindView(R.id.iv_car_status)
    ImageView iv_car_status;
    @BindView(R.id.tv_act_content)
    TextView tvActContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_rental_money)
    TextView tv_rental_money;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    //还车弹框
    private ReturnCarDialog returnCarDialog;

    /**
     * Car coordinates as strings from the detail response. getBaiduPosition, showNoticeDialog and
     * the return-area launch parse them, and an empty value means no position is known.
     */
    private String carLat,carLon;//车经度维度
    /**
     * Numeric car coordinates from the same response, exposed through getCarGPSLat and
     * getCarGPSLon and 0.0 until a detail loads.
     */
    private double carGPSLon,carGPSLat;

    /**
     * Set true only for an order waiting for pickup whose mileage and minute discounts are both
     * 100. While true, the pickup time shows the "--" placeholder.
     */
    private boolean isAlreadyCancel = false;
    /**
     * At most one countdown runs at a time, because startCountdown cancels the previous one before
     * creating a new one.
     */
    private CountDownTimer countTimer;
    /**
     * The first tap on return shows the explanation dialog. Every later tap in the same fragment
     * instance opens ReturnAreaActivity directly.
     */
    private boolean isFirstArea = true;
    private CarLocationListener carLocationListener;
    /**
     * While the unlock message dialog is open, incoming detail responses are dropped so a refresh
     * cannot redraw or navigate away underneath it. Dismissing that dialog and onResume clear the
     * flag.
     */
    private boolean openDoorNoticeShown = false;

    /**
     * 获取车的经度和纬度
     */

    public LatLng getBaiduPosition(){

        // Returns null unless both strings are non-empty. Non-numeric text makes Double.valueOf
        // throw NumberFormatException, and nothing here catches it.
        if(isNotEmpty(carLat) && isNotEmpty(carLon)) {
            double latitude = Double.valueOf(carLat);
            double longitude = Double.valueOf(carLon);
            return new LatLng(latitude, longitude);
        }

        return null;
    }

    /**
     * onCreateView hands scrollMain to this listener, so it must be set before the view is created
     * or it is never called.
     */
    public final void setScrollViewInstance(
            ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared so the refresh that starts next is not dropped because of a dialog flag left
        // over from before the pause.
        openDoorNoticeShown = false;
        // Starts the refresh loop: this sends MSG_REQUEST at once, and the handler reposts the
        // runnable every 40 seconds after that.
        runnable.run();
    }

    /**
     * Each flag enables or disables an icon together with its text label. The return-car icon and
     * label are enabled on every call, whatever the last flag says.
     */
    public void setEnableBtn(boolean xunChe,boolean offLock ,boolean onlock,boolean giveBack){
        if(xunChe){
            ibtn_whistle.setEnabled(true);
            mTvXunChe.setEnabled(true);
        }else {
            ibtn_whistle.setEnabled(false);
            mTvXunChe.setEnabled(false);
        }
        if(offLock){
            ibtn_open.setEnabled(true);
            mTvOpenLock.setEnabled(true);
        }else {
            ibtn_open.setEnabled(false);
            mTvOpenLock.setEnabled(false);
        }
        if(onlock){
            ibtn_close.setEnabled(true);
            mTvLockText.setEnabled(true);
        }else {
            ibtn_close.setEnabled(false);
            mTvLockText.setEnabled(false);
        }
        ibtn_give_back.setEnabled(true);
        mTvGaveCar.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both calls are needed. The runnable may be waiting on its 40-second delay, or a
        // MSG_REQUEST may already be queued; either one would trigger another detail request
        // while the fragment is paused.
        handler.removeCallbacks(runnable);
        handler.removeMessages(MSG_REQUEST);

    }

    /**
     * Get Fragment
     *
     * @param orderId
     * @return
     */
    public static final OrderDetailFragment getInstanceFragment(Activity activity, String orderId) {

        // orderId travels in the arguments bundle so a recreated fragment still has it.
        // getBundleData reads it back during onCreateView.
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_order_detail, null);
        ButterKnife.bind(this, view);

        // latLng is seeded only while the fragment is attached; after that, onEventMainThread
        // keeps it current.
        if (isAdded()){
            latLng= MyApplication.currentLocation;
        }

        // Registration lets onEventMainThread receive location updates, and onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // -1 marks that no order is rendered yet. Lock, return and submit clicks only show a toast
        // until showOrderStatus sets a real status.
        btn_submit.setTag(-1);
        // The arguments must be read before any request, because every request uses orderId.
        getBundleData();
        initView();

        rlOnClickPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnChargeDetail();
            }
        });

        // 设置滚动条
        if (scrollViewListener != null) {
            scrollViewListener.onScroll(scrollMain);

        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Without arguments, orderId stays empty and setRegisterOrderModel sends nothing.
     */
    private void getBundleData() {
        Bundle arg = getArguments();
        if (arg != null) {
            orderId = arg.getString("orderId");

        }
    }

    /**
     * The add order defines currentIndex: WeChat 1, card 2, account 3, which match the cases in
     * btnClickStatus. The Alipay option is not added.
     */
    private void initView() {
        buttonList.add(layout_pay_weixin);
        buttonList.add(layout_pay_card);
        buttonList.add(layout_pay_account);
    }

    /**
     * 显示计费详情
     */
    public void btnChargeDetail(){
        // 未取车和已作废时,总消费金额不为0才显示费用明细
        Integer tag = (Integer) btn_submit.getTag();

        // For a waiting or scrapped order, the label text has "¥" removed and is trimmed. Example:
        // "¥ 0" gives "0" and opens nothing, while "¥ 12.50" gives "12.50" and opens the cost
        // breakdown.
        if(tag == WAIT_GET_CAR || tag == ALREADY_SCRAP) {
            String totalCost = tv_total_cost.getText().toString().replaceAll("¥","").trim();
            if(!"0".equals(totalCost) && !TextUtils.equals("0.00",totalCost)) {
                TotalConsumptionActivity.startActivity(getActivity(), orderId);
            }
            return;
        }

        // For every other status, the breakdown opens only after a detail has been loaded.
        if(item != null) {
            TotalConsumptionActivity.startActivity(getActivity(), orderId);
        }
    }

    @OnClick({R.id.tv_whistle, R.id.tv_open, R.id.tv_close, R.id.tv_give_back,R.id.layout_coupon,R.id.btn_submit })
    public void onClick(View v) {
        // A tap that AppUtils.isRepeatClick flags for the same view id is ignored.
        if(AppUtils.isRepeatClick(v.getId())) return;
        // Each case reads the status that showOrderStatus or a response handler last put on
        // btn_submit.
        Integer tag;
        switch (v.getId()) {
            case R.id.tv_whistle: //鸣笛
                tag = (Integer) btn_submit.getTag();
                if(tag == WAIT_GET_CAR && tag == -1){
                    toast("订单已作废");
                    break;
                }
                controlType = 4;
                btnCarClickStatus(tag,controlType);
                break;
            case R.id.tv_open: //开锁

                tag = (Integer) btn_submit.getTag();
                if(tag == WAIT_GET_CAR && tag == -1){
                    toast("订单已作废");
                    break;
                }
                // The pickup notice path is taken only when the server reports isFirstUnLock "0"
                // and orderstatus "0". With no detail loaded, isFirstUnlock keeps its default "1",
                // so the unlock is treated as a picked-up car and sent at once.
                controlType = 1;
                String isFirstUnlock = "1";
                String orderstatus = "";
                if(item != null) {
                    isFirstUnlock = item.getIsFirstUnLock();
                    orderstatus = item.getOrderstatus();
                }

                if("0".equals(isFirstUnlock) && TextUtils.equals("0",orderstatus)) {
                    btnCarClickStatus(WAIT_GET_CAR, controlType);
                    return;
                }
                btnCarClickStatus(ALREADY_GET_CAR,controlType);
                break;
            case R.id.tv_close: //关锁
                tag = (Integer) btn_submit.getTag();
                if(tag == -1){
                    toast("暂无订单");
                    break;
                }
                controlType = 2;
                btnCarClickStatus(tag,controlType);
                break;
            case R.id.tv_give_back: //还车
                tag = (Integer) btn_submit.getTag();
                if(tag == -1){
                    toast("暂无订单");
                    break;
                }

                // The flag is cleared before the dialog opens, so the explanation appears once per
                // fragment instance.
                if (isFirstArea) {
                    isFirstArea = false;
                    showReturnArea();
                } else {
                    // Coordinates go to ReturnAreaActivity only when orderId and both coordinates
                    // are present; otherwise it gets two empty strings.
                    if (isNotEmpty(orderId) && isNotEmpty(carLat) && isNotEmpty(carLon)) {
                        ReturnAreaActivity.start(getActivity(), carLat, carLon);
                    } else {
                        ReturnAreaActivity.start(getActivity(), "", "");
                    }

                }
                break;
            case R.id.layout_coupon:
                // The list exists only after showPayHere has fetched it, which happens once the
                // order reaches the payment view.
                if (couponListBean != null) {
                    showDialogCouponlistScreen(couponListBean);

                }
                break;
            case R.id.btn_submit:
                tag = (Integer) btn_submit.getTag();
                if(tag == -1){
                    toast("暂无订单");
                    break;
                }
                btnClickStatus(tag);
                break;
        }
    }

    /**
     * Confirming sends the cancel request. The other button only closes the dialog.
     */
    private void cancelDialog(){
        TipDialog dialog = new TipDialog(getActivity());
        dialog.setIcon(false, true, R.drawable.ic_cancel_order_tip);
        dialog.setCancelTextColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmText("确认取消当前订单");
        dialog.setCancelText("再想想");
        dialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                setRegisterCancelOrderModel();
            }
        });
        dialog.setMessage("24小时内取消订单数不可超过3次，否则将无法下单");
        dialog.show();
    }

    /**
     * Decides whether to offer early pickup, then asks for confirmation before the first unlock.
     * If a location is known and the device is farther from the car than sysDistance, the option
     * shows. Example: sysDistance "500" and the device 800 m away gives 500 < 800, so the option
     * shows. With no current location the distance stays 0, and a parse failure is caught, so in
     * both cases no option is offered.
     */
    private void showNoticeDialog(){
        boolean distanceLonger = false;
        if(!TextUtils.isEmpty(sysDistance)){
            try{
                double distance = Double.valueOf(sysDistance);
                double distStart = 0;
                if(MyApplication.currentLocation != null){
                    distStart = getDistance(MyApplication.currentLocation.latitude,
                            MyApplication.currentLocation.longitude,
                            Double.valueOf(carLat),
                            Double.valueOf(carLon));
                }
                if( distance < distStart) distanceLonger = true;
            }catch (Exception exception){
                exception.printStackTrace();
            }

        }
        TipDialog dialog = new TipDialog(getActivity());
        dialog.setIcon(false, true, R.drawable.icon_dialog_tips_big);
        dialog.setCancelTextColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmText("车已找到,开锁");
        dialog.setCancelText("取消");
        if(distanceLonger){
            // The option button sends control type 5, which setRegisterControlCarModel maps to
            // CONTROL_CAR_OPEN_BEFOREHAND.
            dialog.setOptionVisibility(0);
            dialog.setOptionText("提前取车");
            dialog.setOptionTextColor(getResources().getColor(R.color.main_color));
            dialog.setOnOptionListener(new TipDialog.OptionCallback() {
                @Override
                public void onOption() {
                    setRegisterControlCarModel(5);
                }
            });
        }
        // Only the unlock path reaches this dialog, so controlType is 1 here and confirming sends
        // the unlock.
        dialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                setRegisterControlCarModel(controlType);
            }
        });
        dialog.setMessage("开锁后订单将开始计费,在此之前请确保已到达车辆所在的位置");
        dialog.show();
    }

    /**
     * Location.distanceBetween writes the distance in meters into results[0], which is returned as
     * a double.
     */
    private double getDistance(double start_latitude,
                               double start_longitude, double end_latitude, double end_longitude) {
        float[] results = new float[1];
        Location.distanceBetween(start_latitude, start_longitude,
                end_latitude, end_longitude, results);
        return results[0];
    }

    /**
     * 使用Handler来分发Message对象到主线程
     */
    Handler handler = new Handler() {
        // Each MSG_REQUEST sends a detail request without a progress dialog and schedules the
        // runnable again in 40 seconds, so run, message and handling repeat until onPause removes
        // both.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_REQUEST:
                    setRegisterOrderModel(false);
                    handler.postDelayed(runnable,40 * 1000);
                    break;
                // Sent 2000 ms after a successful return so the success state stays on screen
                // briefly. The dismissal also runs the dialog's listener, which refreshes the
                // detail.
                case MSG_DISMISS_CLOSE_DIALOG:
                    if(returnCarDialog != null){
                        returnCarDialog.dismiss();
                    }
                 break;
            }

        }
    };

    /**
     * 使用匿名内部类来复写Runnable接口的run方法
     */
    Runnable runnable=new Runnable(){

        @Override
        public void run() {
            // The runnable only posts a message; the request and the next scheduling happen in
            // handleMessage.
            Message message = Message.obtain();
            message.what = MSG_REQUEST;
            handler.sendMessage(message);
        }
    };

    /**
     * 根据订单状态处理提交按钮点击
     *
     * @param currentStatus
     */
    private void btnClickStatus(int currentStatus) {
        String couponId = null;
        switch (currentStatus) {
            // For a waiting order the button reads "取消订单", so the tap leads to cancelDialog.
            case WAIT_GET_CAR://等待取车
                cancelDialog();
                break;
            case ALREADY_GET_CAR://已取车
                TipDialog dialog = new TipDialog(getActivity());
                dialog.setIcon(false, true, R.drawable.icon_dialog_tips_big);
                dialog.setCancelTextColor(getResources().getColor(R.color.main_color));
                dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
                dialog.setConfirmText("确认还车");
                dialog.setCancelText("取消");
                dialog.setAutoDismiss(false);
                dialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
                    @Override
                    public void onConfirm() {
                        // The tag is read again at confirm time because a background refresh may
                        // have changed the status while the dialog was open.
                        Integer tag = (Integer) btn_submit.getTag();
                        if(tag == -1){
                            toast("暂无订单");
                        } else {
                            // btnCarClickStatus then sends type 3, the return request, which shows
                            // the ReturnCarDialog in its loading state.
                            controlType = 3;
                            btnCarClickStatus(tag, controlType);
                        }
                    }
                });
                dialog.setMessage(getString(R.string.back_car_tips));
                dialog.setSubMessage(getString(R.string.back_car_tips2));
                dialog.show();
                break;
            case WAIT_PAY://等待支付
                // A user id of "-1" opens LoginActivity instead of paying.
                if (UserPrefs.getUserId().equals("-1")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (!TextUtils.isEmpty(orderId)) {
                        RequestMap request = new RequestMap();
                        request.setShowNetDialog(getActivity());
                        request.put("orderId", orderId);
                        // The payment type and request code follow the chosen option. Index 1
                        // sends paymentType "1" with WEIXIN_PAY, 2 sends "2" with UNIONPAY_PAY, 3
                        // sends "0" with ACCOUNT_PAY, and any other index sends nothing.
                        switch (currentIndex) {
                            case 1: //微信支付
                                request.put("paymentType", "1");
                                request.put("token", RequestSigner.signRequest("bagechuxing/consumption/doPayment", request));
                                // The coupon id is the tag of tv_coupon_money, set when the coupon
                                // list loads; couponId is added only when that tag is non-empty.
                                if(tv_coupon_money.getTag() != null){
                                    couponId = (String)tv_coupon_money.getTag();
                                }
                                if(!TextUtils.isEmpty(couponId)){
                                    request.put("couponId", couponId);
                                }
                                new OrderPayMentModel(this, request, WEIXIN_PAY);
                                break;
                            case 2:
                                request.put("paymentType", "2");
                                request.put("token", RequestSigner.signRequest("bagechuxing/consumption/doPayment", request));
                                if(tv_coupon_money.getTag() != null){
                                    couponId = (String)tv_coupon_money.getTag();
                                }
                                if(!TextUtils.isEmpty(couponId)){
                                    request.put("couponId", couponId);
                                }
                                new OrderPayMentModel(this, request, UNIONPAY_PAY);
                                break;
                            case 3:
                                request.put("paymentType", "0");
                                request.put("token", RequestSigner.signRequest("bagechuxing/consumption/doPayment", request));
                                if(tv_coupon_money.getTag() != null){
                                    couponId = (String)tv_coupon_money.getTag();
                                }
                                if(!TextUtils.isEmpty(couponId)){
                                    request.put("couponId", couponId);
                                }
                                new OrderPayMentModel(this, request, ACCOUNT_PAY);
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击车辆状态
     *
     * @param currentStatus
     * @param type
     */
    private void btnCarClickStatus(int currentStatus, int type) {
        // A car action depends on the order status. While waiting for pickup, unlock opens the
        // notice, lock and return only show a toast, and honk is sent. Once picked up, every
        // action is sent. After return, unlock and lock show a toast while return and honk are
        // sent. Waiting-for-payment, scrapped and completed orders only show a toast.
        switch (currentStatus) {
            case WAIT_GET_CAR://等待取车
                if (type == 1) {
                    showNoticeDialog();
                } else if (type == 2) {
                    toast("您还没有取车，点击开锁取车");
                } else if (type == 3) {
                    toast("您还没有取车，点击开锁取车");
                } else if (type == 4) {
                    setControlStatus(type);
                }
                break;
            case ALREADY_GET_CAR://已取车
                setControlStatus(type);
                break;
            case ALREADY_SEND_CAR://已还车
                if (type == 1) {
                    toast("您已还车，请支付");
                } else if (type == 2) {
                    toast("您已还车，请支付");
                } else if (type == 3) {
                    setControlStatus(type);
                } else if (type == 4) {
                    setControlStatus(type);
                }
                break;
            case WAIT_PAY://等待支付
                toast("请支付");
                break;
            case ALREADY_SCRAP://已作废
                toast("此订单作废");
                break;
            case ALREADY_COMPLETE://订单完成
                toast("此订单已完成");
                break;
            default:
                break;
        }
    }

    /**
     * Types 1 to 4 map directly to the request; any other value does nothing, so type 5 is sent
     * only from the early-pickup option.
     */
    private void setControlStatus(int type) {
        switch (type) {
            case 1://开锁
                setRegisterControlCarModel(1);
                break;
            case 2://锁车
                setRegisterControlCarModel(2);
                break;
            case 3://还车
                setRegisterControlCarModel(3);
                break;
            case 4://鸣笛
                setRegisterControlCarModel(4);
                break;
        }
    }

    private void showOrderStatus(OrderDetailBean.DataEntity item, int orderStatus) {
        // Skipped when detached, because the branches read resources and the host activity.
        if (isAdded()) {
            switch (orderStatus) {
                case WAIT_GET_CAR:

                    tv_timing.setVisibility(View.VISIBLE);
                    mTvGetCarAdress.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.GONE);
                    try {
                        // The countdown is in milliseconds; negative values become 0, and a timer
                        // starts only if at least one whole second remains. Example: "90500"
                        // starts a 90.5-second timer, "800" starts none, and a non-numeric value
                        // starts none because the exception is swallowed.
                        long countdown = Long.valueOf(item.getCountdown());
                        if (countdown < 0) {
                            countdown = 0;
                        }
                        if (countdown / 1000 > 0) {
                            startCountdown(0, countdown, 1000);
                        }
                    } catch (Exception e) {
                    }
                    // With a plate number, honk and unlock are enabled and lock is off; without
                    // one, only the return pair stays enabled.
                    if(isNotEmpty(item.getPlatenumber())) {
                        setEnableBtn(true, true, false, true);
                    }else {
                        setEnableBtn(false, false, false, true);
                    }
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    isWaitGetCar = true;
                    btn_submit.setTag(WAIT_GET_CAR);
                    btn_submit.setText("取消订单");
                    break;
                case ALREADY_GET_CAR:
                    tv_timing.setVisibility(View.GONE);
                    mTvGetCarAdress.setVisibility(View.GONE);
                    setEnableBtn(true, true, true, true);
                    llPassword.setVisibility(View.VISIBLE);
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    btn_submit.setTag(ALREADY_GET_CAR);
                    btn_submit.setText("还车");
                    btn_submit.setClickable(true);
                    btn_submit.setEnabled(true);

                    // Once the order has been unlocked at least once (isFirstUnLock other than
                    // "0"), this screen hands off to OrderDetailActivity and closes itself, unless
                    // it is that screen already.
                    if(!TextUtils.equals(item.getIsFirstUnLock(),"0") && !(getActivity() instanceof OrderDetailActivity)) {
                        OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
                        getActivity().finish();
                        EventBus.getDefault().post("close_OrderLineDetailActivity");
                    }

                    break;
                case ALREADY_SEND_CAR:
                    tv_timing.setVisibility(View.GONE);
                    mTvGetCarAdress.setVisibility(View.GONE);
                    // Returned, awaiting-payment and cancelled orders never stay on this screen.
                    // Each one opens OrderDetailActivity, finishes the host activity and posts the
                    // close event. On OrderDetailActivity itself they show in place.
                    if (showPayHere()) break;
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, true);
                    getActivity().finish();
                    EventBus.getDefault().post("close_OrderLineDetailActivity");
                    break;
                case WAIT_PAY:
                    tv_timing.setVisibility(View.GONE);
                    mTvGetCarAdress.setVisibility(View.GONE);
                    if (showPayHere()) break;
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, true);
                    getActivity().finish();
                    EventBus.getDefault().post("close_OrderLineDetailActivity");
                    break;
                case ALREADY_SCRAP://已作废
                    tv_timing.setVisibility(View.GONE);
                    mTvGetCarAdress.setVisibility(View.GONE);
                    setEnableBtn(false, false, false, false);
                    btn_submit.setTag(ALREADY_SCRAP);
                    // On OrderDetailActivity a scrapped order stays in place with every control
                    // disabled.
                    if (getActivity() instanceof OrderDetailActivity) break;
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
                    getActivity().finish();
                    EventBus.getDefault().post("close_OrderLineDetailActivity");
                    break;
                // A completed order always shows in place, whatever the host activity is.
                case ALREADY_COMPLETE:
                    tv_timing.setVisibility(View.GONE);
                    mTvGetCarAdress.setVisibility(View.GONE);
                    setEnableBtn(false, false, false, false);
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    btn_submit.setTag(ALREADY_COMPLETE);
                    btn_submit.setText("已完成");
                    break;
            }
        }
    }

    /**
     * 在订单详情页（OrderDetailActivity）上就地显示支付方式，返回true；在别的页面返回false
     */
    private boolean showPayHere() {
        // Returns false on any other host so the caller opens OrderDetailActivity instead.
        if (!(getActivity() instanceof OrderDetailActivity)) {
            return false;
        }
        llPassword.setVisibility(View.GONE);
        layout_car_controll_one.setVisibility(View.GONE);
        layout_car_controll_two.setVisibility(View.GONE);
        layout_pay_option.setVisibility(View.VISIBLE);
        // Returned and waiting-for-payment orders both get the WAIT_PAY tag, so the submit button
        // pays in either case.
        btn_submit.setTag(WAIT_PAY);
        btn_submit.setText("支付");
        // 优惠券列表：loadNetData的R.id.layout_coupon分支预选第一张可用的优惠券
        if (couponListBean == null) {
            // Fetched only while couponListBean is null. The response arrives in loadNetData under
            // load_type R.id.layout_coupon.
            RequestMap request = new RequestMap();
            request.put("customerId", UserPrefs.getUserId());
            request.put("token", RequestSigner.signRequest("bagechuxing/coupon/list", request));
            new CouponCountListModel(this, request, R.id.layout_coupon);
        }
        return true;
    }

    /**
     * @param isActivity true为折后，false为非折后
     */
    public void setIsActivity(boolean isActivity) {
        // true gives the borderless "折后价" label at the h2 size; false gives the gray rounded "待取"
        // label with padding and the h4_x size. Callers may overwrite the text afterwards, as
        // showOrderDetail does with "计费".
        if (isActivity) {
            tv_charging_status.setBackgroundResource(R.drawable.bg_transparent);
            tv_charging_status.setTextColor(getResources().getColor(R.color.main_color));

            tvPrice.setTextColor(getResources().getColor(R.color.black));
            tvActContent.setTextColor(getResources().getColor(R.color.black));
            tv_charging_status.setText("折后价");
            tv_charging_status.setPadding(0, 0, 0, 0);
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
            tv_charging_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.h2));


        } else {
            tv_charging_status.setBackgroundResource(R.drawable.curve_angle_gray);
            tv_charging_status.setTextColor(getResources().getColor(R.color.black));
            tvPrice.setTextColor(getResources().getColor(R.color.black));
            tvActContent.setTextColor(getResources().getColor(R.color.black));

            tv_charging_status.setText("待取");
            // setPadding takes raw pixels, so this padding does not scale with screen density.
            tv_charging_status.setPadding(4, 2, 4, 2);
            tv_charging_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.h4_x));

        }
    }

    /**
     * 设置总消费金额状态
     *
     * @param state
     */
    public void setTotalMoneyStatus(int state) {
        // Any other state leaves the label unchanged.
        switch (state) {
            case CHARGING:
                tv_charging_status.setText("计费");
                break;
            case COLLECT:
                tv_charging_status.setText("待取");
                break;
        }

    }

    @OnClick({R.id.layout_pay_weixin, R.id.layout_pay_account, R.id.layout_pay_alipay, R.id.layout_pay_card})
    public void btnPaySelect(View v) {
        // The Alipay row also lands here, but it is not in buttonList, so changeButton hides every
        // check mark and leaves currentIndex as it was.
        btn_submit.setText("支付");
        changeButton(v);

    }

    /**
     * Pay way button selected
     *
     * @param v
     */
    private void changeButton(View v) {

        // Child 1 of each option row is its check mark. The tapped row's mark shows and sets
        // currentIndex to its position plus one, and every other mark becomes INVISIBLE.
        for (int i = 0; i < buttonList.size(); i++) {
            LinearLayout button = buttonList.get(i);

            if (v.getId() == button.getId()) {
                currentIndex = i + 1;
                button.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                button.getChildAt(1).setVisibility(View.INVISIBLE);


            }
        }

    }

    @Override
    public void loadNetData(Object model, int load_type) {
        // The progress dialog is closed first for every response type.
        dismissDialog();
        switch (load_type) {
            case LOOK_ORDER_MODEL:
                // A detail response is dropped while the unlock message dialog is open; dismissing
                // that dialog requests a fresh one.
                if(openDoorNoticeShown){
                    break;
                }
                OrderDetailBean orderDetailBean = (OrderDetailBean) model;
                // Only code "10000" is rendered; any other code shows the server message. A
                // rendering exception is printed, and the screen keeps whatever was drawn before
                // the failing step.
                if (orderDetailBean.getCode().equals("10000")) {
                    OrderDetailBean.DataEntity data = orderDetailBean.getData();
                    if (data != null) {
                        try {
                            sysDistance = data.getSysDistance();
                            showOrderDetail(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    toast(orderDetailBean.getMessage());
                }
                break;
            case CONTROL_CAR_OPEN_LOCK_MODEL: //开车锁

                StatusBean unlockStatus = (StatusBean) model;
                // On success the detail is reloaded with a progress dialog, while the controls
                // switch at once to the picked-up state.
                if (unlockStatus.getCode().equals("10000")) {
                    setEnableBtn(true, true, true, true);
                    setRegisterOrderModel(true);
                    toast("已开车锁");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    btn_submit.setTag(ALREADY_GET_CAR);
                    setCostHeaderVisible(true);
                    btn_submit.setText("还车");
                } else if(TextUtils.equals("10009",unlockStatus.getCode())) {
                    showOpenDoorMoneyDialog(unlockStatus.getMessage());

                } else {
                    toast(unlockStatus.getMessage());
                }
                break;
            case CONTROL_CAR_LOCK_MODEL: //锁车
                StatusBean lockStatus = (StatusBean) model;
                // The cost header is shown whether the lock succeeded or not.
                setCostHeaderVisible(true);
                if (lockStatus.getCode().equals("10000")) {
                    setEnableBtn(true, true, true, true);

                    toast("已锁车");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    btn_submit.setTag(ALREADY_GET_CAR);
                    btn_submit.setText("还车");

                } else {
                    toast(lockStatus.getMessage());

                }
                break;
            case CONTROL_CAR_GAVE_BACK_MODEL: //还车
                StatusBean statusBean = (StatusBean) model;
                // On success the return dialog shows its success state and is closed 2000 ms later
                // by the handler. The screen then switches to the payment options. On failure the
                // dialog is closed at once, and in both cases the dialog's dismiss listener
                // reloads the detail.
                if (statusBean.getCode().equals("10000")) {
                    if(returnCarDialog != null) {
                        returnCarDialog.showSuccess();
                        handler.sendEmptyMessageDelayed(MSG_DISMISS_CLOSE_DIALOG, 2000);
                    }

                    llPassword.setVisibility(View.GONE);
                    isWaitGetCar = false;
                    layout_car_controll_one.setVisibility(View.GONE);
                    layout_car_controll_two.setVisibility(View.GONE);
                    layout_pay_option.setVisibility(View.VISIBLE);
                    btn_submit.setTag(WAIT_PAY);
                    btn_submit.setText("支付");
                    setCostHeaderVisible(true);

                } else {
                    toast(statusBean.getMessage());
                    if(returnCarDialog != null) {
                        returnCarDialog.dismiss();
                    }

                }
                break;
            case CONTROL_CAR_SELECT_MODEL: //鸣笛
                StatusBean whistleStatus = (StatusBean) model;
                if (whistleStatus.getCode().equals("10000")) {
                    toast("鸣笛成功");
                    layout_car_controll_one.setVisibility(View.VISIBLE);
                    layout_car_controll_two.setVisibility(View.VISIBLE);
                    layout_pay_option.setVisibility(View.GONE);
                    // isWaitGetCar decides which status tag a successful honk restores.
                    if(isWaitGetCar){
                        btn_submit.setTag(WAIT_GET_CAR);
                    }else {
                        btn_submit.setTag(ALREADY_GET_CAR);
                    }
                    setCostHeaderVisible(true);
                } else {
                    toast(whistleStatus.getMessage());

                }
                break;
            case WEIXIN_PAY: //微信支付
                OrderPayMentBean orderPayMentBean = (OrderPayMentBean) model;
                if (orderPayMentBean.getCode().equals("10000")) {
                    payByWeChat(orderPayMentBean);

                } else {

                    String message = orderPayMentBean.getMessage();
                    if(!TextUtils.isEmpty(message)) {
                        toast(message);
                    }
                }
                break;
            case ACCOUNT_PAY:
                OrderPayMentBean accountPayBean = (OrderPayMentBean) model;
                if (accountPayBean.getCode().equals("10000")) {
                    // Paying from the account needs no further step; success goes straight to the
                    // success screen.
                    SolvavanPaySucceedActivity.start(getActivity(), orderId);
                } else {
                    toast(accountPayBean.getMessage());
                }
                break;
            case UNIONPAY_PAY: //银联支付
                OrderPayMentBean unionPayBean = (OrderPayMentBean) model;
                if (unionPayBean.getCode().equals("10000")) {
                    // The UnionPay plugin is started only when the response carries a non-empty
                    // tn.
                    String tn = unionPayBean.getData().getTn();
                    if (!TextUtils.isEmpty(tn)) {
                        payByUnionPay(tn);
                    } else {
                        toast("银联支付失败");
                    }
                } else {
                    toast(unionPayBean.getMessage());
                }
                break;
            case CANCEL_ORDER_MODEL://取消订单
                StatusBean cancelStatus = (StatusBean) model;
                // A successful cancel opens OrderDetailActivity and finishes the host. Unlike the
                // status hand-offs in showOrderStatus, it posts no close event.
                if (cancelStatus.getCode().equals("10000")) {
                    setEnableBtn(false, false, false, false);
                    OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
                    getActivity().finish();
                } else {
                    toast(cancelStatus.getMessage());
                }
                break;

            case CONTROL_CAR_OPEN_BEFOREHAND:
                StatusBean statusOpenCar = (StatusBean) model;
                // Success reloads the detail with a progress dialog so the new status is drawn.
                if(TextUtils.equals(statusOpenCar.getCode(),"10000")){
                    setRegisterOrderModel(true);
                    toast("已完成");
                }else{
                    toast(statusOpenCar.getMessage());
                }


                break;

            case R.id.layout_coupon://获取优惠券列表
                // The first coupon whose isUse is "1" is preselected. Its id becomes the tag of
                // tv_coupon_money and its amount is cut to a whole number: a money of "15.8" shows
                // "¥15". Entries with an empty isUse are skipped, and if no coupon is usable the
                // tag stays unset, so no couponId is sent.
                couponListBean = (CouponListBean) model;
                if(couponListBean.getData() == null) {
                    return;
                }
                List<CouponListBean.DataEntity.ListEntity> couponList = couponListBean.getData().getList();
                for(CouponListBean.DataEntity.ListEntity couponEntity : couponList ){
                    String isUse = couponEntity.getIsUse();
                    String money = couponEntity.getMoney();
                    String couponId = couponEntity.getId();

                    // isUse 为 1 表示可以使用
                    if (!isNotEmpty(isUse)) {
                        continue;
                    }
                    if (isUse.equals("1")) {
                        double couponPrice = Double.valueOf(money);
                        tv_coupon_money.setTag(couponId);
                        tv_coupon_money.setText("¥" + (int) couponPrice);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Does nothing when detached. The flag is set before show so that detail responses arriving
     * while the dialog is open are dropped. Dismissal clears it and requests a silent refresh.
     */
    private void showOpenDoorMoneyDialog(String message) {
        if (getActivity()!=null){
            TipDialog optionsDialog = new TipDialog(getActivity());
            optionsDialog.setIcon(false, true, R.drawable.ic_open_lock);
            optionsDialog.setCancelTextColor(getResources().getColor(R.color.black));
            optionsDialog.setCancelText("知道了");
            optionsDialog.setConfirmVisibility(View.GONE);
            optionsDialog.setMessage(message);
            optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    openDoorNoticeShown = false;
                    setRegisterOrderModel(false);
                }
            });
            openDoorNoticeShown = true;
            optionsDialog.show();
        }

    }

    /**
     * 显示订单详情
     *
     * @param item
     */
    private void showOrderDetail(OrderDetailBean.DataEntity item) throws Exception {
        // The entity, orderId and coordinates are cached first, then the address, prices and
        // unlock code are written, then the header that depends on the status. After that
        // showOrderStatus runs, and the car, date and cost fields come last. showOrderStatus may
        // finish the host activity, but the remaining fields are still written.
        String chargingstartdate, orderstatus, strordertime;
        String controlpassword;
        if (item != null) {

            this.item = item;
            // The server id replaces the argument, so later requests use it.
            orderId = item.getId();


            carLat = item.getCarlat();
            carLon = item.getCarlon();
            carGPSLat = item.getCarlatGps();
            carGPSLon = item.getCarlonGps();

            orderstatus = item.getOrderstatus();  //订单状态
            chargingstartdate = item.getChargingstartdate(); //取车时间
            strordertime = item.getStrordertime();
            String isevent = item.getIsevent();

            String platenumber = item.getPlatenumber();//车牌号
            String rentParkPosition = item.getRentParkPosition();
            String rentbranchname = item.getRentbranchname();
            if (mTvGetCarAdress != null) {
                // The branch name is preferred; the parking position is used only when the branch
                // name is empty.
                if (!TextUtils.isEmpty(rentbranchname)) {
                    mTvGetCarAdress.setText(rentbranchname);
                } else if (isNotEmpty(rentParkPosition)) {
                    mTvGetCarAdress.setText(rentParkPosition);

                }
            }


            // The listener is called only when both coordinates are present; isEvent is true only
            // for an isevent of exactly "1".
            if (isNotEmpty(carLat) && isNotEmpty(carLon)) {

                if (carLocationListener != null) {

                    int vehicleEnergy = item.getVehicleEnergy();
                    carLocationListener.onCarLocationChanged(carLat, carLon, vehicleEnergy, TextUtils.equals(isevent,"1"));
                }
            }

            controlpassword = item.getControlpassword();
            String discountminmoney = item.getDiscountminmoney();
            String discountmileagemoney = item.getDiscountmileagemoney();

            if (isNotEmpty(discountminmoney) && tvPrice != null) {
                tvPrice.setText("¥" + discountminmoney);
            }

            if (isNotEmpty(discountmileagemoney) && tvActContent != null) {
                tvActContent.setText("¥" + discountmileagemoney);
            }
            if (isNotEmpty(controlpassword)) {
                if (mTvPassword != null) {
                    mTvPassword.setText("开锁码：" + controlpassword + "　" + "锁门码：" + "##");
                }
            } else {
                if (mTvPassword != null) {
                    mTvPassword.setText("暂无密码");
                }
            }
            if (isNotEmpty(orderstatus)) {
                // A non-numeric status makes Integer.valueOf throw. The exception is caught in
                // loadNetData, so nothing below is drawn.
                int orderStatus = Integer.valueOf(orderstatus);
                int mileagediscount = 0;
                int minuteDiscount = 0;
                if (orderStatus == WAIT_GET_CAR) {//等待取车
                    setCostHeaderVisible(true);

                    mileagediscount = item.getMileagediscount();
                    minuteDiscount = item.getMinutediscount();
                    // Both discounts at 100 give the plain "待取" label and set isAlreadyCancel; any
                    // other pair, for example 80 and 100, gives the discount label.
                    if (mileagediscount == 100 && minuteDiscount == 100) {

                        setIsActivity(false);
                        isAlreadyCancel = true;
                        tv_charging_status.setText("待取");

                    } else {
                        setIsActivity(true);
                    }

                    tv_timing.setVisibility(View.VISIBLE);

                    if (isNotEmpty(strordertime)) {
                        // For a waiting order, the countdown started by showOrderStatus replaces
                        // this text on its first tick.
                        tv_timing.setText(strordertime);
                    } else {
                        tv_timing.setText("");
                    }
                } else if (orderStatus == ALREADY_SCRAP) {//已作废
                    tv_timing.setVisibility(View.GONE);
                    isAlreadyCancel = false;
                    setCostHeaderVisible(false);
                } else {
                    isAlreadyCancel = false;
                    mileagediscount = item.getMileagediscount();
                    minuteDiscount = item.getMinutediscount();

                    // For statuses other than waiting and scrapped, both discounts at 100 show the
                    // plain label with the text "计费".
                    if (mileagediscount == 100 && minuteDiscount == 100) {

                        setIsActivity(false);
                        tv_charging_status.setText("计费");

                    } else {
                        setIsActivity(true);

                    }
                }


                // Runs after the header setup so that its own visibility changes and navigation
                // come last.
                showOrderStatus(item, orderStatus);

            }

            String orderprice = this.item.getOrderprice();
            String modelname = this.item.getModelname();
            String vehicleid = this.item.getVehicleid();
            String minutemoney = this.item.getMinutemoney();
            String imgurl = this.item.getImgurl();
            String couponId = this.item.getCouponId();
            String createdate = this.item.getCreatedate();
            String returnvehicledate = this.item.getReturnvehicledate();
            String paymentdate = this.item.getPaymentdate();

            // A missing model name or plate number is replaced by its own placeholder, giving one
            // of four combinations.
            if (isNotEmpty(modelname)) {
                if(isNotEmpty(platenumber)) {
                    tv_car_model.setText(modelname + "/" + platenumber);
                } else {
                    tv_car_model.setText(modelname + "/暂无车牌号");
                }

            }else{
                if(isNotEmpty(platenumber)) {
                    tv_car_model.setText("暂无车名/" + platenumber);
                }else {
                    tv_car_model.setText("暂无车名/暂无车牌号");
                }
            }


            if (isNotEmpty(createdate)) {
                createdate = DateImageUtil.formatMonthDayTime(createdate);
                tv_order_time.setText(createdate);
            } else {
                tv_order_time.setText(noData);
            }

            // For the case flagged above, the pickup time shows the placeholder even when the
            // server sends a date.
            if (isAlreadyCancel) {
                tv_get_car_time.setText(noData);
            } else {
                if (isNotEmpty(chargingstartdate)) {
                    chargingstartdate = DateImageUtil.formatMonthDayTime(chargingstartdate);
                    tv_get_car_time.setText(chargingstartdate);
                } else {
                    tv_get_car_time.setText(noData);
                }
            }


            if (isNotEmpty(returnvehicledate)) {
                returnvehicledate = DateImageUtil.formatMonthDayTime(returnvehicledate);
                tv_return_time.setText(returnvehicledate);
            } else {
                tv_return_time.setText(noData);
            }

            if (isNotEmpty(minutemoney)) {
                // The price per 30 minutes is cut to a whole number: "12.9" shows "¥12/30分钟".
                double  minutemoneyPrice = Double.valueOf(minutemoney);
                tv_interval.setText("¥" + (int) minutemoneyPrice + "/30分钟");
            } else {
                tv_interval.setText(noData);
            }

            try {
                if (isNotEmpty(orderprice)) {
                    // The "¥ " prefix is what btnChargeDetail strips before comparing with "0". A
                    // missing or unparsable price shows "¥ 0".
                    tv_total_cost.setText("¥ " + AppUtils.formatPriceFixed(Double.valueOf(orderprice)));


                } else {
                    tv_total_cost.setText("¥ 0");
                }

            } catch (Exception e) {
                tv_total_cost.setText("¥ 0");
                e.printStackTrace();

            }

            if (isNotEmpty(imgurl)) {
                DateImageUtil.displayImage(imgurl, iv_car,
                        DateImageUtil.CACHE_OPTIONS);
            }

        }
    }


    /**
     * Set by the host. It receives the car position on every detail load that carries both
     * coordinates.
     */
    public void setCarLocationListener(CarLocationListener carLocationListener) {
        this.carLocationListener = carLocationListener;
    }

    /**
     * Coordinates are passed as the raw strings from the server, and energy is the vehicleEnergy
     * of the detail.
     */
    public interface CarLocationListener {

        /**
         * 车辆位置回调
         *
         * @param latitude 纬度
         * @param longitude 经度
         * @param  energy 电量
         * @param  isEvent isevent 是否为 "1"
         */
        void onCarLocationChanged(String latitude, String longitude, int energy, boolean isEvent);
    }

    /**
     * INVISIBLE keeps the space of both views in the layout, unlike GONE.
     */
    public void setCostHeaderVisible(boolean show) {
        if (show) {
            tv_timing.setVisibility(View.VISIBLE);
            tv_charging_status.setVisibility(View.VISIBLE);
        } else {
            tv_timing.setVisibility(View.INVISIBLE);
            tv_charging_status.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 取消订单接口
     */
    private void setRegisterCancelOrderModel() {
        // Sends the customer id, the orderId when present, and a signed token. A user id of "-1"
        // opens LoginActivity instead.
        if (!UserPrefs.getUserId().equals("-1")) {
            RequestMap request = new RequestMap();
            request.setShowNetDialog(getActivity());
            request.put("customerId", UserPrefs.getUserId());
            if (isNotEmpty(orderId)) {
                request.put("orderId", orderId);
            }
            request.put("token", RequestSigner.signRequest("bagechuxing/order/orderCancel", request));
            new CancelOrderModel(this, request, CANCEL_ORDER_MODEL);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 重新获取订单状态接口
     */
    private void setRegisterOrderModel(boolean isShowDialog) {

        // Shows a progress dialog only when isShowDialog is true; the 40-second loop passes false.
        // With an empty orderId nothing is sent, but the loop keeps rescheduling.
        if (!UserPrefs.getUserId().equals("-1")) {
            RequestMap request = new RequestMap();
            if (isShowDialog) {
                request.setShowNetDialog(getActivity());
            }
            if (isNotEmpty(orderId)) {
                request.put("orderId", orderId);
                request.put("token", RequestSigner.signRequest("bagechuxing/order/getOrderDetail", request));
                new OrderDetailModel(this, request, LOOK_ORDER_MODEL);
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     *
     *主控制车辆开关
     * @param btn 1 开车锁  2 为锁车   3 还车 4 鸣笛
     */
    private void setRegisterControlCarModel(int btn) {
        if (!UserPrefs.getUserId().equals("-1")) {
            RequestMap request = new RequestMap();

            // The shared progress dialog is shown only when the network is available.
            if (isNetworkAvailable(getActivity())) {
                showDialog(getActivity(), false);
            }

            // A return (btn 3) uses a new ReturnCarDialog in its loading state instead of the
            // request's dialog. Its dismiss listener reloads the detail, and both the success and
            // failure paths dismiss it.
            if (btn != 3) {

                request.setShowNetDialog(getActivity());
            } else {
                returnCarDialog = new ReturnCarDialog(getActivity());
                returnCarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setRegisterOrderModel(true);
                    }
                });
                returnCarDialog.showLoading();
            }



            request.put("customerId", UserPrefs.getUserId());
            if (isNotEmpty(orderId)) {
                request.put("orderId", orderId);
                request.put("type", String.valueOf(btn));
                request.put("token", RequestSigner.signRequest("bagechuxing/operation/lock", request));
                if (latLng != null) {
                    request.put("lat", String.valueOf(latLng.latitude));
                    request.put("lon", String.valueOf(latLng.longitude));
                }
                // Each action type maps to its own request code so that loadNetData can tell the
                // responses apart; type 5 is the early pickup.
                if (btn == 1) {
                    new ControlOrderCarModel(this, request, CONTROL_CAR_OPEN_LOCK_MODEL);
                } else if (btn == 2) {
                    new ControlOrderCarModel(this, request, CONTROL_CAR_LOCK_MODEL);
                } else if (btn == 3) {
                    new ControlOrderCarModel(this, request, CONTROL_CAR_GAVE_BACK_MODEL);
                } else if (btn == 4) {
                    new ControlOrderCarModel(this, request, CONTROL_CAR_SELECT_MODEL);
                } else if (btn == 5) {
                    new ControlOrderCarModel(this, request, CONTROL_CAR_OPEN_BEFOREHAND);
                }
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Does nothing when the response has no data. The API object is created and registered only on
     * the first payment, and later payments reuse it. An empty package value falls back to
     * "Sign=WXPay", and WeChat versions below the SDK's payment level only get a toast.
     */
    private void payByWeChat(OrderPayMentBean orderPayMentBean) {
        // 根据APPID创建IWXAPI对象
        OrderPayMentBean.DataEntity data = orderPayMentBean.getData();
        if (data != null) {
            String appId = data.getAppid();
            if (api == null) {
                api = WXAPIFactory.createWXAPI(getActivity(), null);
                api.registerApp(appId);
            }
            boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.sdk.constants.Build.PAY_SUPPORTED_SDK_INT;
            if (isPaySupported) {
                String amount = data.getAmount();
                String noncestr = data.getNoncestr();//随机字符串
                String orderId = data.getOrderId();
                String orderSn = data.getOrderSn();
                String partnerid = data.getPartnerid();
                String prepayid = data.getPrepayid();
                String sign = data.getSign();
                String timestamp = data.getTimestamp();
                String packageValue = data.getWx_package();
                if (TextUtils.isEmpty(packageValue)) {
                    packageValue = "Sign=WXPay";
                }

                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.packageValue = packageValue;
                request.sign = sign;

                api.sendReq(request);
            } else {
                toast("请您下载支持支付的微信版本");
            }
        }

    }

    private void payByUnionPay(String tn) {

        // debugMode selects "01", otherwise "00", as the mode argument of the UnionPay plugin.
        String mode = BaseApplication.debugMode ? "01" : "00";
        //开始调起插件
        UPPayAssistEx.startPayByJAR(getActivity(), PayActivity.class, null, null, tn, mode);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加银联支付回调
        super.onActivityResult(requestCode, resultCode, data);

        // Only REQUEST_CODE_UNIONPAY results are read. A null intent is ignored, and a pay_result
        // other than success, fail or cancel shows nothing.
        if (requestCode == REQUEST_CODE_UNIONPAY) {
            if (data == null) {

                return;
            }

            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {

                toast(" 支付成功！ ");


            } else if (payResult.equalsIgnoreCase("fail")) {

                toast(" 支付失败！ ");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                toast(" 你已取消了本次订单的支付！ ");
            }
        }
    }


    /**
     * The coupon bean goes to the dialog as a serializable argument, and tv_coupon_money is the
     * view the dialog reports its choice to.
     */
    public void showDialogCouponlistScreen(CouponListBean coupons){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CouponListDialogFragment couponListDialog = new CouponListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("couponlistbean",coupons);
        couponListDialog.setArguments(args);
        couponListDialog.setResultView(tv_coupon_money);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom);
        fragmentTransaction.addToBackStack(null);
        couponListDialog.show(fm, "dialog");
    }

    @Override
    public void onErrorCallBack(String code, String errorMessage, int load_type) {
        switch (load_type) {
            case CONTROL_CAR_OPEN_LOCK_MODEL:
                // 车锁开启错误
                dismissDialog();
                break;
            case CONTROL_CAR_LOCK_MODEL:
                dismissDialog();
                break;
            case CONTROL_CAR_GAVE_BACK_MODEL:
                dismissDialog();
                if(returnCarDialog != null) {
                    returnCarDialog.dismiss();
                }
                break;
            case CONTROL_CAR_SELECT_MODEL:
            case CONTROL_CAR_OPEN_BEFOREHAND:
                dismissDialog();
                break;

        }

    }

    /**
     * 百度地图经纬度
     * @param latLng
     */
    public void onEventMainThread(LatLng latLng) {

        // EventBus delivers this on the main thread; the next control request sends the latest
        // position.
        this.latLng = latLng;

    }

    /**
     * 计时器
     * @param mode 模式
     * @param time 时间
     */
    private void startCountdown(final int mode, long time, long interval) {
        // Any earlier timer is cancelled first. Each tick formats the remaining time as hours and
        // minutes followed by "后计费", and only mode 0 writes text.
        cancelTimerCount();

        countTimer = new CountDownTimer(time, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = JudgeDate.getDurationLongHourMinute(millisUntilFinished);
                switch (mode) {
                    case 0:
                        if(tv_timing != null) {
                            tv_timing.setText(time + "后计费");
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, a silent refresh fetches the status the server has
                // moved to.
                setRegisterOrderModel(false);
                countTimer.cancel();
            }
        };
        countTimer.start();

    }

    /**
     * Safe to call repeatedly; the field is cleared so the next start creates a new timer.
     */
    private void cancelTimerCount() {

        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot fire a request after the fragment is gone, and ends the
        // EventBus registration made in onCreateView.
        cancelTimerCount();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Explains the return rules once. The confirm button opens ReturnAreaActivity with the car
     * coordinates, or with empty strings when orderId or a coordinate is missing.
     */
    private void showReturnArea() {
        TipDialog dialog = new TipDialog(getActivity());
        dialog.setIcon(false, true, R.drawable.ic_return_area_tip);
        dialog.setCancelTextColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        dialog.setConfirmText("查看还车区域");
        dialog.setCancelText("知道了");
        dialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                if (isNotEmpty(orderId) && isNotEmpty(carLat) && isNotEmpty(carLon)) {
                    ReturnAreaActivity.start(getActivity(), carLat, carLon);
                } else {
                    ReturnAreaActivity.start(getActivity(), "", "");
                }
            }
        });
        dialog.setMessage("查看“还车区域”中的还车范围，在任意\n还车区域内安全停靠并“锁门”后\n即可还车操作。");
        dialog.show();
    }

    /**
     * Returns 0.0 until a detail response has been rendered.
     */
    public double getCarGPSLat() {
        return carGPSLat;
    }

    public double getCarGPSLon() {
        return carGPSLon;
    }
}
