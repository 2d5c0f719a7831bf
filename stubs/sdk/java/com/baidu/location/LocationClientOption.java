package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's LocationClientOption (com.baidu.location): how often
 * {@link LocationClient} reports and what a fix holds. The constant keeps the SDK's spelling.
 */
public class LocationClientOption {
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    /** Below 1000 ms the client reports once per start. */
    int scanSpan;
    boolean openGps;
    boolean isNeedAddress;
    boolean locationNotify;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
