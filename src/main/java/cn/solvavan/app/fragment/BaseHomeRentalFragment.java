/*
 * Runs a map home screen for renting cars. It binds views, sets up a Baidu map and a location
 * client, and sends signed network requests. Every reply comes back through loadNetData, chosen by
 * an integer action: 0 resolves the city from coordinates, 1 loads return parking lots, 4 loads
 * rentable cars, 5 loads orders, 16 loads adverts, 17 loads map vehicles and parks, and 18 checks
 * whether the customer is a company customer. Location fixes from onReceiveLocation are stored
 * application-wide, and loadCanRentCars later reads them. Calls must run in lifecycle order:
 * onCreateView builds the location client, onResume starts it and refreshes orders and city cars,
 * and onPause stops it; EventBus posts recentre the map on a chosen place or park.
 */
package cn.solvavan.app.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.bean.AdveriseBean;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.GetCityCarInfoParBean;
import cn.solvavan.app.bean.GetMapCarListBean;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.bean.IsCompanyBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.callback.CarMapManager;
import cn.solvavan.app.callback2.AppConstants;
import cn.solvavan.app.user.ReturnAreaStore;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.LogUploader;
import cn.solvavan.app.util.MapCornerUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.AdveriseModel;
import cn.solvavan.app.model.GetCanCarListModel;
import cn.solvavan.app.model.GetCityCarInfoModel;
import cn.solvavan.app.model.GetMapCarListModel;
import cn.solvavan.app.model.GpsModel;
import cn.solvavan.app.model.IsCompanyModel;
import cn.solvavan.app.model.OrderModel;
import cn.solvavan.app.ui.activity.CityCarParkActivity;
import cn.solvavan.app.ui.activity.LogActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zalleria.library.util.GsonHelper;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own location listener, request error callback and data callback, so each model
 * created here reports back to this fragment with the action number it was given.
 */
public class BaseHomeRentalFragment extends BaseFragment implements BDLocationListener, ErrorCallBack, DataLoadCallback {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_car)
    public ImageView ivCar;
    @BindView(R.id.iv_selected_position)
    public ImageView ivSelectedPosition;
    @BindView(R.id.rl_adress)
    public RelativeLayout rlAdress;
    @BindView(R.id.rl_has_order)
    public RelativeLayout rlHasOrder;
    @BindView(R.id.tv_car_info)
    public TextView tvCarInfo;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.btn_rental_car)
    public Button btnRentalCar;
    @BindView(R.id.btn_pre_money)
    public Button btnPreMoney;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_adress_location)
    TextView tvAdressLocation;
    @BindView(R.id.bmapView)
    MapView bMapView;
    @BindView(R.id.tv_rental_car)
    public Button tvRentalCar;
    /**
     * Taken from bMapView in onCreateView; it stays null if the map view was not bound, and most
     * map methods below dereference it without checking.
     */
    private BaiduMap baiduMap;
    private View rootView;
    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.btn_show_location)
    public ImageButton btnShowLocation; // 点击显示当前位置
    private MyLocationConfiguration locationConfig;
    /**
     * Set true only after startLocation has run, either at once or from the permission callback;
     * locateMe reads it to decide between zooming in and showing a toast.
     */
    public boolean locationGranted;
    @BindView(R.id.ll_bottom_btn_loc)
    public LinearLayout llBottomBtnLoc;
    @BindView(R.id.ll_btn_cotainer)
    public LinearLayout llBtnCotainer;
    @BindView(R.id.iv_close_map)
    public ImageView ivCloseMap;
    /**
     * Created lazily in loadNetData case 0 and reused for each city save, including the saves that
     * store an empty city after a failed lookup.
     */
    private ShareCityBean shareCity;
    /**
     * Fetched again on each onCreateView with this fragment as its owner; it holds the markers,
     * the panel state and the selected car that the handlers below read and change.
     */
    public CarMapManager mapHelper;

    @BindView(R.id.fl_content_map)
    public FrameLayout flContentMap;

    @BindView(R.id.ll_view_map)
    public RelativeLayout llViewMap;

    /**
     * Holds the last order in an action-5 reply whose reserveOrder is "0"; clearOrderView resets
     * it before each loadOrders, and onOrderClick and refreshOrderCard read it.
     */
    public OrderBean.DataEntity.ListEntity currentOrder;

    /**
     * 第一次定位
     */
    private boolean firstLocate = true;
    /**
     * Assigned only here in this class; cases 4 and 5 of loadNetData act only when it is 0, and it
     * is passed on to CarMapManager and CityCarParkActivity.
     */
    private int rentMode = 0;
    /**
     * Built in initLocationClient; startLocation and stopLocation dereference it, so
     * initLocationClient must have run from onCreateView before onResume or onPause.
     */
    private LocationClient locationClient = null;

    /**
     * Filled by loadMapCars with the park beans behind the markers visible now, and cleared at the
     * start of every such call.
     */
    List<GetMapCarListBean.DataBean.ParkingListBean> parkingList = new ArrayList<>();
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.dragview)
    LinearLayout dragview;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onDestroyView later removes rootView from whatever parent it
        // was attached to.
        rootView = inflater.inflate(R.layout.fragment_basehome_rental, null);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers can
        // receive posts across view recreation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);
        // Adverts are requested without a progress dialog on first show; the reply arrives as
        // action 16.
        loadAdvertise(false);

        tvRentalCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查一下用户是否登陆,没有登陆带用户登陆
                if (TextUtils.equals("-1", UserPrefs.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // AppConstants.rentalCityId is filled by loadNetData case 0 the first time a
                    // city is resolved, if it is still empty then.
                    loadCanRentCars(AppConstants.rentalCityId, true);
                }
            }
        });

        if (bMapView != null) {
            // 隐藏缩放按钮，logo放在右下角
            bMapView.showZoomControls(false);
            bMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
            baiduMap = bMapView.getMap();
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // 调整左下角比例尺
                    int scaleHeight = bMapView.getScaleControlViewHeight();
                    int mapHeight = bMapView.getHeight();
                    // Places the scale control at the left edge, 2 px above the bottom: with a map
                    // height of 1000 and a scale height of 40, y is 958.
                    bMapView.setScaleControlPosition(new Point(0, mapHeight - scaleHeight - 2));
                }
            });
        }

        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_user);
        }

        mapHelper = CarMapManager.getInstance(getActivity(), this);

        // Binds baiduMap as it is after the null check above, so a missing map view passes null on
        // to the helper.
        mapHelper.bindMap(baiduMap);
        mapHelper.setMode(rentMode);
        mapHelper.switchPanel(false);
        mapHelper.addPanelListener();
        mapHelper.bindMapStatusListener();
        // The order card, locate button and location client are set up only while the fragment is
        // attached, because getActivity is used inside them.
        if (isAdded()) {
            refreshOrderCard();
            bindLocateButton();
            // Reset so the next fix recentres and zooms the map once, even when the view is
            // recreated.
            firstLocate = true;
            initLocationClient();
        }
        // A long press on the title opens the log screen in debug builds and uploads logs
        // otherwise; returning false leaves the long click unconsumed.
        if (MyApplication.debug) {
            ivTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    startActivity(new Intent(getActivity(), LogActivity.class));
                    return false;
                }
            });
        } else {
            ivTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUploader.uploadLog();
                    return false;
                }
            });
        }
        // With a stored city, its return parking lots are requested at once (action 1) before any
        // location fix arrives.
        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            loadParkLots(cityId);
        }
        return rootView;
    }

    /**
     * 初始化定位
     */
    private void initLocationClient() {
        // Only configures the client; fixes do not arrive until startLocation is called from
        // onResume or the permission callback.
        showAddress("正在搜索当前位置...");
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption locOpt = new LocationClientOption();
        // 设置定位模式
        locOpt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的定位结果是百度经纬度
        locOpt.setCoorType("bd09ll");
        // 5s刷新一次
        locOpt.setScanSpan(5000);
        // 打开GPS
        locOpt.setOpenGps(true);
        // The address is requested because onReceiveLocation shows getAddrStr in the address bar.
        locOpt.setIsNeedAddress(true);
        locOpt.setLocationNotify(false);
        locationClient.setLocOption(locOpt);
    }

    /**
     * 刷新车辆
     */
    public void refreshCarList() {
        // Logged-out users are sent to login instead of opening the car list that case 4 has just
        // filled.
        if (UserPrefs.getUserId().equals("-1")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            mapHelper.showCarList();
        }
    }

    /**
     * 根据位置获取当前城市 baidu接口
     */
    public void requestCityByLocation(String latitude, String longitude) {
        // Resolves a city id from coordinates; the reply is handled in loadNetData case 0, which
        // may save a new city and reload map cars.
        RequestMap params = new RequestMap();
        params.put("lat", latitude);
        params.put("lng", longitude);
        // The token is computed from the endpoint path and the lat and lng already put, then added
        // as one more parameter.
        String signed = RequestSigner.signRequest("bagechuxing/city/gpsCityByBaidu", params);
        params.put("token", signed);
        new GpsModel(this, params, 0);
    }

    /**
     * 城市切换，获取当前城市所有的车辆
     *
     * @param cityId
     */
    public void onCityChanged(String cityId) {
        // Only acts when hosted by MainActivity: it leaves map mode and requests the city's map
        // cars as action 17.
        if (getActivity() instanceof MainActivity) {
            mapHelper.setMapMode(false);
            loadMapCars(cityId);
        }
    }

    /**
     * 获取广告
     *
     * @param isShowNetDialog
     */
    private void loadAdvertise(boolean isShowNetDialog) {
        // With isShowNetDialog true, the request is linked to the activity for a network dialog,
        // as when the car image is tapped.
        RequestMap params = new RequestMap();
        if (isShowNetDialog) {
            params.setShowNetDialog(getActivity());
        }
        params.put("imagesType", "2");
        params.put("token", RequestSigner.signRequest("bagechuxing/advertisement/advertisementList", params));
        new AdveriseModel(this, params, 16);
    }

    // 地图加载当前城市所有的车辆
    private void loadMapCars(String cityId) {
        RequestMap params = new RequestMap();
        try {
            // The zoom level chooses what the server returns, with the same threshold used in case
            // 17: at zoom 15 isOnlyShowPark is "0", so vehicles come back; at zoom 14 it is "1",
            // so only parks come back.
            if (baiduMap.getMapStatus().zoom > 14) {
                params.put("isOnlyShowPark", "0");//0:显示车辆。1：只显示停车点
            } else {
                params.put("isOnlyShowPark", "1");
            }
            // Cleared so that only parks visible in the current viewport go into this request.
            parkingList.clear();
            if (baiduMap != null) {
                Projection projection = baiduMap.getProjection();
                if (projection != null) {
                    // The viewport is turned into bounds from its top-right and bottom-left
                    // corners so the map can list the markers inside it.
                    LatLng topRight = MapCornerUtil.topRightCorner(projection, getActivity());
                    LatLng bottomLeft = MapCornerUtil.bottomLeftCorner(projection, getActivity());
                    LatLngBounds bounds = new LatLngBounds.Builder()
                            .include(topRight)
                            .include(bottomLeft)
                            .build();

                    List<Marker> markerInBound = baiduMap.getMarkersInBounds(bounds);
                    if (markerInBound != null) {
                        // Each visible marker is looked up in the helper's park-marker map;
                        // markers with no park bean, such as vehicle markers, add nothing, and the
                        // inner loop stops at the first hit.
                        HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean> parkMarkers = mapHelper.getParkMarkers();
                        for (int i = 0; i < markerInBound.size(); i++) {
                            Marker marker = markerInBound.get(i);
                            for (int j = 0; j < parkMarkers.size(); j++) {
                                GetMapCarListBean.DataBean.ParkingListBean bean = parkMarkers.get(marker);
                                if (bean != null) {
                                    parkingList.add(bean);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // The visible park ids are sent as comma-joined lists split by parktype. For ids 3 and
            // 7 with type 0 and id 9 with type 1, parks is "3,7" and brands is "9"; the substring
            // drops the trailing comma.
            if (parkingList.isEmpty()) {
                params.put("parks", "");
                params.put("brands", "");
            } else {
                StringBuffer parks = new StringBuffer();
                StringBuffer brands = new StringBuffer();
                for (GetMapCarListBean.DataBean.ParkingListBean bean : parkingList) {
                    if (bean.getParktype() == 0) {
                        parks.append(bean.getId()).append(",");
                    } else {
                        brands.append(bean.getId()).append(",");
                    }
                }
                if (parks.length() == 0) {
                    params.put("parks", "");
                } else {
                    params.put("parks", parks.substring(0, parks.length() - 1));
                }
                if (brands.length() == 0) {
                    params.put("brands", "");
                } else {
                    params.put("brands", brands.substring(0, brands.length() - 1));
                }
            }
        } catch (Exception e) {
            params.put("parks", "");
            params.put("brands", "");
            e.printStackTrace();
        } finally {
            // cityId and the token are put in finally so the request goes out on both paths; the
            // token is computed after every other parameter is in place, and the reply arrives as
            // action 17.
            params.put("cityId", cityId);
            params.put("token", RequestSigner.signRequest("bagechuxing/vehicle/canRentCars2", params));
            new GetMapCarListModel(this, params, 17);
        }
    }

    /**
     * 加载可租赁或者可预约的车辆
     *
     * @param cityId
     * @param isShowDialog
     */
    public void loadCanRentCars(String cityId, boolean isShowDialog) {
        // Needs MyApplication.currentLocation, which onReceiveLocation sets; without a fix the
        // dialog is closed, "定位失败" is shown and no request is sent.
        RequestMap params = new RequestMap();
        if (isShowDialog) {
            showDialog(getActivity(), true, "正在获取车辆信息...");
        }
        params.put("cityId", cityId);
        if (MyApplication.currentLocation == null) {
            dismissDialog();
            toast("定位失败");
        } else {
            params.put("latitude", String.valueOf(MyApplication.currentLocation.latitude));
            params.put("longitude", String.valueOf(MyApplication.currentLocation.longitude));
            // 获取可预约、可租赁的车辆列表 新接口
            params.put("token", RequestSigner.signRequest("bagechuxing/vehicle/canRentCarList2New", params));
            // Map interaction stays disabled until loadNetData case 4 or onErrorCallBack action 4
            // turns it back on.
            mapHelper.setMapEnabled(false);
            new GetCanCarListModel(this, params, 4);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view that was inflated without a parent, so the same view can be added
        // again if onCreateView runs once more.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (mapHelper != null) {
            mapHelper.destroySearch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        com.a.a.a.a().a(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            toolbar.setTitle("");
        }
        if (null != bMapView) {
            bMapView.onResume();
        }
        // Map mode follows the sliding panel: when the panel is HIDDEN map mode is off, and in any
        // other state it is on.
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            mapHelper.setMapMode(false);
        } else {
            mapHelper.setMapMode(true);
        }

        // If the first check returns true, location starts at once; otherwise both location
        // permissions are passed with a callback whose no-argument method starts location and
        // whose one-argument method shows a toast.
        if (com.a.a.a
                .a()
                .a(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

            startLocation();
            locationGranted = true;

        } else {

            com.a.a.a
                    .a()
                    .a(getActivity(),
                            new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            new com.a.a.b() {

                                @Override
                                public void a() {

                                    startLocation();
                                    locationGranted = true;
                                }

                                @Override
                                public void a(String permission) {
                                    BaseHomeRentalFragment.this
                                            .toast("需要定位权限才能订车");
                                }
                            });
        }
        // Orders are reloaded on each resume as action 5; loadOrders hides the order card first,
        // so an order that has ended disappears when the reply has no matching order.
        loadOrders(5);

        // A stored city has its map cars reloaded on each resume.
        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            onCityChanged(cityId);
        }

        // The company check runs only for logged-in users; the reply is handled in case 18.
        String userId = UserPrefs.getUserId();
        if (!TextUtils.equals(userId, "-1")) {
            checkCompanyCustomer(userId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops fixes while paused; this relies on locationClient and baiduMap having been set in
        // onCreateView.
        stopLocation();
        if (null != bMapView) {
            bMapView.onPause();
        }
    }

    /**
     * Unregisters the listener as well as stopping the client; startLocation registers it again,
     * so the pair can run on every pause and resume.
     */
    private void stopLocation() {
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this); // 注销掉监听
    }

    /**
     * 定位
     */
    private void startLocation() {
        // Enables the my-location layer before the client starts, so the data set in
        // onReceiveLocation can be drawn.
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView; the map view is destroyed here rather than in
        // onDestroyView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != bMapView) {
            bMapView.onDestroy();
        }
    }

    /**
     * 绑定本地定位按钮
     */
    protected void bindLocateButton() {
        btnShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateMe();
            }
        });
    }

    /**
     * 定位到当前位置
     */
    private void locateMe() {
        // Steps run in this order: the address bar is reset, the helper recentres, orders reload
        // with a dialog, and the city's cars reload; only then, if permission was granted, the map
        // zooms to 15 and follows the user.
        showAddress("正在搜索当前位置...");
        mapHelper.resetToMyLocation();
        loadCustomerOrder();// 重新加载订单
        String cityId = UserPrefs.getCityId();
        if (isNotEmpty(cityId)) {
            onCityChanged(cityId);
        }
        if (!locationGranted) {
            toast("需要定位权限才能订车");
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().zoom(15).build()));
            locationConfig = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
            baiduMap.setMyLocationConfigeration(locationConfig);
        }
    }

    /**
     * With no current order the card is just hidden; with an order but an empty id nothing
     * happens.
     */
    @OnClick(R.id.rl_has_order)
    public void onOrderClick() {
        if (currentOrder != null) {
            String orderId = currentOrder.getId();
            if (isNotEmpty(orderId)) {
                openOrderDetail(orderId, currentOrder.getIsFirstUnLock(), currentOrder.getOrderstatus());
            }
        } else {
            rlHasOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 根据订单状态打开不同的订单详情页
     *
     * @param orderId
     */
    private void openOrderDetail(String orderId, int isFirstUnlock, String orderStatus) {
        // isFirstUnlock 0 with status "0" or "10" opens OrderLineDetailActivity; for example
        // isFirstUnlock 1 with status "0", or 0 with status "20", opens OrderDetailActivity
        // instead.
        if (isFirstUnlock == 0 && (TextUtils.equals("0", orderStatus) || TextUtils.equals("10", orderStatus))) {
            OrderLineDetailActivity.start(getActivity(), orderId);
        } else {
            OrderDetailActivity.skipToActivity(getActivity(), orderId, false);
        }
    }

    /**
     * 加载用户订单，判断是否有下单或用车中的订单
     */
    private void loadCustomerOrder() {
        // Sends the same order request as loadOrders with action 5, but it shows a dialog and does
        // not hide the current card first; logged-out users send nothing.
        RequestMap params = new RequestMap();
        if (!UserPrefs.getUserId().equals("-1")) {
            showDialog(getActivity(), true);
            params.put("customerId", UserPrefs.getUserId());
            params.put("token", RequestSigner.signRequest("bagechuxing/order/getOrderList",
                    params));
            params.put("orderStatus", "1");
            new OrderModel(this, params,
                    5);
        }
    }

    /**
     * 加载订单
     */
    public void loadOrders(int requestAction) {
        // The card is cleared before the request, so it stays hidden if the user is logged out or
        // the reply holds no order with reserveOrder "0".
        clearOrderView();
        RequestMap params = new RequestMap();
        if (!UserPrefs.getUserId().equals("-1")) {
            params.put("customerId", UserPrefs.getUserId());
            params.put("token", RequestSigner.signRequest("bagechuxing/order/getOrderList", params));
            params.put("orderStatus", "1");
            new OrderModel(this, params, requestAction);
        }
    }

    @Override
    public void loadNetData(Object data, int action) {
        // MainActivity's dialog is closed for every reply, whatever its action.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissDialog();
        }
        switch (action) {
            case 0:
                GpsCityBean gps = (GpsCityBean) data;
                if (gps != null) {
                    // "10000" is treated as the success code in every case below.
                    if (gps.getCode().equals("10000")) {
                        GpsCityBean.DataEntity gpsdata = gps.getData();
                        String cityId = gpsdata.getId();
                        String cityName = gpsdata.getCityName();
                        // Parking lots are reloaded only when the resolved city differs from the
                        // stored one, since onCreateView already loaded the stored city's lots.
                        if (!TextUtils.equals(cityId, UserPrefs.getCityId())) {
                            loadParkLots(cityId);
                        }
                        // rentalCityId keeps the first city resolved; later lookups do not
                        // overwrite it.
                        if (TextUtils.isEmpty(AppConstants.rentalCityId)) {
                            AppConstants.rentalCityId = cityId;
                        }
                        // The city is saved and its map cars loaded only when both the id and the
                        // name are present.
                        if (!TextUtils.isEmpty(cityId) && isNotEmpty(cityName)) {
                            if (null == shareCity) {
                                shareCity = new ShareCityBean();
                            }
                            shareCity.setCityName(cityName);
                            shareCity.setCityId(cityId);
                            UserPrefs.saveCity(shareCity);
                            loadMapCars(cityId);
                        }
                    } else if (TextUtils.equals(gps.getCode(), "10006")) {
                        mapHelper.setCars(null);
                        if (null == shareCity) {
                            shareCity = new ShareCityBean();
                        }
                        shareCity.setCityName("");
                        shareCity.setCityId("");
                        UserPrefs.saveCity(shareCity);
                    } else {
                        if (null == shareCity) {
                            shareCity = new ShareCityBean();
                        }
                        shareCity.setCityName("");
                        shareCity.setCityId("");
                        UserPrefs.saveCity(shareCity);
                        toast(gps.getMessage());
                    }

                }
                break;

            case 1:
                GetCityCarInfoParBean parkBean = (GetCityCarInfoParBean) data;

                if (TextUtils.equals("10000", parkBean.getCode())) {
                    List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations = parkBean
                            .getParkLocations();
                    // Park locations are stored as JSON before drawParkRanges is called; an empty
                    // list stores "" and clears the ranges. Replies without code "10000" change
                    // nothing.
                    if (parkLocations != null && parkLocations.size() > 0) {
                        ReturnAreaStore.setReturnArea(GsonHelper.toJson(parkBean));

                        mapHelper.drawParkRanges();
                    } else {
                        ReturnAreaStore.setReturnArea("");
                        mapHelper.clearParkRanges();
                    }
                }
                break;

            case 4:
                // The map is re-enabled first, so every outcome of this case undoes the lock set
                // in loadCanRentCars.
                mapHelper.setMapEnabled(true);
                if (rentMode == 0) {
                    // The selected car is cleared before the new list replaces the old one.
                    mapHelper.setSelectedCar((GetCanCarListBean.DataBean.ListBean) null);

                    GetCanCarListBean canCarList = (GetCanCarListBean) data;
                    if (canCarList == null) {
                        dismissDialog();
                        return;
                    }
                    if ("10000".equals(canCarList.getCode())) {
                        GetCanCarListBean.DataBean dataBean = canCarList.getData();
                        if (dataBean == null) {
                            dismissDialog();
                            return;
                        }
                        List<GetCanCarListBean.DataBean.ListBean> carList = dataBean
                                .getList();
                        mapHelper.setCars(carList);
                        // refreshCarList opens login for logged-out users; otherwise it shows the
                        // list just set.
                        refreshCarList();
                    } else {
                        dismissDialog();
                        toast(canCarList.getMessage());
                    }
                }
                break;

            case 5:
                OrderBean orderData = (OrderBean) data;
                if (orderData.getCode().equals("10000")) {
                    OrderBean.DataEntity orderPage = orderData.getData();
                    if (orderPage != null) {
                        List<OrderBean.DataEntity.ListEntity> orderlist = orderPage.getList();
                        // The loop keeps the last order whose reserveOrder is "0": for values "1",
                        // "0", "0" currentOrder becomes the third order, and bindOrder runs for
                        // both matches.
                        if (orderlist != null && orderlist.size() > 0) {
                            int size = orderlist.size();
                            for (int i = 0; i < size; i++) {
                                OrderBean.DataEntity.ListEntity order = orderlist.get(i);
                                String reserveOrder = order.getReserveOrder();
                                if ("0".equals(reserveOrder)) {
                                    currentOrder = order;

                                    if (rentMode == 0) {
                                        // 区分预订和实时订单下使用不同的订单容器
                                        if (rlHasOrder != null) {
                                            rlHasOrder.setVisibility(View.VISIBLE);
                                        }
                                        bindOrder(currentOrder, tvOrderStatus);
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case 16:
                AdveriseBean advertise = (AdveriseBean) data;
                if ("10000".equals(advertise.getCode())) {
                    AdveriseBean.DataBean dataBean = advertise.getData();
                    if (dataBean != null) {
                        List<AdveriseBean.DataBean.ListBean> list = dataBean.getList();
                        if (list != null && list.size() > 0) {
                            // Only adverts with a non-empty image path are passed on; if none have
                            // one, no dialog is shown.
                            List<AdveriseBean.DataBean.ListBean> advertsWithImage = new ArrayList<>();
                            for (AdveriseBean.DataBean.ListBean advert : list) {
                                String imagesPath = advert.getImagesPath();
                                if (!TextUtils.isEmpty(imagesPath)) {
                                    advertsWithImage.add(advert);
                                }
                            }
                            if (advertsWithImage.size() > 0) {
                                AdversimentDialog dialog = AdversimentDialog.newInstance(getActivity(), advertsWithImage);
                                if (getActivity() != null) {
                                    dialog.showFragment(getActivity(), dialog);
                                }
                            }
                        }
                    }
                }
                break;

            case 17:
                dismissDialog();
                mapHelper.setSelectedCar((GetCanCarListBean.DataBean.ListBean) null);
                GetMapCarListBean mapcarlist = (GetMapCarListBean) data;
                if (mapcarlist != null && TextUtils.equals(mapcarlist.getCode(), "10000")) {
                    GetMapCarListBean.DataBean mapcardata = mapcarlist.getData();
                    if (mapcardata != null) {
                        mapHelper.clearVehicleMarkers();
                        mapHelper.clearParkMarkers();
                        try {
                            // Same zoom threshold as the request: at zoom 16 vehicles are drawn
                            // and parks cleared; at zoom 14 only parks are drawn.
                            if (baiduMap.getMapStatus().zoom > 14) {
                                List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList = mapcardata.getVehicleList();
                                mapHelper.drawVehicleMarkers(vehicleList);
                                mapHelper.drawParkMarkers(null);
                            } else {
                                mapHelper.drawVehicleMarkers(null);
                                List<GetMapCarListBean.DataBean.ParkingListBean> parks = mapcardata.getParkingList();
                                mapHelper.drawParkMarkers(parks);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 18:
                IsCompanyBean bean = (IsCompanyBean) data;
                if (TextUtils.equals(bean.getCode(), "10000")) {
                    IsCompanyBean.DataBean company = bean.getData();
                    if (company != null) {
                        // The company flag and company name are stored for later screens; a
                        // missing data block leaves the stored values unchanged.
                        String isCompanyCustomer = company.getIsCompanyCustomer();
                        UserPrefs.setIsEnterprise(isCompanyCustomer);
                        String companyName = company.getCompanyName();
                        UserPrefs.setEnterpriseName(companyName);
                    }
                }
                break;
        }
    }

    private void clearOrderView() {
        // Resets only when both the order and the card view exist; otherwise the state is left as
        // it is.
        if (currentOrder != null && rlHasOrder != null) {
            currentOrder = null;
            rlHasOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Car info text falls back to placeholders for a missing name or plate: model "A" with an
     * empty plate gives "A/暂无车牌号".
     */
    public void bindOrder(OrderBean.DataEntity.ListEntity curOrderBean, final TextView tvOrderStatus) {
        String ordercost = curOrderBean.getOrdercost();
        String modelname = curOrderBean.getModelname();
        String plateNumber = curOrderBean.getPlateNumber();

        if (!TextUtils.isEmpty(modelname)) {
            if (!TextUtils.isEmpty(plateNumber)) {
                tvCarInfo.setText(modelname + "/" + plateNumber);
            } else {
                tvCarInfo.setText(modelname + "/" + "暂无车牌号");
            }
        } else {
            if (!TextUtils.isEmpty(plateNumber)) {
                tvCarInfo.setText("暂无车名" + "/" + plateNumber);
            } else {
                tvCarInfo.setText("暂无车名" + "/" + "暂无车牌号");
            }
        }

        curOrderBean.getImgurl();

        // 支付金额
        if (isNotEmpty(ordercost)) {
            // A cost that is not numeric throws NumberFormatException here, because this method
            // does not catch it.
            double price = Double.valueOf(ordercost);
            tvPrice.setText("¥" + AppUtils.formatPriceFixed(price));
        }

        String orderstatus = curOrderBean.getOrderstatus();
        if (!TextUtils.isEmpty(orderstatus)) {
            // Status codes map to labels, with 20 and 30 both showing "待付"; any other value leaves
            // the previous label unchanged, and a non-numeric status throws NumberFormatException.
            int status = Integer.valueOf(orderstatus);
            switch (status) {
                case 0:
                    tvOrderStatus.setText("待取");
                    break;
                case 10:
                    tvOrderStatus.setText("计费");
                    break;
                case 20:
                    tvOrderStatus.setText("待付");
                    break;
                case 30:
                    tvOrderStatus.setText("待付");
                    break;
                case 40:
                    tvOrderStatus.setText("已取消");
                    break;
                case 50:
                    tvOrderStatus.setText("已完成");
                    break;
            }

        }
    }

    /**
     * 刷新订单信息
     */
    public void refreshOrderCard() {
        // Shows or hides the card from currentOrder as it is now, without any network call, and
        // resets the button label.
        if (currentOrder != null) {
            rlHasOrder.setVisibility(View.VISIBLE);
            bindOrder(currentOrder, tvOrderStatus);
        } else {
            rlHasOrder.setVisibility(View.GONE);
        }
        tvRentalCar.setText("一键选车");
    }

    @OnClick(R.id.iv_close_map)
    public void onClickClose() {
        // Leaves map mode; onResume sets the mode again from the panel state.
        mapHelper.setMapMode(false);
    }

    /**
     * For a posted PoiInfo, logged-out users go to login; otherwise the map centres on the place
     * at zoom 15 and shows its address.
     */
    public void onEventMainThread(PoiInfo poi) {
        if (UserPrefs.getUserId().equals("-1")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            LatLng latLng = poi.location;
            baiduMap.setMapStatus(MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(latLng)
                            .zoom(15).build()));
            showAddress(poi.address);
        }
    }

    /**
     * Coordinates arrive as strings; the map moves only when both are non-empty, and non-numeric
     * text throws NumberFormatException from parseDouble.
     */
    public void onEventMainThread(OpenParkBean.DataBean dataBean) {
        if (UserPrefs.getUserId().equals("-1")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            String parkLatitude = dataBean.getParkLatitude();
            String parkLongitude = dataBean.getParkLongitude();
            if (isNotEmpty(parkLatitude) && isNotEmpty(parkLongitude)) {
                double lat = Double.parseDouble(parkLatitude);
                double lon = Double.parseDouble(parkLongitude);
                LatLng latLng = new LatLng(lat, lon);
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().target(latLng)
                                .zoom(15).build()));
                showAddress(dataBean.getDetailLocation());
            }
        }
    }

    /**
     * Besides centring on the park, this asks for the park's city, so loadNetData case 0 may
     * switch the stored city and reload map cars.
     */
    public void onEventMainThread(GetMapCarListBean.DataBean.ParkingListBean parkMarker) {
        if (UserPrefs.getUserId().equals("-1")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            String latitude = parkMarker.getLatitude();
            String longitude = parkMarker.getLongitude();
            if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
                double lat = Double.parseDouble(latitude);
                double lon = Double.parseDouble(longitude);
                LatLng latLng = new LatLng(lat, lon);
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().target(latLng)
                                .zoom(15).build()));
                showAddress(parkMarker.getPosition());
                requestCityByLocation(latitude, longitude);
            }
        }
    }

    /**
     * Null-guarded because a location fix or an event can arrive after the views are unbound.
     */
    public void showAddress(String fullAdress) {
        if (tvAdressLocation != null) {
            tvAdressLocation.setText(fullAdress);
        }
    }

    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    @Override
    public void onErrorCallBack(String errorMsg, String errorCode, int action) {
        // Only action 4 needs recovery here: it re-enables the map locked in loadCanRentCars and
        // closes its dialog. Other failures are ignored.
        switch (action) {
            case 4:
                mapHelper.setMapEnabled(true);
                dismissDialog();
                break;
        }
    }

    /**
     * The customer id is signed into the token; the reply is handled in loadNetData case 18.
     */
    private void checkCompanyCustomer(String id) {
        RequestMap params = new RequestMap();
        params.put("id", id);
        params.put("token", RequestSigner.signRequest(
                "bagechuxing/customer/isCompanyCustomer", params));
        new IsCompanyModel(this, params,
                18);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != location) {
            // Each fix is stored application-wide and posted on EventBus for other listeners, and
            // loadCanRentCars reads it later.
            MyApplication.currentLocation = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MyApplication.currentCity = location.getCity();
            showAddress(location.getAddrStr());

            EventBus.getDefault().post(MyApplication.currentLocation);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix after onCreateView centres the map at zoom 15 in FOLLOWING mode;
            // later fixes use NORMAL mode.
            if (firstLocate) {
                firstLocate = false;
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().target(MyApplication.currentLocation).zoom(15).build()));
                locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
            } else {
                locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            }
            baiduMap.setMyLocationConfigeration(locationConfig);
        }
    }

    ;

    /**
     * 选择还车地点
     */
    @OnClick(R.id.rl_adress)
    void addressClick() {
        // Opens the park picker with the current rent mode.
        CityCarParkActivity.start(getActivity(), rentMode);
    }

    /**
     * 获取还车点信息
     */
    private void loadParkLots(String cityId) {
        // An empty city id sends nothing; otherwise the reply is handled in loadNetData case 1.
        if (!TextUtils.isEmpty(cityId)) {
            RequestMap params = new RequestMap();
            params.put("cityId", cityId);
            params.put("token", RequestSigner.signRequest("bagechuxing/carRental/findParkinglot2",
                    params));
            new GetCityCarInfoModel(this, params, 1);
        }
    }

    /**
     * 广告
     */
    @OnClick(R.id.iv_car)
    void activiesOnclick() {
        // Unlike the first load in onCreateView, this tap shows the network dialog while the
        // adverts load.
        loadAdvertise(true);
    }
}
