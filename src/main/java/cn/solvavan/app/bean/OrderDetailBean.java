/*
 * Holds one order-detail response as plain data: a top-level code and message around a DataEntity
 * payload, which carries the order's pricing, timing, vehicle and location fields plus two lists
 * of insurance entries. Every class here only stores and returns values through paired getters and
 * setters, with no validation, conversion or cross-field logic. Any field may be read before it is
 * set, and it then yields null for references, 0 for int and 0.0 for double. All four classes
 * implement Serializable so a whole OrderDetailBean graph can go through Java serialization, and
 * none declares serialVersionUID. The default serialVersionUID is therefore derived from each
 * class's structure, and adding or removing fields makes older serialized forms unreadable.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * code and message sit beside the payload rather than inside it, so callers can read the status
 * before touching getData().
 */
public class OrderDetailBean implements Serializable {

    private String code;
    private String message;
    /**
     * Stays null until setData runs, so dereferencing getData() on a response built without a
     * payload throws NullPointerException.
     */
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Flat record of one order. Money amounts, dates and flags are all kept as String, so
     * comparing or summing them needs parsing by the caller. Only minutediscount, mileagediscount
     * and vehicleEnergy are int, and only carlatGps and carlonGps are double.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String orderno;
        private String createdate;
        private String orderprice;
        private String minutemoney;
        /**
         * Unlike the String money fields around it, this is a primitive int, so an unset value
         * reads as 0 rather than null and cannot signal absence.
         */
        private int minutediscount;
        private String mileagemoney;
        private int mileagediscount;
        private String name;
        private String mobile;
        private String rentparkid;
        private String sn;
        private String vehicleid;
        private String modelname;
        private String platenumber;
        private String ordertype;
        private String paymentdate;
        private String chargingstartdate;
        private String returnvehicledate;
        private String orderstatus;
        private String ordertime;
        private String strordertime;
        private String rentParkPosition;
        private String couponId;
        private String imgurl;
        private String isevent;
        private String mileage;

        /**
         * Returns 0 when never set because the backing field declared below is a primitive int.
         * Declaring it after its accessors changes nothing, since a field's scope is the whole
         * class body.
         */
        public int getVehicleEnergy() {
            return vehicleEnergy;
        }

        public void setVehicleEnergy(int vehicleEnergy) {
            this.vehicleEnergy = vehicleEnergy;
        }

        private int vehicleEnergy;




        public String getDiscountminmoney() {
            return discountminmoney;
        }

        public void setDiscountminmoney(String discountminmoney) {
            this.discountminmoney = discountminmoney;
        }

        private String discountminmoney;

        public String getDiscountmileagemoney() {
            return discountmileagemoney;
        }

        public void setDiscountmileagemoney(String discountmileagemoney) {
            this.discountmileagemoney = discountmileagemoney;
        }

        private String discountmileagemoney;
        public String getRentbranchname() {
            return rentbranchname;
        }

        public void setRentbranchname(String rentbranchname) {
            this.rentbranchname = rentbranchname;
        }

        private String rentbranchname;

        public String getIsFirstUnLock() {
            return isFirstUnLock;
        }

        public void setIsFirstUnLock(String isFirstUnLock) {
            this.isFirstUnLock = isFirstUnLock;
        }

        private String isFirstUnLock;

        public String getPaymentdate() {
            return paymentdate;
        }

        public void setPaymentdate(String paymentdate) {
            this.paymentdate = paymentdate;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        private String countdown;
        /**
         * Text coordinates, independent of carlatGps and carlonGps below. No method converts or
         * syncs one pair from the other, so a caller must set whichever pair it later reads.
         */
        private String carlat;
        private String carlon;
        private String controlpassword;

        public String getSysDistance() {
            return sysDistance;
        }

        public void setSysDistance(String sysDistance) {
            this.sysDistance = sysDistance;
        }

        private String sysDistance;
        /**
         * Because DataEntity is Serializable, every non-transient field must be serializable too.
         * The List assigned here needs a serializable implementation such as ArrayList, or writing
         * the bean fails with NotSerializableException.
         */
        private List<Orderinsurance1> orderinsurance_1;
        /**
         * Holds Orderinsurance0 entries, a different type from Orderinsurance1 despite identical
         * fields, so elements of one list cannot be placed in the other without copying.
         */
        private List<Orderinsurance0> orderinsurance_0;

        /**
         * Primitive double, so an unset value reads as 0.0. That is also a valid coordinate, so a
         * zero here cannot be told apart from one that was never set.
         */
        public double getCarlatGps() {
            return carlatGps;
        }

        public void setCarlatGps(double carlatGps) {
            this.carlatGps = carlatGps;
        }

        public double getCarlonGps() {
            return carlonGps;
        }

        public void setCarlonGps(double carlonGps) {
            this.carlonGps = carlonGps;
        }

        private double carlatGps;
        private double carlonGps;

        public String getCarlat() {
            return carlat;
        }

        public void setCarlat(String carlat) {
            this.carlat = carlat;
        }

        public String getCarlon() {
            return carlon;
        }

        public void setCarlon(String carlon) {
            this.carlon = carlon;
        }

        public String getControlpassword() {
            return controlpassword;
        }

        public void setControlpassword(String controlpassword) {
            this.controlpassword = controlpassword;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public void setOrderprice(String orderprice) {
            this.orderprice = orderprice;
        }

        /**
         * Returns the stored text unchanged. minutediscount is a separate int, and no method here
         * applies it to this amount.
         */
        public String getMinutemoney() {
            return minutemoney;
        }

        public void setMinutemoney(String minutemoney) {
            this.minutemoney = minutemoney;
        }

        public int getMinutediscount() {
            return minutediscount;
        }

        public void setMinutediscount(int minutediscount) {
            this.minutediscount = minutediscount;
        }

        public String getMileagemoney() {
            return mileagemoney;
        }

        public void setMileagemoney(String mileagemoney) {
            this.mileagemoney = mileagemoney;
        }

        public int getMileagediscount() {
            return mileagediscount;
        }

        public void setMileagediscount(int mileagediscount) {
            this.mileagediscount = mileagediscount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRentparkid() {
            return rentparkid;
        }

        public void setRentparkid(String rentparkid) {
            this.rentparkid = rentparkid;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
        }

        public String getModelname() {
            return modelname;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public void setPlatenumber(String platenumber) {
            this.platenumber = platenumber;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getChargingstartdate() {
            return chargingstartdate;
        }

        public void setChargingstartdate(String chargingstartdate) {
            this.chargingstartdate = chargingstartdate;
        }

        public String getReturnvehicledate() {
            return returnvehicledate;
        }

        public void setReturnvehicledate(String returnvehicledate) {
            this.returnvehicledate = returnvehicledate;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getStrordertime() {
            return strordertime;
        }

        public void setStrordertime(String strordertime) {
            this.strordertime = strordertime;
        }

        /**
         * Returns null, not an empty list, when setOrderinsurance_1 was never called, so iterating
         * callers must check first. The stored reference is returned without a copy, so changes to
         * it alter this bean.
         */
        public List<Orderinsurance1> getOrderinsurance_1() {
            return orderinsurance_1;
        }

        public void setOrderinsurance_1(List<Orderinsurance1> orderinsurance_1) {
            this.orderinsurance_1 = orderinsurance_1;
        }

        /**
         * Same rule as getOrderinsurance_1: null when unset, and the returned list is the bean's
         * own reference.
         */
        public List<Orderinsurance0> getOrderinsurance_0() {
            return orderinsurance_0;
        }

        public void setOrderinsurance_0(List<Orderinsurance0> orderinsurance_0) {
            this.orderinsurance_0 = orderinsurance_0;
        }

        public String getRentParkPosition() {
            return rentParkPosition;
        }

        public void setRentParkPosition(String rentParkPosition) {
            this.rentParkPosition = rentParkPosition;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getIsevent() {
            return isevent;
        }

        public void setIsevent(String isevent) {
            this.isevent = isevent;
        }

        /**
         * Mileage is text like the money fields. mileagemoney and mileagediscount are separate
         * fields, and nothing here derives one from another.
         */
        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }
    }

    /**
     * Insurance line item with four text fields. Because insurancemoney is a String, totalling the
     * list means parsing each entry.
     */
    public static class Orderinsurance1 implements Serializable {
        /**
         * createdate :
         * modifydate :
         * insurancename : 不计免赔
         * insurancemoney : 278
         */

        private String createdate;
        private String modifydate;
        private String insurancename;
        private String insurancemoney;

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getInsurancename() {
            return insurancename;
        }

        public void setInsurancename(String insurancename) {
            this.insurancename = insurancename;
        }

        public String getInsurancemoney() {
            return insurancemoney;
        }

        public void setInsurancemoney(String insurancemoney) {
            this.insurancemoney = insurancemoney;
        }
    }

    /**
     * Same four fields as Orderinsurance1 but an unrelated type, sharing only Object and
     * Serializable. Code handling both insurance lists must treat them separately or copy fields
     * across.
     */
    public static class Orderinsurance0 implements Serializable {

        private String createdate;
        private String modifydate;
        private String insurancename;
        private String insurancemoney;

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getModifydate() {
            return modifydate;
        }

        public void setModifydate(String modifydate) {
            this.modifydate = modifydate;
        }

        public String getInsurancename() {
            return insurancename;
        }

        public void setInsurancename(String insurancename) {
            this.insurancename = insurancename;
        }

        /**
         * Returns the amount exactly as stored, including null when unset, with no numeric
         * conversion.
         */
        public String getInsurancemoney() {
            return insurancemoney;
        }

        public void setInsurancemoney(String insurancemoney) {
            this.insurancemoney = insurancemoney;
        }
    }
}
