package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for the Baidu map SDK's MapView (com.baidu.mapapi.map): an empty view, inflated from
 * a layout, that holds a {@link BaiduMap}. The map counts as loaded after the view's first layout.
 */
public class MapView extends FrameLayout {
    /** Height of the scale bar, in dp. */
    private static final int SCALE_CONTROL_HEIGHT = 20;

    private final BaiduMap map = new BaiduMap(this);
    boolean zoomControlsShown = true;
    LogoPosition logoPosition;
    Point scaleControlPosition;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public int getScaleControlViewHeight() {
        return Math.round(SCALE_CONTROL_HEIGHT * getResources().getDisplayMetrics().density);
    }

    public void setScaleControlPosition(Point position) {
        scaleControlPosition = position;
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.onLoaded();
    }
}
