/*
 * Runs the map on a rental home screen. It draws markers for vehicles, bookable cars and parking
 * spots, draws return-area circles and polygons, plans walking routes and opens the car-list
 * dialog over the map. bindMap has to run before any call that reads the map, because it stores
 * the BaiduMap and registers this object as the marker and map click listener; the constructor
 * registers it as the route-plan listener. A marker click looks up the bean behind that marker. It
 * then shows a dialog for a locally known car, starts a network request whose answer comes back in
 * loadNetData, or posts the parking bean on the event bus. Sliding-panel state changes and
 * scroll-view touches share the touchEnabled flag, while cars, mode and rentalDialog are shared
 * between the paths that show the car list.
 */
package cn.solvavan.app.callback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.GetCityCarInfoParBean;
import cn.solvavan.app.bean.GetMapCarListBean;
import cn.solvavan.app.bean.ParkCoordBean;
import cn.solvavan.app.callback2.ScrollViewListener;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.overlay.RouteOverlay;
import cn.solvavan.app.model.GetCanCarListModel;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.user.ReturnAreaStore;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.util.ToastUtil;
import cn.solvavan.app.util.WatermarkUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

import commonlibrary.event.EventBus;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.VolleyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance receives dialog scroll callbacks, map clicks, marker clicks, route-plan results and
 * data-load results, so all of these callbacks read and write the same fields below.
 */
public class CarMapManager implements ScrollViewListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener, DataLoadCallback {
    /**
     * Stays null until bindMap runs; the drawing methods, setMapMode and the click handlers all
     * dereference it.
     */
    private BaiduMap map = null;
    private Activity activity;
    private UiSettings uiSettings;
    /**
     * Returned from the scroll view's touch listener installed in onScroll; true consumes the
     * touch so the scroll view does not handle it. The panel listener sets it false only when the
     * panel is EXPANDED, and the touch listener changes it only in that state.
     */
    public boolean touchEnabled = true;
    private BaseHomeRentalFragment fragment;
    /**
     * Holds the overlays added by drawParkRanges so clearParkRanges can remove them later; it is
     * created in the constructor, so neither method ever finds it null.
     */
    private List<Overlay> parkRangeOverlays;

    /**
     * Each map is keyed by the Marker object returned from addOverlay, so onMarkerClick can find
     * the bean a tapped marker was drawn for; the matching clear method removes every marker from
     * the map and then empties its map.
     */
    private HashMap<Marker, GetMapCarListBean.DataBean.VehicleListBean> vehicleMarkers = new HashMap<>();
    private HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean> parkMarkers = new HashMap<>();
    private HashMap<Marker, GetCanCarListBean.DataBean.ListBean> carMarkers = new HashMap<>();
    private boolean mapEnabled = true;
    /**
     * The single park-area circle or polygon drawn from a request 1001 response; a map click or
     * any marker click removes it, and each new draw overwrites the reference.
     */
    private Overlay routeAreaOverlay;

    public void setMapEnabled(boolean mapEnabled) {
        this.mapEnabled = mapEnabled;
    }

    /**
     * Selects the branch in showRentalDialog: only 0 shows the car list, and any other value makes
     * that method do nothing.
     */
    private int mode;
    private GetCanCarListBean.DataBean.ListBean selectedCar;
    /**
     * The parking bean of the last tapped marker, or null when the tap was not on a park marker;
     * drawPolygon and drawCircle recentre on it at zoom 14 when it is set.
     */
    private GetMapCarListBean.DataBean.ParkingListBean selectedPark;
    /**
     * Centre of the last finished pan or zoom, recorded only while the network is available;
     * reverseGeocode reads it, so it must be set before refreshAddress runs.
     */
    private LatLng mapCenter;

    /**
     * List supplied through setCars; showCarList, toggleCarMarkers and the local id lookup in
     * onMarkerClick all read it.
     */
    private List<GetCanCarListBean.DataBean.ListBean> cars;
    /**
     * Scroll view reported by the latest onScroll; the panel listener scrolls it back to the top
     * on ANCHORED, COLLAPSED and DRAGGING.
     */
    private ScrollView scrollView;
    private WalkingRouteLine walkingRoute;
    /**
     * Replaced by each successful walking result; clearRoute removes only the overlays of the most
     * recent one.
     */
    private RouteOverlay routeDrawer;
    private static CarMapManager instance;
    /**
     * Created in the constructor with this object as its listener and released by destroySearch.
     */
    private RoutePlanSearch routeSearch;

    /**
     * Turns off rotate and overlook gestures and registers this object for marker and map clicks;
     * call it before any other method that touches the map.
     */
    public void bindMap(BaiduMap map) {
        this.map = map;
        uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        this.map.setOnMarkerClickListener(this);
        this.map.setOnMapClickListener(this);
    }

    public void setCars(List<GetCanCarListBean.DataBean.ListBean> cars) {
        this.cars = cars;
    }

    public HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean> getParkMarkers() {
        return parkMarkers;
    }

    /**
     * When a pan or zoom finishes and the network is available, the new centre is recorded. Only
     * while the sliding panel is HIDDEN is the address also refreshed and the city requested from
     * the fragment, so moving the map while the car list is open only updates mapCenter.
     */
    public void bindMapStatusListener() {
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            float lastZoom;

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                lastZoom = mapStatus.zoom;
                if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                    mapCenter = mapStatus.target;
                    if (fragment.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        // The Runnable reads mapCenter when it runs, not when it is posted, so it
                        // uses the latest recorded centre.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshAddress();
                                // Coordinates are passed as decimal strings, latitude first.
                                fragment.requestCityByLocation(String.valueOf(mapCenter.latitude), String.valueOf(mapCenter.longitude));
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Builds a new manager on every call and stores it in the static field, so each call returns a
     * fresh object with empty marker maps and its own RoutePlanSearch.
     */
    public static CarMapManager getInstance(Activity activity, BaseHomeRentalFragment fragment) {
        instance = new CarMapManager(activity, fragment);
        return instance;
    }

    private CarMapManager(Activity activity, BaseHomeRentalFragment fragment) {
        this.activity = activity;
        if (routeAreaOverlay != null) {
            routeAreaOverlay.remove();
            routeAreaOverlay = null;
        }
        this.fragment = fragment;
        // Registering this as the route listener is what sends walking results from
        // planWalkingRoute to onGetWalkingRouteResult.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        parkRangeOverlays = new ArrayList<>();

    }

    /** Centres the map on the user's position, if it is known. */
    public void resetToMyLocation() {
        if (MyApplication.currentLocation != null) {
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(MyApplication.currentLocation).build()));
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * True for a non-null string of one or more characters; callers use it to guard
     * Double.valueOf, which would throw on an empty string.
     */
    public boolean isNonEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Removes the overlays of the last drawn route only; routeDrawer itself is kept until the next
     * successful walking result replaces it.
     */
    public void clearRoute() {
        if (routeDrawer != null) {
            routeDrawer.removeOverlays();
        }
    }

    /**
     * Markers are removed from the map before the lookup is cleared, so a later tap can never
     * resolve to a bean whose marker is gone.
     */
    public void clearVehicleMarkers() {
        if (vehicleMarkers != null && !vehicleMarkers.isEmpty()) {
            for (Marker marker : vehicleMarkers.keySet()) {
                marker.remove();
            }
            vehicleMarkers.clear();
        }
    }

    private void clearCarMarkers() {
        if (carMarkers != null && !carMarkers.isEmpty()) {
            for (Marker marker : carMarkers.keySet()) {
                marker.remove();
            }
            carMarkers.clear();
        }
    }

    /**
     * Same removal as the other clear methods, for parking markers.
     */
    public void clearParkMarkers() {
        if (parkMarkers != null && !parkMarkers.isEmpty()) {
            for (Marker marker : parkMarkers.keySet()) {
                marker.remove();
            }
        }
        parkMarkers.clear();
    }

    /**
     * Accepts a Serializable and ignores anything that is not a ListBean. A non-numeric coordinate
     * throws NumberFormatException out of this method. Without a current location nothing is
     * requested, and the route arrives later in onGetWalkingRouteResult.
     */
    public void planWalkingRoute(Serializable car) {
        if (!(car instanceof GetCanCarListBean.DataBean.ListBean)) {
            return;
        }
        GetCanCarListBean.DataBean.ListBean vehicle = (GetCanCarListBean.DataBean.ListBean) car;
        if (!TextUtils.isEmpty(vehicle.getLatitude()) && !TextUtils.isEmpty(vehicle.getLongitude())) {
            double latitude = Double.valueOf(vehicle.getLatitude());
            double longitude = Double.valueOf(vehicle.getLongitude());
            // Narrowing to float keeps about seven significant digits; near 116 degrees
            // neighbouring float values are roughly 0.0000076 apart, which is under a metre.
            float desLatitude = (float) latitude;
            float desLongitude = (float) longitude;
            if (MyApplication.currentLocation != null) {
                float orLatitude = (float) MyApplication.currentLocation.latitude;
                float orLongitude = (float) MyApplication.currentLocation.longitude;
                PlanNode startNode = PlanNode.withLocation(new LatLng(orLatitude, orLongitude));
                PlanNode endNode = PlanNode.withLocation(new LatLng(desLatitude, desLongitude));
                // The search runs asynchronously; this call only submits it.
                routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
            }
        }
    }

    /**
     * A non-empty list switches the screen into map mode and shows the dialog; a null or empty
     * list closes the loading dialog and shows a toast instead.
     */
    public void showCarList() {
        if (cars != null && cars.size() > 0) {
            setMapMode(true);
            showRentalDialog();
        } else {
            fragment.dismissDialog();
            fragment.toast("暂无车辆");
        }
    }

    /**
     * The dialog currently showing the car list; every path that shows a list replaces it, and
     * onGetWalkingRouteResult writes the walking time and distance into it.
     */
    TimeHomeRentalDialogFragment rentalDialog;
    /**
     * Public reference set by showRentalDialog; it points to the same list object as cars, not to
     * a copy.
     */
    public List<GetCanCarListBean.DataBean.ListBean> carList;

    /**
     * Only mode 0 builds the dialog, registers this as its scroll helper and fills it; in that
     * branch the loading dialog is dismissed whether or not the list is empty.
     */
    public void showRentalDialog() {
        switch (mode) {
            case 0:
                rentalDialog = new TimeHomeRentalDialogFragment();
                rentalDialog.setScrollHelper(this);
                rentalDialog.showFragment(fragment.getActivity(), rentalDialog, R.id.fl_content_map);
                carList = cars;
                if (carList != null && carList.size() > 0) {
                    // Car markers are drawn before the list is handed to the dialog, so the
                    // markers and the list come from the same cars list.
                    toggleCarMarkers(true);
                    rentalDialog.updateCarList(carList, null, 0);
                } else {
                    fragment.toast("暂无车辆");
                }
                fragment.dismissDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Showing hides the address bar and adds a marker for each car in cars; hiding brings the
     * address bar back and removes every car marker.
     */
    public void toggleCarMarkers(boolean visibility) {
        if (visibility) {
            fragment.rlAdress.setVisibility(View.GONE);
            drawCarMarkers(cars);
        } else {
            fragment.rlAdress.setVisibility(View.VISIBLE);
            clearCarMarkers();
        }
    }

    /**
     * Anchor 1.0 puts the anchor at the top and 0.7 puts it in the middle; the only anchors this
     * method sets are exactly 1.0f and 0.7f, so the == comparisons match them. Showing with any
     * other anchor moves it to the top and collapses. Hiding resets the anchor to 0.7 through
     * COLLAPSED before HIDDEN, so the next show takes the middle branch.
     */
    public void switchPanel(boolean show) {
        if (show) {
            fragment.slidingLayout.getAnchorPoint();
            if (fragment.slidingLayout.getAnchorPoint() == 1.0f) {
                //是否到顶部
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else if (fragment.slidingLayout.getAnchorPoint() == 0.7f) {
                //是否在中间
                if (fragment.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    // From HIDDEN or COLLAPSED the panel goes to COLLAPSED; every other state,
                    // such as EXPANDED or DRAGGING, falls back to ANCHORED.
                    fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else if (fragment.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            } else {
                //闪现到顶部
                fragment.slidingLayout.setAnchorPoint(1.0f);
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        } else {
            if (fragment.slidingLayout.getAnchorPoint() == 1.0f) {
                // The anchor is changed first, then the panel passes through COLLAPSED before
                // HIDDEN. For example, hiding from anchor 1.0 leaves anchor 0.7, so a later
                // switchPanel(true) on a HIDDEN panel collapses it rather than jumping to the top.
                fragment.slidingLayout.setAnchorPoint(0.7f);
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            } else if (fragment.slidingLayout.getAnchorPoint() == 0.7f) {
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            } else {
                fragment.slidingLayout.setAnchorPoint(0.7f);
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        }

    }


    /**
     * ANCHORED, COLLAPSED and DRAGGING all scroll the list to the top, show the slide indicator
     * and set touchEnabled. EXPANDED clears touchEnabled so the list can scroll, and hides the
     * indicator. Any other state ends car finding by clearing the route and car markers.
     */
    public void addPanelListener() {
        fragment.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    setDialogVisible(true);
                    VolleyLog.d("onPanelStateChanged", "ANCHORED<<<<<<<<<<<<");
                    touchEnabled = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Log.e("onPanelStateChanged", "COLLAPSED<<<<<<<<<<<<");
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    setDialogVisible(true);
                    touchEnabled = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    setDialogVisible(true);
                    VolleyLog.d("onPanelStateChanged", "DRAGGING<<<<<<<<<<<<");
                    touchEnabled = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    touchEnabled = false;
                    setDialogVisible(false);
                    VolleyLog.d("onPanelStateChanged", "EXPANDED<<<<<<<<<<<<");
                } else {
                    // This branch covers HIDDEN and any state not listed above;
                    // toggleCarMarkers(false) also brings the address bar back.
                    setDialogVisible(true);
                    clearRoute();
                    toggleCarMarkers(false);
                }
            }

        });
    }

    /**
     * Toggles only the dialog's slide indicator, not the dialog itself, and does nothing before a
     * dialog has been created.
     */
    public void setDialogVisible(boolean isVisible) {
        if (isVisible) {
            if (rentalDialog != null) {
                rentalDialog.setSlideIndicator(true);
            }
        } else {
            if (rentalDialog != null) {
                rentalDialog.setSlideIndicator(false);
            }
        }

    }

    /**
     * Acts only when the host activity is MainActivity. true hides the address bar, toolbar,
     * location and rent buttons, shows the close button and button container, and opens the panel.
     * false restores those views and hides the panel. The zoom is read first, so the map must
     * already be bound.
     */
    public void setMapMode(boolean isOnMapMode) {

        float currentZoom = map.getMapStatus().zoom;
        if (fragment.getActivity() instanceof MainActivity) {
            setOrderVisible(isOnMapMode);
            if (isOnMapMode) {
                //开始寻车
                fragment.ivCloseMap.setVisibility(View.VISIBLE);
                fragment.rlAdress.setVisibility(View.GONE);
                fragment.llBtnCotainer.setVisibility(View.VISIBLE);
                fragment.btnShowLocation.setVisibility(View.GONE);
                fragment.tvRentalCar.setVisibility(View.GONE);
                fragment.setToolbarVisibility(View.GONE);
                switchPanel(true);

            } else {
                //结束寻车

                if (currentZoom > 6.1f) {
                    fragment.rlAdress.setVisibility(View.VISIBLE);
                }
                fragment.setToolbarVisibility(View.VISIBLE);
                fragment.rlAdress.setVisibility(View.VISIBLE);
                fragment.llBtnCotainer.setVisibility(View.GONE);
                fragment.ivCloseMap.setVisibility(View.GONE);
                fragment.btnShowLocation.setVisibility(View.VISIBLE);
                fragment.tvRentalCar.setVisibility(View.VISIBLE);
                switchPanel(false);
            }
        }
    }

    /**
     * In map mode the order banner is always hidden; outside it the banner is shown only when the
     * fragment holds a current order.
     */
    private void setOrderVisible(boolean isOnMapMode) {
        if (isOnMapMode) {
            fragment.rlHasOrder.setVisibility(View.GONE);
        } else {
            if (fragment.currentOrder != null) {
                fragment.rlHasOrder.setVisibility(View.VISIBLE);
            } else {
                fragment.rlHasOrder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the dialog this object is registered with. It stores the scroll view, opens the
     * panel and installs a new touch listener each time.
     */
    @Override
    public void onScroll(ScrollView sv) {
        scrollView = sv;
        switchPanel(true);
        sv.setOnTouchListener(new View.OnTouchListener() {
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside EXPANDED the listener changes nothing and returns the flag last set by
                // the panel listener.
                if (fragment.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int scrollY = v.getScrollY();
                            int height = v.getHeight();
                            int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                            // Only at the top of the list does the gesture direction matter. For
                            // example, a finger moving from y 300 to 250 gives distance -50, which
                            // sets the flag true and consumes the event. A move from 250 to 300
                            // gives +50, which sets it false so the list handles the touch.
                            if (scrollY == 0) {
                                //滑动到顶部
                                float endY = event.getY();
                                float distance = endY - startY;
                                if (distance < 0) {
                                    //向上移动
                                    touchEnabled = true;
                                } else {
                                    touchEnabled = false;
                                }

                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            // Cleared on release so the next gesture measures from its own
                            // ACTION_DOWN.
                            startY = 0;
                            break;
                    }
                }
                return touchEnabled;
            }

        });
    }

    /**
     * Besides storing the car, this changes the global VolleyLog tag.
     */
    public void setSelectedCar(GetCanCarListBean.DataBean.ListBean selectedCar) {
        this.selectedCar = selectedCar;
        VolleyLog.setTag("MainTabManager");
    }

    public BaseHomeRentalFragment getFragment() {
        return fragment;
    }

    /**
     * Refreshes the city through reverseGeocode; the result arrives asynchronously and only
     * updates MyApplication.currentCity.
     */
    public void refreshAddress() {
        reverseGeocode();
    }

    /**
     * Reads mapCenter without a null check, so bindMapStatusListener must have recorded a centre
     * first; coordinates are narrowed to float as in planWalkingRoute.
     */
    public void reverseGeocode() {
        float centerLng = (float) mapCenter.longitude;
        float centerLat = (float) mapCenter.latitude;
        // A new GeoCoder is created on every call and destroyed once its result arrives. Results
        // arrive on its listener, not in this method.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The coder is destroyed before the result is checked, so it is released on both
                // the error path and the success path.
                geoCoder.destroy();
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                String address = result.getAddress();
                ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                // The city component is the only part of the result stored; it goes to the
                // application-wide field.
                MyApplication.currentCity = addressDetail.city;
            }
        });
        LatLng ptCenter = new LatLng(centerLat, centerLng);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    //绘制车辆分布
    public synchronized void drawVehicleMarkers(List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList) {
        // Adds one marker per vehicle with both coordinates set. The event icon is used when
        // isOpenEvent is non-zero; otherwise vehicleEnergy 0 selects the electric icon and any
        // other value the oil icon. Markers already on the map stay, and only a null or empty list
        // clears them; synchronized serializes this with drawParkMarkers on the same instance.
        if (vehicleList != null && !vehicleList.isEmpty()) {
            int size = vehicleList.size();
            for (int i = 0; i < size; i++) {
                GetMapCarListBean.DataBean.VehicleListBean vehicle = vehicleList.get(i);
                if (!TextUtils.isEmpty(vehicle.getLatitude()) && !TextUtils.isEmpty(vehicle.getLongitude())) {
                    BitmapDescriptor bitmapDescriptor = null;
                    try {
                        double latitude = Double.valueOf(vehicle.getLatitude());
                        double longitude = Double.valueOf(vehicle.getLongitude());

                        int isOpenEvent = vehicle.getIsOpenEvent();
                        if (isOpenEvent == 0) {//是否开启活动
                            if (vehicle.getVehicleEnergy() == 0) {//vehicleEnergy----0:表示是电车,1:油车
                                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
                            } else {
                                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location_oil);

                            }
                        } else {
                            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_onevent_car_location);
                        }

                        LatLng point = new LatLng(latitude, longitude);
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmapDescriptor);
                        Marker marker = (Marker) map.addOverlay(option);
                        vehicleMarkers.put(marker, vehicle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after both success and a caught failure, releasing the descriptor
                        // for this vehicle.
                        if (bitmapDescriptor != null) {
                            bitmapDescriptor.recycle();
                        }
                    }
                }
            }
        } else {
            clearVehicleMarkers();
        }

    }

    /**
     * Works like drawVehicleMarkers but uses a single icon and records each marker in carMarkers,
     * which is how onMarkerClick and clearCarMarkers find them.
     */
    private void drawCarMarkers(List<GetCanCarListBean.DataBean.ListBean> carList) {
        if (carList != null && !carList.isEmpty()) {

            int size = carList.size();
            for (int i = 0; i < size; i++) {
                GetCanCarListBean.DataBean.ListBean vehicle = carList.get(i);
                if (!TextUtils.isEmpty(vehicle.getLatitude()) && !TextUtils.isEmpty(vehicle.getLongitude())) {
                    BitmapDescriptor bitmapDescriptor = null;
                    try {
                        double latitude = Double.valueOf(vehicle.getLatitude());
                        double longitude = Double.valueOf(vehicle.getLongitude());
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
                        LatLng point = new LatLng(latitude, longitude);
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmapDescriptor);
                        Marker marker = (Marker) map.addOverlay(option);
                        carMarkers.put(marker, vehicle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (bitmapDescriptor != null) {
                            bitmapDescriptor.recycle();
                        }
                    }
                }
            }
        } else {
            clearCarMarkers();
        }
    }

    public synchronized void drawParkMarkers(List<GetMapCarListBean.DataBean.ParkingListBean> parkList) {
        // Each park marker is the park drawable with its rentCount drawn on top by WatermarkUtil;
        // for example, rentCount 3 produces the text "3". The descriptor variable is shared by all
        // loop passes, so it is reset to null after each recycle and a failure before fromBitmap
        // on the next park cannot recycle the previous one again.
        if (parkList != null && !parkList.isEmpty()) {
            BitmapDescriptor bitmapDescriptor = null;
            int size = parkList.size();
            for (int i = 0; i < size; i++) {
                GetMapCarListBean.DataBean.ParkingListBean park = parkList.get(i);
                if (isNonEmpty(park.getLatitude()) && isNonEmpty(park.getLongitude())) {
                    try {
                        double latitude = Double.valueOf(park.getLatitude());
                        double longitude = Double.valueOf(park.getLongitude());

                        Resources res = fragment.getResources();
                        // A drawable that is not a BitmapDrawable throws ClassCastException here,
                        // which the catch below absorbs for this park only.
                        Bitmap back = ((BitmapDrawable) res.getDrawable(R.drawable.icon_map_park)).getBitmap();
                        String count = String.valueOf(park.getRentCount());
                        Bitmap result = WatermarkUtil.addWatermark(back, count);
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(result);
                        LatLng point = new LatLng(latitude, longitude);
                        OverlayOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmapDescriptor);
                        Marker marker = (Marker) map.addOverlay(option);
                        parkMarkers.put(marker, park);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (bitmapDescriptor != null) {
                            bitmapDescriptor.recycle();
                            bitmapDescriptor = null;
                        }
                    }
                }
            }
        } else {
            clearParkMarkers();
        }
    }

    //请求车辆信息
    public void requestCanRentCars(String vehicleId, boolean showDialog) {
        // The token is computed over the path and params before the token key is added, so the
        // token does not sign itself. The answer comes back in loadNetData under request id 1000.
        RequestMap params = new RequestMap();
        if (showDialog) {
            fragment.showDialog("正在获取车辆信息...");
        }
        params.put("cityId", UserPrefs.getCityId());
        params.put("id", vehicleId);
        String token = RequestSigner.signRequest("bagechuxing/vehicle/canRentCarList2New", params);
        params.put("token", token);
        setMapEnabled(false);
        // This object is passed as the DataLoadCallback, and 1000 is the id that loadNetData
        // switches on.
        new GetCanCarListModel(this, params, 1000);
    }

    @Override
    public void loadNetData(Object responseBean, int requestId) {
        switch (requestId) {
            // Park-area response: only code "10000" is drawn. Type 1 draws a circle from the first
            // position and the radius, types 2 and 3 draw a polygon, and other types draw nothing.
            // Y is used as latitude and X as longitude.
            case 1001:
                ParkCoordBean bean = (ParkCoordBean) responseBean;
                if (TextUtils.equals(bean.getCode(), "10000")) {
                    ParkCoordBean.DataBean data = bean.getData();
                    if (data != null) {
                        int type = data.getType();
                        switch (type) {
                            case 1:
                                String radius = data.getRadius();
                                List<ParkCoordBean.DataBean.BaiduPositionsBean> baiduPositions = data.getBaiduPositions();
                                if (baiduPositions != null
                                        && baiduPositions.size() > 0) {
                                    ParkCoordBean.DataBean.BaiduPositionsBean baiduPosition = baiduPositions.get(0);
                                    // The radius is parsed only once it is known to be non-empty,
                                    // and is truncated to whole meters, e.g. "150.8" becomes 150.
                                    if (isNonEmpty(radius) && baiduPosition != null
                                            && isNonEmpty(baiduPosition.getY())
                                            && isNonEmpty(baiduPosition.getX())) {
                                        double radiusValue = Double.valueOf(radius);
                                        drawCircle(Double.valueOf(baiduPosition.getY()), Double.valueOf(baiduPosition.getX()), (int) radiusValue);
                                    }
                                }
                                break;
                            case 2:
                            case 3:
                                // Positions with a blank X or Y are skipped, so the polygon can
                                // have fewer vertices than the response.
                                List<ParkCoordBean.DataBean.BaiduPositionsBean> polygonPositions = data.getBaiduPositions();
                                if (polygonPositions != null) {
                                    int size = polygonPositions.size();
                                    if (size > 0) {
                                        List<LatLng> ptList = new ArrayList<>();
                                        for (int i = 0; i < size; i++) {
                                            ParkCoordBean.DataBean.BaiduPositionsBean baiduPosition = polygonPositions.get(i);
                                            if (isNonEmpty(baiduPosition.getX()) && isNonEmpty(baiduPosition.getY())) {
                                                double y = Double.valueOf(baiduPosition.getY());
                                                double x = Double.valueOf(baiduPosition.getX());
                                                LatLng pt = new LatLng(y, x);
                                                ptList.add(pt);
                                            }
                                        }
                                        drawPolygon(ptList);
                                    }
                                }
                                break;

                        }
                    }
                }
                break;
            // Can-rent cars response: a non-empty list opens a fresh dialog, an empty list shows a
            // toast, and a code other than "10000" shows the server message. The loading dialog is
            // hidden in every case.
            case 1000:
                GetCanCarListBean carListBean = (GetCanCarListBean) responseBean;
                if (TextUtils.equals(carListBean.getCode(), "10000")) {
                    // getData() is dereferenced directly, so a "10000" response is expected to
                    // carry data.
                    List<GetCanCarListBean.DataBean.ListBean> carList = carListBean.getData().getList();
                    if (carList != null && !carList.isEmpty()) {
                        rentalDialog = new TimeHomeRentalDialogFragment();
                        rentalDialog.setScrollHelper(this);
                        rentalDialog.showFragment(fragment.getActivity(), rentalDialog, R.id.fl_content_map);
                        rentalDialog.updateCarList(carList, null, 0);
                    } else {
                        fragment.toast("没有查到该车辆信息");
                    }
                } else {
                    fragment.toast(carListBean.getMessage());
                }
                fragment.hideDialog();
                break;
        }
    }

    /**
     * Stores the polygon in routeAreaOverlay, where a map click or marker click later removes it,
     * then recentres on selectedPark at zoom 14 if a park was tapped.
     */
    private void drawPolygon(List<LatLng> ptList) {
        OverlayOptions polygonOption = new PolygonOptions()
                .points(ptList)
                .stroke(new Stroke(2, activity.getResources().getColor(R.color.main_color)))
                .fillColor(activity.getResources().getColor(R.color.map_park_air));
        // Overwrites any earlier reference held in routeAreaOverlay.
        routeAreaOverlay = map.addOverlay(polygonOption);
        if (selectedPark != null) {
            MapStatus mStatus = new MapStatus.Builder().
                    target(new LatLng(Double.valueOf(selectedPark.getLatitude()), Double.valueOf(selectedPark.getLongitude()))).zoom(14.0f).build();
            MapStatusUpdate mMapStatusUp = MapStatusUpdateFactory.
                    newMapStatus(mStatus);
            map.setMapStatus(mMapStatusUp);

        }
    }

    /**
     * y is the latitude and x the longitude of the centre; the radius is in metres, already
     * truncated to whole metres by the caller.
     */
    private void drawCircle(double y, double x, int radius) {
        //定义园心点位置
        LatLng ptcenter = new LatLng(y, x);
        //设置园基本参数
        OverlayOptions options = new CircleOptions().fillColor(activity.getResources().getColor(R.color.map_park_air)).
                center(ptcenter)
                .stroke(new Stroke(2, activity.getResources().getColor(R.color.main_color)))
                .radius(radius);
        //添加到地图上，显示圆
        routeAreaOverlay = map.addOverlay(options);
        // Recentres on the tapped park rather than on the circle centre, when a park is selected.
        if (selectedPark != null) {
            MapStatus mStatus = new MapStatus.Builder().
                    target(new LatLng(Double.valueOf(selectedPark.getLatitude()), Double.valueOf(selectedPark.getLongitude()))).zoom(14.0f).build();
            MapStatusUpdate mMapStatusUp = MapStatusUpdateFactory.
                    newMapStatus(mStatus);
            map.setMapStatus(mMapStatusUp);
        }
    }


    //路线规划的回调方法
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingResult) {
        // The previous route is cleared before the result is checked, so a failed search also
        // leaves no route on the map.
        clearRoute();
        if (walkingResult == null || walkingResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(activity, "未找到结果");
            return;
        }
        if (walkingResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<WalkingRouteLine> walkingRouteLines = walkingResult.getRouteLines();
            if (walkingRouteLines != null && walkingRouteLines.size() > 0) {
                // Only the first route line is drawn. The screen then switches to map mode, and
                // rentalDialog must already exist because the walking duration and distance are
                // written into it.
                walkingRoute = walkingRouteLines.get(0);
                routeDrawer = new RouteOverlay(map);
                routeDrawer.setData(walkingRoute);
                routeDrawer.drawOverlays();
                setMapMode(true);
                rentalDialog.updateWalkDistance(walkingRoute.getDuration(), walkingRoute.getDistance());
            }
        }
    }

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

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any marker tap first removes the park-area overlay.
        if (routeAreaOverlay != null) {
            routeAreaOverlay.remove();
            routeAreaOverlay = null;
        }
        // The id "-1" sends the user to the login screen instead of handling the tap; getUserId
        // must not return null here.
        if (UserPrefs.getUserId().equals("-1")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // Vehicle markers are checked before park markers, so a tap that matches a vehicle
            // returns before selectedPark is touched.
            if (!vehicleMarkers.isEmpty()) {
                GetMapCarListBean.DataBean.VehicleListBean vehicle = vehicleMarkers.get(marker);
                if (vehicle != null) {
                    List<GetCanCarListBean.DataBean.ListBean> list = new ArrayList<>();
                    String id = vehicle.getId();
                    if (cars != null && cars.size() > 0) {
                        // Only the first car with the same id is taken, so list holds at most one
                        // car.
                        for (GetCanCarListBean.DataBean.ListBean car : cars) {
                            if (TextUtils.equals(id, car.getId())) {
                                list.add(car);
                                break;
                            }
                        }
                    }
                    if (list.isEmpty()) {
                        // With no local match, the car is fetched by id and shown once loadNetData
                        // receives response 1000.
                        requestCanRentCars(vehicle.getId(), true);
                    } else {
                        rentalDialog = new TimeHomeRentalDialogFragment();
                        rentalDialog.setScrollHelper(this);
                        rentalDialog.showFragment(fragment.getActivity(), rentalDialog, R.id.fl_content_map);
                        rentalDialog.updateCarList(list, null, 0);
                    }
                    return true;
                }
            }
            if (parkMarkers != null) {
                // A tap on any marker that is not a park sets selectedPark to null, because get
                // returns null for unknown keys.
                selectedPark = parkMarkers.get(marker);

                if (selectedPark != null) {
                    // The park bean goes to event-bus subscribers; this class draws nothing for it
                    // directly.
                    EventBus.getDefault().post(selectedPark);
                }
            }
        }
        // Returning true in every case stops the map's default marker handling.
        return true;
    }

    /**
     * Releases the route search; call it when the map screen is torn down.
     */
    public void destroySearch() {
        if (routeSearch != null) {
            routeSearch.destroy();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on empty map removes the park-area overlay drawn from response 1001.
        if (routeAreaOverlay != null) {
            routeAreaOverlay.remove();
            routeAreaOverlay = null;
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps unhandled by this class.
        return false;
    }

    /**
     * Removes the previous range overlays, then draws every stored return park. Type 1 draws a
     * circle around the first range point, types 2 and 3 draw a polygon, and other types are
     * skipped. getReturnParkLocations must not return null, since the loop iterates it directly.
     */
    public void drawParkRanges() {
        clearParkRanges();
        if (parkRangeOverlays.isEmpty()) {
            List<GetCityCarInfoParBean.ParkLocationsEntity> returnParkLocations = ReturnAreaStore.getReturnParkLocations();
            for (GetCityCarInfoParBean.ParkLocationsEntity park : returnParkLocations) {
                List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangelist = park.getCarRangelist();
                int parktype = park.getParktype();
                if (parktype == 1) {
                    String radius = park.getRadius();
                    double r = 0;
                    // A blank radius becomes "0", which draws a circle of radius 0; a non-numeric
                    // radius throws NumberFormatException out of this method, because it is parsed
                    // outside the try.
                    radius = isNonEmpty(radius) ? radius : "0";
                    r = Double.valueOf(radius);
                    if (carRangelist != null && carRangelist.size() > 0) {
                        GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRange = carRangelist.get(0);
                        double y = 0;
                        double x = 0;
                        try {
                            y = Double.valueOf(carRange.getLatitude());
                            x = Double.valueOf(carRange.getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                            x = 0;
                            y = 0;
                        }
                        //定义园心点位置
                        LatLng ptcenter = new LatLng(y, x);
                        //设置园基本参数
                        OverlayOptions options = new CircleOptions()
                                .fillColor(fragment.getResources().getColor(R.color.map_park_air))
                                .center(ptcenter)
                                .stroke(new Stroke(2, fragment.getResources().getColor(R.color.main_color)))
                                .radius((int) r);
                        //添加到地图上，显示圆
                        Overlay rangeOverlay = map.addOverlay(options);
                        parkRangeOverlays.add(rangeOverlay);

                    }

                } else if (parktype == 2 || parktype == 3) {
                    if (carRangelist != null && carRangelist.size() > 0) {
                        List<LatLng> ptList = new ArrayList<>();
                        for (int i = 0; i < carRangelist.size(); i++) {
                            GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRange = carRangelist.get(i);
                            String lat = carRange.getLatitude();
                            String lng = carRange.getLongitude();
                            if (isNonEmpty(lat) && isNonEmpty(lng)) {
                                // Only points with both coordinates are parsed; a non-numeric
                                // value still throws out of this method, because there is no try
                                // here.
                                double y = Double.parseDouble(lat);
                                double x = Double.parseDouble(lng);
                                LatLng pt = new LatLng(y, x);
                                ptList.add(pt);
                            }
                        }
                        OverlayOptions polygonOption = new PolygonOptions()
                                .points(ptList)
                                .stroke(new Stroke(2, fragment.getResources().getColor(R.color.main_color)))
                                .fillColor(fragment.getResources().getColor(R.color.map_park_air));
                        Overlay rangeOverlay = map.addOverlay(polygonOption);
                        parkRangeOverlays.add(rangeOverlay);
                    }
                }
            }
        }

    }

    /**
     * Each overlay is removed from the map before the list is cleared, so drawParkRanges always
     * starts from an empty list.
     */
    public void clearParkRanges() {
        if (!parkRangeOverlays.isEmpty()) {
            for (Overlay overlay : parkRangeOverlays) {
                overlay.remove();
            }
            parkRangeOverlays.clear();
        }
    }
}
