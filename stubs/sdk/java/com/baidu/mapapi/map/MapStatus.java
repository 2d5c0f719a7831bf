package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map): the centre and zoom level
 * of the map. A status built without a centre or zoom keeps the map's current one when applied.
 */
public final class MapStatus {
    /** Null in a built status whose centre was not given. */
    public final LatLng target;
    /** NaN in a built status whose zoom was not given. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
