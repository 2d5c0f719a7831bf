/*
 * Shows a map of the areas where a car may be returned, drawn as circles or polygons from the
 * server's parking-lot list. If the launch bundle holds car coordinates, it marks the car, looks
 * up the city by GPS, and then fetches that city's lots. Without coordinates, it uses the stored
 * city id when there is one, or else waits for the first location fix to look up the city. Both
 * requests are signed RequestMap calls whose replies meet in loadNetData, keyed by request id.
 * Once started, the Baidu LocationClient reports fixes every 5 seconds to onReceiveLocation, which
 * also shares the position across the app.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.GetCityCarInfoParBean;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.model.GetCityCarInfoModel;
import cn.solvavan.app.model.GpsModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import commonlibrary.event.EventBus;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 还车区域
 *
 */

public class ReturnAreaActivity extends BaseActivity implements BDLocationListener, DataLoadCallback {


    @BindView(R.id.bmapView)
    MapView mapView;

    private BaiduMap baiduMap;
    /**
     * Cleared on the first fix, so the zoom, the location layer style and the optional city lookup
     * in onReceiveLocation happen once and not on every later update.
     */
    private boolean firstLocate = true; //是否第一次定位
    /**
     * 获取当前城市
     */
    private boolean needCityLookup = false;
    /**
     * True when no car coordinates were passed; onReceiveLocation then picks FOLLOWING instead of
     * NORMAL for the location layer.
     */
    private boolean useCurrentLocation;//是否获取当前位置
    //定位图层显示方式
    private MyLocationConfiguration configuration;
    private LocationClient locationClient = null;
    /**
     * Car coordinates as decimal strings from the launch bundle; when both are non-empty, onCreate
     * parses them with Double.parseDouble.
     */
    private String carLat;
    private String carLon;

    /***
     * 打开还车区域页面
     *
     * @param carLat   纬度
     * @param carLon   经度
     */
    public static void start(Activity activity, String carLat, String carLon) {
        // The coordinates travel inside a nested Bundle under the "bundle" key, and onCreate reads
        // them back with getBundleExtra using the same keys.
        Intent intent = new Intent(activity, ReturnAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carLat_bundle", carLat);
        bundle.putString("carLon_bundle", carLon);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * The single car marker on the map; showCarMarker removes it before adding a replacement.
     */
    private Marker carMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_area);
        ButterKnife.bind(this);
        // Runs before the bundle is read, because showCarMarker and startLocating both need the
        // baiduMap and locationClient set up here.
        initMap();

        setToolBarVisible(View.GONE);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            carLat = bundle.getString("carLat_bundle");
            carLon = bundle.getString("carLon_bundle");
        }
        if (isNotEmpty(carLat) && isNotEmpty(carLon)) {
            useCurrentLocation = false;
            double carLatitude = Double.parseDouble(carLat);
            double carLongitude = Double.parseDouble(carLon);
            // For example, carLat "31.2" and carLon "121.4" centre the map on that point at zoom
            // 15 before the city lookup returns.
            showCarMarker(new LatLng(carLatitude, carLongitude));
            //GPS定位
            requestGpsCity(carLat, carLon);
        } else {
            //根据当前城市获取还车区域
            useCurrentLocation = true;
            String cityId = UserPrefs.getCityId();
            if (isNotEmpty(cityId)) {
                // A stored city id lets the lots be fetched at once; locating still starts so the
                // user's own position is shown.
                requestParkingLots(cityId);
                //定位我的位置
                needCityLookup = false;
                startLocating();
            } else {
                // With no stored city, the first fix supplies the coordinates for requestGpsCity,
                // whose reply then triggers the lot request.
                needCityLookup = true;
                startLocating();
            }
        }
    }


    private void initMap() {
        // Hiding the zoom buttons and turning off rotate and overlook gestures keeps users from
        // rotating or tilting the map.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        // Creating the LocationClient here makes it available before any startLocating call.
        initLocation();
    }

    /***
     * 初始化定位参数
     */
    private void initLocation() {

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        int span = 5000;
        // With a 5000 ms span, onReceiveLocation keeps firing about every 5 seconds until
        // stopLocating is called.
        option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setLocationNotify(false);// 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        locationClient.setLocOption(option);
    }


    /**
     * 画圆圈
     */
    private void drawCircle(double latitude, double longitude, int radius) {
        LatLng circleLatlng = new LatLng(latitude, longitude);
        CircleOptions options = new CircleOptions().fillColor(
                getResources().getColor(R.color.map_park_air)).center(
                circleLatlng).stroke(new Stroke(2, getResources().getColor(R.color.main_color))).radius
                (radius);
        // Each call adds a new overlay and nothing here removes earlier ones, so the drawn areas
        // build up on the map.
        baiduMap.addOverlay(options);
    }


    /**
     * 画多边形
     */
    private void drawPolygon(List<LatLng> listLatLng) {
        OverlayOptions polygonOptions = new PolygonOptions().points(listLatLng).stroke(new
                Stroke(2, getResources().getColor(R.color.main_color)))
                .fillColor(getResources().getColor(R.color.map_park_air));
        baiduMap.addOverlay(polygonOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    /**
     * 根据GPS定位获取当前城市
     */
    private void requestGpsCity(String lat, String lng) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("lat", lat);
        requestMap.put("lng", lng);
        requestMap.put("token", RequestSigner.signRequest("carshare/city/gpsCityByBaidu", requestMap));
        // Request id 1 routes the reply to the city lookup case in loadNetData.
        new GpsModel(this, requestMap, 1);
    }


    /**
     * 开始定位
     */
    private void startLocating() {
        // The map's location layer is enabled before the client starts, so fixes passed to
        // setMyLocationData can be shown.
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    /**
     * 取消定位监听
     */
    private void stopLocating() {
        // Stops delivering fixes, hides the location layer and detaches this activity as listener;
        // onDestroy calls it on every path.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        locationClient.unRegisterLocationListener(this);
    }

    /**
     * 停车场区域信息
     */
    private void requestParkingLots(String cityId) {
        // An empty city id sends nothing and shows no dialog.
        if (!TextUtils.isEmpty(cityId)) {
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("cityId", cityId);
            requestMap.put("token", RequestSigner.signRequest("carshare/carRental/findParkinglot2", requestMap));
            // The layout id is used here only as a distinct request id, matched by the second case
            // in loadNetData.
            new GetCityCarInfoModel(this, requestMap, R.layout.activity_return_area);
        }

    }

    /**
     * 显示汽车定位
     *
     * @param carLatLng 车的坐标
     */
    private void showCarMarker(LatLng carLatLng) {
        // Removing the previous marker keeps at most one car marker on the map.
        if (null != carMarker)
            carMarker.remove();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
        OverlayOptions carOptions = new MarkerOptions().position(carLatLng).icon(bitmap);
        carMarker = (Marker) baiduMap.addOverlay(carOptions);
        // The descriptor is recycled right after the overlay is added, so every marker needs a
        // freshly created one.
        bitmap.recycle();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(carLatLng).zoom(15).build()));

    }

    /**
     * 画出站点对应的Overlay
     */
    private void drawParkLocations(List<GetCityCarInfoParBean.ParkLocationsEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            GetCityCarInfoParBean.ParkLocationsEntity bean = list.get(i);
            List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> rangelist = bean.getCarRangelist();
            // An empty radius counts as "0"; "120.7" becomes 120.7 here and is cut to 120 by the
            // int cast below.
            double r = Double.valueOf(isNotEmpty(bean.getRadius()) ? bean.getRadius() : "0");
            int parkType = bean.getParktype();
            // Type 1 is a circle around the first range point, types 2 and 3 are polygons through
            // all valid points, and any other type draws nothing.
            if (parkType == 1) {
                //圆形
                if (rangelist != null && rangelist.size() > 0) {
                    String latitude = rangelist.get(0).getLatitude();
                    String longitute = rangelist.get(0).getLongitude();
                    double d_latitude;
                    double d_longitute;
                    // If either coordinate fails to parse, both fall back to 0 and the circle is
                    // drawn at latitude 0, longitude 0.
                    try {
                        d_latitude = Double.valueOf(latitude);
                        d_longitute = Double.valueOf(longitute);
                    } catch (Exception e) {
                        e.printStackTrace();
                        d_longitute = 0;
                        d_latitude = 0;
                    }
                    int radius = (int) r;
                    drawCircle(d_latitude, d_longitute, radius);
                }

            } else if (parkType == 2 || parkType == 3) {
                //多边形
                if (rangelist != null && rangelist.size() > 0) {
                    List<LatLng> listLatLng = new ArrayList<>();
                    for (int index = 0; index < rangelist.size(); index++) {
                        GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRangelistEntity = rangelist.get(index);
                        String latitude = carRangelistEntity.getLatitude();
                        String longitute = carRangelistEntity.getLongitude();
                        // Points with an empty latitude or longitude are left out, so four range
                        // entries with one blank latitude give a three-vertex polygon.
                        if (isNotEmpty(latitude) && isNotEmpty(longitute)) {
                            double d_latitude = Double.parseDouble(latitude);
                            double d_longitute = Double.parseDouble(longitute);
                            LatLng ll = new LatLng(d_latitude, d_longitute);
                            listLatLng.add(ll);
                        }
                    }
                    drawPolygon(listLatLng);
                }

            }
        }
        //设置透明图片的边界
        final Drawable d = getResources().getDrawable(R.drawable.map_transparent);
        d.getIntrinsicHeight();
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }


    @Override
    protected void onDestroy() {
        // stopLocating runs even on the car-coordinates path, where startLocating is not called,
        // and the map view is destroyed last.
        super.onDestroy();
        stopLocating();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 点击关闭
     *
     */
    @OnClick(R.id.iv_close_map)
    public void onClick() {
        finish();
    }


    @Override
    public void loadNetData(Object resultObj, int requestId) {
        // The progress dialog is dismissed for every reply before the reply is examined.
        dismissDialog();
        switch (requestId) {

            case 1:
                //获取当前城市
                GpsCityBean gpsCityBean = (GpsCityBean) resultObj;
                // Only code "10000" goes on; the returned city id then starts the lot request,
                // whose reply lands in the next case.
                if (gpsCityBean.getCode().equals("10000")) {
                    String cityId = gpsCityBean.getData().getId();
                    //停车场区域信息
                    requestParkingLots(cityId);
                }
                break;
            case R.layout.activity_return_area:
                GetCityCarInfoParBean getCityCarInfoParBean = (GetCityCarInfoParBean) resultObj;
                if (getCityCarInfoParBean.getCode().equals("10000")) {
                    List<GetCityCarInfoParBean.ParkLocationsEntity> list = getCityCarInfoParBean.getParkLocations();
                    // A null or empty lot list draws nothing.
                    if (list!=null&&list.size()>0)
                        drawParkLocations(list);
                }

                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != location) {
            // Every fix, not only the first, is stored in MyApplication.currentLocation and posted
            // on the EventBus for other subscribers.
            MyApplication.currentLocation = new LatLng(location.getLatitude(),
                    location.getLongitude());
            EventBus.getDefault().post(MyApplication.currentLocation);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (firstLocate) {
                firstLocate = false;
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mark_location);
                // FOLLOWING keeps the map on the user's position when no car was given; NORMAL
                // lets the location layer move without moving the map.
                if (useCurrentLocation) {//获取当前位置
                    configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, bitmap);
                } else {
                    configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmap);
                }

                baiduMap.setMyLocationConfigeration(configuration);
                bitmap.recycle();
                // The city lookup comes from the first fix only, and only when no stored city id
                // existed at start.
                if (needCityLookup) {
                    requestGpsCity(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                }
            }
        }
    }
}
