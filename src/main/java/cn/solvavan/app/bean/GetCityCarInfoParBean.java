/*
 * Holds the answer of return areas: a list of park locations placed directly on the answer, with
 * no data object between. Each location has a shape type, a radius and an ordered list of points.
 * Code and message come from BaseBean.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the parking lots of a city: the areas where cars may be returned.
 */
public class GetCityCarInfoParBean extends BaseBean {
    private List<ParkLocationsEntity> parkLocations;

    public List<ParkLocationsEntity> getParkLocations() {
        return parkLocations;
    }

    public void setParkLocations(List<ParkLocationsEntity> parkLocations) {
        this.parkLocations = parkLocations;
    }

    public static class ParkLocationsEntity implements Serializable {
        /** 1: a circle of radius around the first point; 2, 3: a polygon through the points. */
        private int parktype;
        /** Meters. */
        private String radius;
        /**
         * For type 1 only the first point is used, as the centre. For types 2 and 3 the polygon
         * runs through the points in list order. Example: type 1 with radius "300" gives a 300 m
         * circle around the first point.
         */
        private List<CarRangelistEntity> carRangelist;

        public int getParktype() {
            return parktype;
        }

        public void setParktype(int parktype) {
            this.parktype = parktype;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public List<CarRangelistEntity> getCarRangelist() {
            return carRangelist;
        }

        public void setCarRangelist(List<CarRangelistEntity> carRangelist) {
            this.carRangelist = carRangelist;
        }

        public static class CarRangelistEntity implements Serializable {
            /**
             * Coordinates are strings and must be parsed before a map point can be built.
             */
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
