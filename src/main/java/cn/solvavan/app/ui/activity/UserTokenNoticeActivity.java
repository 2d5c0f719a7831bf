/*
 * Activity that inflates the activity_user_token_notice layout and binds its views, with no
 * further logic.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * 用户跳转 未登录
 */

public class UserTokenNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content already inflated.
        setContentView(R.layout.activity_user_token_notice);
        // 初始化Injector
        ButterKnife.bind(this);
    }


}
