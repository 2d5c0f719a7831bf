/*
 * Shows the membership payment success screen without a title bar, and closes when the tv_know
 * view is tapped. It registers with the shared EventManager in onCreate and calls unregister in
 * onDestroy.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.bagechuxing.app.R;

import com.zalleria.library.util.EventManager;

public class MemberPaySucessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_pay_sucess);
        EventManager.getInstance().register(this);

        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().unregister();
    }



}
