/*
 * Shows a four-page introduction carousel and opens MainActivity when the close button is tapped.
 * onCreate makes the status bar translucent on KitKat and above, registers the activity with
 * AppManager, sets the layout and then calls initViews, which needs the layout in place.
 * GuidePagerAdapter supplies a GuideFragment for each position. The page-change callbacks are
 * registered but empty.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import cn.bagechuxing.app.R;
import cn.solvavan.app.fragment.GuideFragment;

import com.zalleria.library.manager.AppManager;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    // View pager that is used as the carousel container
    private ViewPager viewPager;
    private ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the build version is equal to or greater than KitKat then set the
        // rendering layout to be overlayed the status bar. This will cause the view pager
        // carousel to be overlayed the device's status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.guide_layout);
        initViews();
    }

    public void initViews() {
        // Both lookups need setContentView to have run first, or they return null.
        viewPager = (ViewPager) findViewById(R.id.guide_viewpage);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        // Uses the support fragment manager, matching the support ViewPager and Fragment types
        // imported here.
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

    }

    /**
     * Simple ViewPager Adapter.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for that position
            // yet; positions run from 0 to 3.
            return GuideFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Fixed count; the pager never asks for a position at or beyond it.
            return 4;
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {

        // Only the close button registers this listener, so the switch has a single case.
        switch (v.getId()) {

            case R.id.btn_close:

                navigateToMain();
                break;
        }

    }

    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the guide from the back stack, so Back from MainActivity does not return
        // here.
        finish();

    }
}
