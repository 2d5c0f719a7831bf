/*
 * Static store that keeps return-area data as a JSON string in its own preferences file.
 * setReturnArea writes the raw JSON, and getReturnParkLocations parses it back into park
 * locations. init must run first, because until then prefs is null and both methods throw
 * NullPointerException.
 */
package cn.solvavan.app.user;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solvavan.app.bean.GetCityCarInfoParBean;

import com.zalleria.library.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class ReturnAreaStore {

    private static SharedPreferences prefs;
    private static Context context;

    public static void init(Context context) {
        // Only the first call takes effect, and later contexts are ignored. Mode 0 is private
        // access.
        if (prefs == null) {
            ReturnAreaStore.context=context;
            prefs = ReturnAreaStore.context.getSharedPreferences("bage_app_data", 0);
        }
    }

    public static void setReturnArea(String listBean) {
        prefs.edit().putString("return_area", listBean).commit();
    }


    public static List<GetCityCarInfoParBean.ParkLocationsEntity> getReturnParkLocations() {
        // When parsing yields null, the empty list is returned. Otherwise the bean's own list is
        // returned, and that list may itself be null.
        String json=prefs.getString("return_area", "");
        List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations=new ArrayList<>();
        GetCityCarInfoParBean  getCityCarInfoParBean=
                GsonHelper.fromJson(json,GetCityCarInfoParBean.class);
        if (getCityCarInfoParBean!=null){
            parkLocations= getCityCarInfoParBean.getParkLocations();
        }
        return parkLocations;
    }
}
