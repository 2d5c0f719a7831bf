/*
 * Shows the bind-phone layout and binds it; no views, clicks or requests are declared here.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * 绑定手机号
 */
public class BindMobilePhoneActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);
		ButterKnife.bind(this);
	}
}
