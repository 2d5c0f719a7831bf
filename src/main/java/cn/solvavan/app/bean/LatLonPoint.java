package cn.solvavan.app.bean;

/**
 * A point in WGS-84 coordinates, as other map apps take them.
 */
public class LatLonPoint {
    private double wgLat;
    private double wgLon;

    public LatLonPoint(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
