/*
 * Shows an order's car on a Baidu map, with a walking route from the device's position to it, and
 * embeds an order detail fragment in the same container. onCreateView binds views, embeds
 * OrderDetailFragment and starts location updates. Each non-null device fix is stored in
 * MyApplication.currentLocation and posted on the EventBus. Each car location reported by the
 * detail fragment replaces the car marker and starts a walking route search, and RouteOverlay
 * draws the result. initMap must build the map and location client before startLocation runs, and
 * onResume and onPause start and stop location in pairs.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.adapter.MapAppAdapter;
import cn.solvavan.app.bean.LatLonPoint;
import cn.solvavan.app.overlay.RouteOverlay;
import cn.solvavan.app.util.MapNavUtils;
import cn.solvavan.app.ui.activity.OrderDetailFragment;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import commonlibrary.event.EventBus;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalleria.library.fragment.BaseFragment;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.List;

/**
 * 订单路线页：显示车辆位置和到车辆的步行路线
 */
public class OrderLineFragment extends BaseFragment implements BDLocationListener,
        BaiduMap.OnMarkerClickListener,OnGetRoutePlanResultListener{
    @BindView(R.id.fl_content_map)
    FrameLayout flContent;
    /**
     * Created once by showDetailFragment. Its car location callback drives the marker and the
     * route search, and openMap reads the car's Baidu and GPS coordinates from it.
     */
    private OrderDetailFragment detailFragment;
    /**
     * Cleared by the first non-null fix in onReceiveLocation, so only that fix zooms the map.
     */
    public boolean isFirstLocation = true;
    @BindView(R.id.iv_close_map)
    ImageView ivCloseMap;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.tv_open_map)
    LinearLayout openMapView;
    private LocationClient locationClient = null;
    private BaiduMap baiduMap;
    private MyLocationConfiguration myLocationConfig;

    private String orderId;
    private View rootView;
    private RoutePlanSearch routePlanSearch;
    /**
     * First route line of the latest successful walking search.
     */
    private WalkingRouteLine routeLine;
    /**
     * Drawing of the latest route. Each walking result removes its overlays before anything else,
     * so the map never shows two routes at once.
     */
    private RouteOverlay routeOverlay;
    /** The car's marker from the latest car location report. */
    private Overlay carOverlay;
    /**
     * Makes the route-planning progress dialog show only for the first car location report that
     * can be routed, one after a device fix. Later reports replan without showing it again.
     */
    private boolean needShowRouteDialog = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail_map, null);
        ButterKnife.bind(this, rootView);
        // Starts in detail-only mode: the map stays hidden until the first car location report
        // switches it on.
        switchMapMode(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("orderId");
        }
        // orderId has to be read before this call, because the detail fragment is created with it.
        showDetailFragment();
        // initMap must run before startLocation, which uses baiduMap and locationClient.
        initMap();
        startLocation();
        return rootView;
    }

    /**
     * Only runs while attached, because initLocation needs getActivity().
     */
    private void initMap() {
        if (isAdded()) {
            mapView.showZoomControls(false);
            baiduMap = mapView.getMap();
            // A tap on any marker reopens the detail fragment. With rotate and overlook gestures
            // off, the user cannot rotate or tilt the map.
            baiduMap.setOnMarkerClickListener(this);
            UiSettings uiSettings = baiduMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setOverlookingGesturesEnabled(false);
            initLocation();
            // Search results come back to this fragment's onGetWalkingRouteResult.
            routePlanSearch = RoutePlanSearch.newInstance();
            routePlanSearch.setOnGetRoutePlanResultListener(this);
        }
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll asks for Baidu coordinates, the same system as the map overlays and the LatLng
        // kept in MyApplication.currentLocation.
        option.setCoorType("bd09ll");
        // A scan span of 5000 ms asks for a fix about every five seconds, so onReceiveLocation
        // runs again and again while the client is started.
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setLocationNotify(false);
        locationClient.setLocOption(option);
    }

    private void setFlContentVisible(boolean visible){
        if (flContent != null){
            if (visible){
                flContent.setVisibility(View.VISIBLE);
            }else {
                flContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates and attaches the detail fragment only on the first call. Later calls, from a marker
     * tap or a route result, only make the container visible again.
     */
    public void showDetailFragment() {
            if (detailFragment == null) {
                detailFragment = OrderDetailFragment.getInstanceFragment(getActivity(), orderId);
                showFragment(getActivity(), detailFragment, R.id.fl_content_map);
                detailFragment.setCarLocationListener(new OrderDetailFragment.CarLocationListener() {
                    @Override
                    public void onCarLocationChanged(String latitude, String longitude, int gastancestatus, boolean onEvent) {
                        LatLng latLng;
                        // Each car location report moves the car's marker and starts a new route
                        // search.
                        if (needShowRouteDialog && MyApplication.currentLocation != null) {
                            needShowRouteDialog = false;
                            showDialog("\u8def\u7ebf\u89c4\u5212\u4e2d...");
                        }
                        // Any report, even one with empty coordinates, switches to map mode.
                        switchMapMode(true);
                        if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
                            // A non-numeric string makes Double.valueOf throw
                            // NumberFormatException.
                            double doubleLatitude = Double.valueOf(latitude);
                            double doubleLongitude = Double.valueOf(longitude);
                            BitmapDescriptor carMarker = null;
                            // The on-event flag wins. Otherwise gastancestatus 1 picks the oil
                            // icon and any other value the plain icon; for example, onEvent false
                            // with gastancestatus 1 gives icon_car_location_oil.
                            if (onEvent) {
                                carMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_onevent_car_location);
                            } else if (gastancestatus == 1) {
                                carMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location_oil);
                            } else {
                                carMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
                            }
                            latLng = new LatLng(doubleLatitude, doubleLongitude);
                            MarkerOptions options = new MarkerOptions().position(latLng).icon(carMarker);
                            // The previous marker is removed first, so the map keeps a single car
                            // marker.
                            if (carOverlay != null) {
                                carOverlay.remove();
                            }
                            carOverlay = baiduMap.addOverlay(options);
                            planWalkingRoute(doubleLatitude, doubleLongitude);
                        }
                    }
                });
            }
        setFlContentVisible(true);
    }

    /**
     * Enables the map's location layer so the data set in onReceiveLocation is drawn. It is called
     * from both onCreateView and onResume.
     */
    private void startLocation() {
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * This is called from onPause; onResume starts location again.
     */
    private void stopLocation() {
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
    }

    /**
     * Map mode hides the host's toolbar (only when the host is OrderLineDetailActivity) and shows
     * the close button, the open-map button and the map. The other mode reverses all of this. Each
     * view is null-checked first.
     */
    private void switchMapMode(boolean isMapMode) {
        OrderLineDetailActivity lineDetailActivity =null;
        if (getActivity() instanceof OrderLineDetailActivity){
            lineDetailActivity = (OrderLineDetailActivity) getActivity();
        }
        if (isMapMode) {
            if (lineDetailActivity != null) {
                lineDetailActivity.setToolBarVisible(View.GONE);
            }
            if (ivCloseMap != null) {
                ivCloseMap.setVisibility(View.VISIBLE);
                openMapView.setVisibility(View.VISIBLE);
            }
            if (mapView != null) {
                mapView.setVisibility(View.VISIBLE);
            }
        } else {
            if (lineDetailActivity != null) {
                lineDetailActivity.setToolBarVisible(View.VISIBLE);
            }
            if (ivCloseMap != null) {
                ivCloseMap.setVisibility(View.GONE);
                openMapView.setVisibility(View.GONE);
            }
            if (mapView != null) {
                mapView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The close button finishes the whole host activity, not just map mode.
     */
    @OnClick(R.id.iv_close_map)
    public void onClick() {
        getActivity().finish();
    }

    /**
     * 路径规划
     */
    protected void planWalkingRoute(double destinationLatitude, double destinationLongitude) {
        if (MyApplication.currentLocation != null) {
            float latitude = (float) MyApplication.currentLocation.latitude;
            float longitude = (float) MyApplication.currentLocation.longitude;
            PlanNode startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
            PlanNode endNode = PlanNode.withLocation(new LatLng(destinationLatitude, destinationLongitude));
            routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(startNode).to(endNode));
        }
    }


    /**
     * Lists map apps from MapAppAdapter, and the tapped position picks the action. Position 0
     * opens Baidu walking navigation, positions 1 and 2 pass the car's WGS coordinates to
     * MapNavUtils, and position 3 only closes the list.
     */
    @OnClick(R.id.tv_open_map)
    void openMap() {
        DialogPlus
                .newDialog(getActivity())
                .setAdapter(new MapAppAdapter(getActivity()))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Both navigations start from the device position, so they wait for a fix.
                        if (position < 2 && MyApplication.currentLocation == null) {
                            toast("\u5b9a\u4f4d\u5931\u8d25");
                            dialog.dismiss();
                            return;
                        }
                        switch (position) {
                            case 0://步行
                                // When the detail fragment gives no Baidu position, nothing opens
                                // and the list just closes.
                                LatLng latLng = detailFragment.getBaiduPosition();
                                if (latLng != null){
                                    NaviParaOption paraOption = new NaviParaOption()
                                            .startPoint(MyApplication.currentLocation)
                                            .endPoint(latLng);
                                    try {
                                        // A false result and BaiduMapAppNotSupportNaviException
                                        // both end in the same not-installed toast.
                                        boolean isSuccess = BaiduMapNavigation.openBaiduMapWalkNavi(paraOption,
                                                getActivity());
                                        if (!isSuccess){
                                            toast(getString(R.string.not_install_this_app));
                                        }
                                    } catch (BaiduMapAppNotSupportNaviException e) {
                                        e.printStackTrace();
                                        toast(getString(R.string.not_install_this_app));
                                    }
                                }
                                dialog.dismiss();
                                break;
                            case 1:
                                // Other map apps get the car's GPS coordinates converted to WGS.
                                // currentLocation is passed as Baidu coordinates.
                                LatLonPoint point1 = MapNavUtils.toWgsPoint(detailFragment.getCarGPSLat(), detailFragment.getCarGPSLon());
                                MapNavUtils.navigateBetween(getActivity(), MyApplication.currentLocation.latitude, MyApplication.currentLocation.longitude, point1.getWgLat(), point1.getWgLon());
                                dialog.dismiss();
                                break;
                            case 2:
                                // Needs no device fix: navigateTo gets only the car's WGS
                                // coordinates, as strings.
                                LatLonPoint point2 = MapNavUtils.toWgsPoint(detailFragment.getCarGPSLat(), detailFragment.getCarGPSLon());
                                MapNavUtils.navigateTo(getActivity(), String.valueOf(point2.getWgLat()), String.valueOf(point2.getWgLon()));
                                dialog.dismiss();
                                break;
                            case 3:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).setExpanded(false).create().show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets each resume, pause and destroy, so its rendering follows the fragment's
        // lifecycle.
        if (mapView != null)
            mapView.onResume();
        startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
        // Pairs with the startLocation call in onResume.
        stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        // The route search is released here. The location client was already stopped in onPause.
        if (routePlanSearch != null)
            routePlanSearch.destroy();
    }

    /**
     * Each non-null fix is published twice: stored in MyApplication.currentLocation, which
     * planWalkingRoute and openMap read, and posted on the EventBus. It then moves the map's
     * location dot, using the fix's radius and direction.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            MyApplication.currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            EventBus.getDefault().post(MyApplication.currentLocation);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix sets zoom 15. Both branches set the same NORMAL-mode
            // configuration, with direction shown and the default icon.
            if (isFirstLocation) {
                isFirstLocation = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.zoom(15f);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                myLocationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            } else {
                myLocationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            }
            baiduMap.setMyLocationConfigeration(myLocationConfig);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showDetailFragment();
        // Returning true consumes the tap.
        return true;
    }

    /**
     * The old route is cleared before the result is checked, so a failed search leaves no route.
     * On success the first route line is drawn and the map is fitted to it. The progress dialog is
     * hidden on every path, including an empty route list.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (routeOverlay != null) {
            routeOverlay.removeOverlays();
        }
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            toast("\u672a\u627e\u5230\u7ed3\u679c");
            hideDialog();
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
            if (routeLines != null && routeLines.size() > 0) {
                routeLine = routeLines.get(0);
                routeOverlay = new RouteOverlay(baiduMap);
                routeOverlay.setData(routeLine);
                routeOverlay.drawOverlays();
                showDetailFragment();
                routeOverlay.fitBoundsToOverlays();
            }
        }
        hideDialog();
    }

    /**
     * Only walkingSearch is called in this class, so this route callback and the ones below have
     * nothing to handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

}
