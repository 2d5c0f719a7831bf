/*
 * Static wrapper around the "user_data" SharedPreferences that holds the logged-in user's data and
 * the chosen city. init must be called before any other method, since prefs stays null until then.
 * saveLoginInfo copies a login response into keys that the getters read back. When a key is
 * absent, the getters return "" for most values, "-1" for the user id and 0 for memberType.
 */
package cn.solvavan.app.user;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.bean.ShareCityBean;

public class UserPrefs {

    private static SharedPreferences prefs;
    private static  Context context;

    public static void init(Context context) {
        // Only the first call opens the file, and later contexts are ignored.
        if (prefs == null) {
            UserPrefs.context=context;
            prefs = UserPrefs.context.getSharedPreferences("user_data", 0);
        }
    }

    public static void saveLoginInfo(LoginedBean info) {
        // A non-null info with null data throws NullPointerException at the first put.
        if (info != null) {

            LoginedBean.DataBean dataBean = info.getData();
            // Each put is committed on its own as a synchronous write, so a failure partway
            // through leaves the earlier keys already written. Both user_name and user_nick_name
            // receive getUserName.
            prefs.edit().putString("user_id", dataBean.getId()).commit();
            prefs.edit().putString("user_name", dataBean.getUserName()).commit();
            prefs.edit().putString("user_nick_name", dataBean.getUserName()).commit();
            prefs.edit().putString("user_invitation_code", dataBean.getInvitationCode()).commit();
            prefs.edit().putString("user_image_path", dataBean.getImgPath()).commit();
            prefs.edit().putString("user_remainMoney", dataBean.getRemainMoney()).commit();
            prefs.edit().putString("user_mobile",dataBean.getMobile()).commit();
            prefs.edit().putString("user_messsize", dataBean.getMesssize()).commit();
            prefs.edit().putString("user_integrate", dataBean.getIntegrate()).commit();
            prefs.edit().putString("auditStatus", dataBean.getAuditStatus()).commit();
            prefs.edit().putString("identityApprove", dataBean.getIdentityApprove()).commit();
            prefs.edit().putString("emissions", dataBean.getEmissions()).commit();
            // The same keys can also be set one at a time through setIsEnterprise and
            // setEnterpriseName. AirportArriveFragment reads them to decide whether to show the
            // company row.
            prefs.edit().putString("isEnterprise", dataBean.getIsEnterprise()).commit();
            prefs.edit().putString("enterpriseName", dataBean.getEnterpriseName()).commit();
            prefs.edit().putString("fuel", dataBean.getFuel()).commit();
            prefs.edit().putString("totalRentHours", dataBean.getTotalRentHours()).commit();
            prefs.edit().putString("couponsize", dataBean.getCouponsize()).commit();
        }
    }

    public static void saveCity(ShareCityBean shareCityBean){
        if (shareCityBean!=null){
            // city_id is what getCityId returns, and it is sent as cityId with fly orders.
            prefs.edit().putString("city_id", shareCityBean.getCityId()).commit();
            prefs.edit().putString("cityName", shareCityBean.getCityName()).commit();
        }
    }

    public static String getCityId() {
        return prefs.getString("city_id", "");
    }
    public static String getCityName() {
        return prefs.getString("cityName", "");
    }

    public static String getIsEnterprise() {
        return prefs.getString("isEnterprise", "");
    }
    public static void setIsEnterprise(String isEnterprise) {
       prefs.edit().putString("isEnterprise",isEnterprise).commit();
    }
    public static void setEnterpriseName(String enterpriseName) {
        prefs.edit().putString("enterpriseName",enterpriseName).commit();
    }
    public static String getEnterpriseName() {
        return prefs.getString("enterpriseName", "");
    }
    public static void setIdentityApprove(String identityApprove) {
        prefs.edit().putString("identityApprove",identityApprove).commit();
    }
    public static String getIdentityApprove() {
        return prefs.getString("identityApprove", "");
    }

    /**
     * Removes every key, memberType included, so every getter falls back to its default.
     */
    public static void clearAll() {
        prefs.edit().clear().commit();
    }

    public static String getUserId() {
        // Returns "-1" when no login has been saved. getUserIdFallback reads the same key with the
        // same default.
        return prefs.getString("user_id", "-1");
    }

    public static String getUserIdFallback() {
        return prefs.getString("user_id", "-1");
    }

    public static String getUserName() {
        return prefs.getString("user_name", "");
    }

    public static String getRemainMoney() {
        return prefs.getString("user_remainMoney", "");
    }

    public static String getUserMobile() {
        return prefs.getString("user_mobile", "");
    }

    public static String getCouponSize() {
        return prefs.getString("couponsize", "");
    }

    public static void setCouponSize(String  couponsize) {
        prefs.edit().putString("couponsize", couponsize).commit();
    }

    public static void setRemainMoneyValue(String remainMoney) {
        prefs.edit().putString("user_remainMoney", remainMoney).commit();
    }

    public static void setMemberType(int memberType) {
        // memberType is stored as an int and is only written here, never by saveLoginInfo.
        prefs.edit().putInt("memberType", memberType).commit();
    }

    public static int getMemberType() {
        return prefs.getInt("memberType", 0);
    }
}
