/*
 * Second card-binding step: it shows its layout and opens the third step when the next-step button
 * is tapped.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * 银行卡绑定第二步
 */
public class BindCardStepTwoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_card_step_two);
		// Binding after setContentView lets the click handler find ripple_next_step in the
		// inflated layout.
		ButterKnife.bind(this);
	}
	
	@OnClick(R.id.ripple_next_step)
	public void nextStep() {
		gotoActivity(BindCardStepThreeActivity.class);
	}
	
}
