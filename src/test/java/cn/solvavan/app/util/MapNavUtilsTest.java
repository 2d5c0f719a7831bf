/*
 * Checks MapNavUtils.toWgsPoint by running known WGS-84 points forward into BD-09 with the
 * formulas written out here, converting them back, and requiring the result to be within TOLERANCE
 * of the start. The forward path applies the GCJ-02 offset only to points flagged as in China,
 * then the BD-09 shift. A point outside China takes only the second step, so that case tests that
 * only the shift is removed there.
 */
package cn.solvavan.app.util;

import static org.junit.Assert.assertEquals;

import cn.solvavan.app.bean.LatLonPoint;
import org.junit.Test;

/** BD-09 to WGS-84, checked against the forward conversions WGS-84 to GCJ-02 to BD-09. */
public class MapNavUtilsTest {

  /**
   * The angle factor used by the BD-09 shift in both its radius term and its angle term.
   */
  private static final double X_PI = Math.PI * 3000.0 / 180.0;
  /** About 2 m. */
  private static final double TOLERANCE = 0.00002;

  /** WGS-84 to GCJ-02 (China only), then GCJ-02 to BD-09: {lat, lon}. */
  private static double[] toBd(double lat, double lon, boolean inChina) {
    if (inChina) {
      // The semi-major axis and the eccentricity squared of the ellipsoid that the GCJ-02 offset
      // is computed on.
      double a = 6378245.0;
      double ee = 0.00669342162296594323;
      // The offset polynomials are evaluated around 105 E, 35 N.
      double x = lon - 105.0;
      double y = lat - 35.0;
      double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
          + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
          + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
          + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
      double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
          + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
          + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
          + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
      double radLat = lat / 180.0 * Math.PI;
      double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
      double sqrtMagic = Math.sqrt(magic);
      // The offsets are divided by the meridian radius and the parallel radius at this latitude to
      // turn them into degrees.
      lat += (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
      lon += (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
    }
    // The BD-09 step treats lon and lat as a point in a plane, nudges its radius and angle, and
    // shifts it by 0.006 in latitude and 0.0065 in longitude; the result is returned latitude
    // first.
    double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
    double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
    return new double[] {z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
  }

  private static void assertBackToWgs(double lat, double lon, boolean inChina) {
    double[] bd = toBd(lat, lon, inChina);
    LatLonPoint wgs = MapNavUtils.toWgsPoint(bd[0], bd[1]);
    assertEquals(lat, wgs.getWgLat(), TOLERANCE);
    assertEquals(lon, wgs.getWgLon(), TOLERANCE);
  }

  @Test
  public void pointsInChinaComeBackToWgs84() {
    // Three points spread from north to south inside China.
    assertBackToWgs(39.908692, 116.397477, true);
    assertBackToWgs(31.230416, 121.473701, true);
    assertBackToWgs(22.543099, 114.057868, true);
  }

  @Test
  public void pointsOutsideChinaLoseOnlyTheBd09Shift() {
    // A point far outside China, converted without the GCJ-02 step.
    assertBackToWgs(48.856613, 2.352222, false);
  }
}
