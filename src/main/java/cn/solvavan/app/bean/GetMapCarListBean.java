/*
 * Holds the map answer: one data object with a list of cars and a list of parking points, each
 * with an id and a position given as string coordinates. Cars add a promotion flag and an energy
 * type as ints. Parking points add a place text, a kind and how many cars can be rented there.
 * Code and message come from BaseBean.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the map: the cars and the parking points in the city.
 */
public class GetMapCarListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The two lists are independent: a car's entry carries no parking id, so nothing here ties
         * a car to a parking point.
         */
        private List<VehicleListBean> vehicleList;
        private List<ParkingListBean> parkingList;

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        public List<ParkingListBean> getParkingList() {
            return parkingList;
        }

        public void setParkingList(List<ParkingListBean> parkingList) {
            this.parkingList = parkingList;
        }

        public static class VehicleListBean implements Serializable {
            private String id;
            /**
             * Coordinates are strings. Double.parseDouble turns them into numbers and throws on
             * null or non-numeric text.
             */
            private String latitude;
            private String longitude;
            /** 0: no promotion. */
            private int isOpenEvent;
            /** 0: electric, 1: fuel. */
            private int vehicleEnergy;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            /**
             * An int here, whereas GetCanCarListBean keeps the same flag as a string. 0 means no
             * promotion, and an unset field also reads as 0.
             */
            public int getIsOpenEvent() {
                return isOpenEvent;
            }

            public void setIsOpenEvent(int isOpenEvent) {
                this.isOpenEvent = isOpenEvent;
            }

            /**
             * An unset field reads as 0, which is the electric value, so a car is seen as fuel
             * only when the answer carries 1.
             */
            public int getVehicleEnergy() {
                return vehicleEnergy;
            }

            public void setVehicleEnergy(int vehicleEnergy) {
                this.vehicleEnergy = vehicleEnergy;
            }
        }

        public static class ParkingListBean implements Serializable {
            private String id;
            private String latitude;
            private String longitude;
            private String position;
            /** 0: a park; other values: a brand point. */
            private int parktype;
            /** Cars that can be rented there. */
            private int rentCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * 0 marks a park; any other value, including ones not listed, is a brand point.
             */
            public int getParktype() {
                return parktype;
            }

            public void setParktype(int parktype) {
                this.parktype = parktype;
            }

            /**
             * An int count. 0 means no car can be rented at that point, and it is also what an
             * unset field reads.
             */
            public int getRentCount() {
                return rentCount;
            }

            public void setRentCount(int rentCount) {
                this.rentCount = rentCount;
            }
        }
    }
}
