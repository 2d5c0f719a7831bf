/*
 * Describes a park's area as a shape. DataBean carries the shape type, a radius and a list of
 * BaiduPositionsBean points, whose x and y are longitude and latitude as text.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the area of a park.
 */
public class ParkCoordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** 1: a circle of radius around the first position; 2, 3: a polygon. */
        private int type;
        /** Meters. */
        private String radius;
        /**
         * For type 1 the first point is the centre, so an empty list gives no centre. For types 2
         * and 3 the points, in order, are the polygon's corners, so a polygon needs at least three
         * of them.
         */
        private List<BaiduPositionsBean> baiduPositions;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public List<BaiduPositionsBean> getBaiduPositions() {
            return baiduPositions;
        }

        public void setBaiduPositions(List<BaiduPositionsBean> baiduPositions) {
            this.baiduPositions = baiduPositions;
        }

        public static class BaiduPositionsBean implements Serializable {
            /** Longitude. */
            private String x;
            /** Latitude. */
            private String y;

            /**
             * Returns text. Double.parseDouble(getX()) gives the longitude, but it throws on null
             * or non-numeric text.
             */
            public String getX() {
                return x;
            }

            public void setX(String x) {
                this.x = x;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }
        }
    }
}
