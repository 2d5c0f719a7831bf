/*
 * Last card-binding step: it shows its layout, and tapping the done button only shows a toast,
 * without closing the screen or moving on.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 *银行卡添加第三步
 */
public class BindCardStepThreeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_card_step_three);
		ButterKnife.bind(this);
	}
	
	@OnClick(R.id.ripple_done)
	public void complete(){
		toast("完成");
	}
}
