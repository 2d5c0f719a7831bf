package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map). Nothing is drawn: the map
 * keeps the overlays, the centre and zoom, the location layer and the listeners that the code
 * sets. Status changes are reported to the status listener on the main thread, and the FOLLOWING
 * location mode moves the centre to the device position. The getters at the end are for tests,
 * which drive the code's callbacks through the listeners they return.
 */
public class BaiduMap {
    /** Metres in a degree of latitude. */
    static final double METRES_PER_DEGREE = 111320;
    /** Metres in a pixel at the equator at zoom level 0. */
    private static final double EQUATOR_METRES_PER_PIXEL = 156543.03392;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private boolean loaded;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMapLoadedCallback mapLoadedCallback;

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /** Called once the map view has been laid out; at once (posted) if it already was. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Returns a {@link Marker} for {@link MarkerOptions}, a {@link Polyline} for {@link PolylineOptions}. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void setMapStatus(MapStatusUpdate update) {
        LatLng target = mapStatus.target;
        float zoom = mapStatus.zoom;
        if (update.status != null) {
            if (update.status.target != null) {
                target = update.status.target;
            }
            if (!Float.isNaN(update.status.zoom)) {
                zoom = update.status.zoom;
            }
        } else if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = zoomToFit(update.bounds, zoom);
        }
        moveTo(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        follow();
    }

    /** The name keeps the SDK's spelling. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        follow();
    }

    /** In FOLLOWING mode the centre moves to the shown device position when that has changed. */
    private void follow() {
        if (myLocationEnabled && myLocationData != null && myLocationConfiguration != null
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING
                && (mapStatus.target.latitude != myLocationData.latitude
                || mapStatus.target.longitude != myLocationData.longitude)) {
            moveTo(new LatLng(myLocationData.latitude, myLocationData.longitude), mapStatus.zoom);
        }
    }

    private void moveTo(LatLng target, float zoom) {
        final MapStatus status = new MapStatus(target, zoom);
        mapStatus = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /** The zoom at which the box fills the map view; the given zoom while the view has no size. */
    private float zoomToFit(LatLngBounds bounds, float zoom) {
        double latitude = bounds.getCenter().latitude;
        double height = (bounds.northeast.latitude - bounds.southwest.latitude) * METRES_PER_DEGREE;
        double width = (bounds.northeast.longitude - bounds.southwest.longitude) * METRES_PER_DEGREE
                * Math.cos(Math.toRadians(latitude));
        if (mapView.getWidth() <= 0 || mapView.getHeight() <= 0 || (height <= 0 && width <= 0)) {
            return zoom;
        }
        double metresPerPixel = Math.max(height / mapView.getHeight(), width / mapView.getWidth());
        double fit = Math.log(EQUATOR_METRES_PER_PIXEL * Math.cos(Math.toRadians(latitude)) / metresPerPixel)
                / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit));
    }

    static double metresPerPixel(double latitude, float zoom) {
        return EQUATOR_METRES_PER_PIXEL * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
    }

    /** From the map view's first layout. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                mapLoadedCallback.onMapLoaded();
            }
        }
    }

    /** From the map view's onDestroy: drops the overlays and the status reports not yet made. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        overlays.clear();
    }

    // For tests.

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
