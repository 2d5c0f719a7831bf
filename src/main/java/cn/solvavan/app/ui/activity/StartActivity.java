/*
 * Splash screen that shows advertisement images passed in by the caller and then moves on to
 * MainActivity. onCreate reads the ad list from the "AdveriseBean" intent extra, and initBanner
 * chooses the path. With entries, the banner gets their image URLs, and the first image load that
 * finishes or fails schedules navigation. With no list, navigation is scheduled straight away.
 * Navigation is a delayed message to handler, which calls gotoMainActivity, while the close button
 * calls it at once.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.AdveriseBean;
import cn.solvavan.app.util.DateImageUtil;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalleria.library.manager.AppManager;
import com.zalleria.library.view.gallery.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.one_splash)
    RelativeLayout oneSplash;
    @BindView(R.id.ll_image_shaps)
    LinearLayout llImageShaps;
    private TextView closeButton;

    /**
     * A compile-time constant, which lets the handler's switch use it as a case label;
     * scheduleNavigation posts it and onDestroy removes it by the same value.
     */
    private final int messageWhat = 0;

    public List<AdveriseBean.DataBean.ListBean> homeADList;

    private List<String> imageUrls;
    private List<ImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        initCloseButton();
        setToolBarVisible(View.GONE);

        // The extra is cast without a check, and when it is absent the list is null and initBanner
        // takes the no-ad path.
        homeADList = (List<AdveriseBean.DataBean.ListBean>) getIntent().getSerializableExtra("AdveriseBean");
        initBanner();

    }

    private void initBanner() {
        imageUrls = new ArrayList<>();
        imageViews = new ArrayList<ImageView>();

        // An empty list is treated like a missing one, so the screen does not wait on image loads
        // that would never start.
        if (homeADList != null && homeADList.size() > 0) {

            oneSplash.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);

            int number = homeADList.size();

            // Entries with an empty image path add no URL, so imageUrls can be shorter than
            // homeADList, while an ImageView is still created for every entry.
            for (int i = 0; i < number; i++) {
                AdveriseBean.DataBean.ListBean entity = homeADList.get(i);
                String url = entity.getImagesPath();
                if (isNotEmpty(url)) {
                    imageUrls.add(url);
                }
                ImageView imageView = new ImageView(this);
                imageViews.add(imageView);
            }
            // The banner calls this for each image it sets. Both branches load the image with the
            // cache options and give it a listener whose complete and failed callbacks schedule
            // navigation once; a cancelled load schedules nothing.
            banner.setOnImageLisnter(new BannerLayout.OnImageListener() {
                @Override
                public void onSetImage(String url, ImageView imageView, int position) {

                    if (homeADList.size() == 1) {
                        DateImageUtil.displayImage(url, imageView, DateImageUtil.CACHE_OPTIONS, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // A failed load counts as a result too, so a broken ad image still
                                // leads on to MainActivity after the delay.
                                if (navigateOnLoad) {
                                    scheduleNavigation();
                                    navigateOnLoad = false;
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                if (navigateOnLoad) {
                                    scheduleNavigation();
                                    navigateOnLoad = false;
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    } else {

                        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                if (navigateOnLoad) {
                                    scheduleNavigation();
                                    navigateOnLoad = false;
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (navigateOnLoad) {
                                    scheduleNavigation();
                                    navigateOnLoad = false;
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        };

                        DateImageUtil.displayImage(url, imageView, DateImageUtil.CACHE_OPTIONS, imageLoadingListener);
                    }

                }
            });
            //设置图片网址或地址的集合
            banner.setViewUrls(imageUrls);


        } else {
            // With no ads both layouts are hidden, and the same 2500 ms delay still applies before
            // MainActivity opens.
            oneSplash.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            scheduleNavigation();

        }

    }

    /**
     * The close button is looked up here rather than through the binding, so unbind does not clear
     * it.
     */
    public void initCloseButton() {
        closeButton = (TextView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
    }

    /**
     * Cleared after the first image result or at onDestroy, so the image callbacks schedule
     * navigation at most once and never after the screen has gone.
     */
    boolean navigateOnLoad = true;

    /**
     * Each call posts one more message due 2500 ms later; onDestroy removes all that are still
     * pending, since removeMessages drops every message with that what value.
     */
    public void scheduleNavigation() {

        handler.sendEmptyMessageDelayed(messageWhat, 2500);
    }

    /**
     * Called by the binding's click listener on one_splash; with the empty body a tap on the
     * splash view does nothing.
     */
    @OnClick(R.id.one_splash)
    public void onClick() {
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                gotoMainActivity();
                break;
            default:
                break;

        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread's looper and gotoMainActivity can start an activity directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case messageWhat:
                    gotoMainActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Finishing takes the splash off the back stack, so Back from MainActivity does not return to
     * it, and onDestroy then cancels any delayed navigation.
     */
    public void gotoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the pending message, and keeping an image that loads later from scheduling one,
        // stops a delayed navigation from opening MainActivity again after this screen has gone,
        // e.g. after the close button already navigated.
        navigateOnLoad = false;
        handler.removeMessages(messageWhat);
    }
}
