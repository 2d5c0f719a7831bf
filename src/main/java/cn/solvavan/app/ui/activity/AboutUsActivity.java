/*
 * Shows the about screen: on creation it only inflates the about-us layout, with no views bound
 * and no data loaded.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
	}
}
