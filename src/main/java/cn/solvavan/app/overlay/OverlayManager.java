package cn.solvavan.app.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a group of overlays to a {@link BaiduMap} and removes them again.
 * Subclasses supply the options of the overlays to draw.
 */
public abstract class OverlayManager
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * Stays null if the constructor gets null; every public method then returns at once without
     * touching the map.
     */
    BaiduMap map = null;

    private List<OverlayOptions> optionsList = null;

    /**
     * Overlays currently added to the map.
     */
    List<Overlay> overlayList = null;

    public OverlayManager(BaiduMap baiduMap) {
        map = baiduMap;
        if (optionsList == null) optionsList = new ArrayList<>();
        if (overlayList == null) overlayList = new ArrayList<>();
    }

    /**
     * Options of the overlays to draw; may be null.
     */
    public abstract List<OverlayOptions> createOverlayOptions();

    /**
     * Removes the current overlays and adds the ones from {@link #createOverlayOptions()}.
     */
    public final void drawOverlays() {
        if (map == null) {
            return;
        }
        // Clearing first keeps overlays from piling up across repeated draws; each call shows only
        // the current options.
        removeOverlays();
        // createOverlayOptions() is called twice here, so an override that builds a new list
        // yields two different lists; only the second is drawn.
        if (createOverlayOptions() != null) {
            optionsList.addAll(createOverlayOptions());
        }
        for (OverlayOptions options : optionsList) {
            overlayList.add(map.addOverlay(options));
        }
    }

    /**
     * Removes all overlays added by this manager.
     */
    public final void removeOverlays() {
        if (map == null) {
            return;
        }

        for (Overlay overlay : overlayList) {
            overlay.remove();
        }
        optionsList.clear();
        overlayList.clear();
    }

    /**
     * Moves the map so that all markers added by this manager are visible.
     */
    public void fitBoundsToOverlays() {
        if (map == null) {
            return;
        }

        // Only Marker positions feed the bounds; other overlay kinds are skipped.
        if (overlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlayList) {
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
