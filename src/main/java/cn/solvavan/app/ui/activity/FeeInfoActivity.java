package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import commonlibrary.request.ApiRequest;

/**
 * Fee rules screen: the backend's fee rules page in the web page screen.
 */
public class FeeInfoActivity extends WebActivity {

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, FeeInfoActivity.class);
        starter.putExtra("url", ApiRequest.baseUrl + "app/jsp/common/feeInfo.jsp");
        activity.startActivity(starter);
    }
}
