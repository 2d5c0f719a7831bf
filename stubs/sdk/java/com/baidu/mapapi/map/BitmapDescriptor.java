package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stands in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): the image of a
 * marker, from a drawable resource or a bitmap.
 */
public final class BitmapDescriptor {
    final int resourceId;
    Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Lets go of the image; markers already added keep theirs. */
    public void recycle() {
        bitmap = null;
    }
}
