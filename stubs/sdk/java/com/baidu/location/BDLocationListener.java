package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's BDLocationListener (com.baidu.location).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
