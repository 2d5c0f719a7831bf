/*
 * Builds a ViewPager child whose pages are ImageViews made by setViewUrls, one per URL, and
 * advances it on a main-thread Handler every AUTO_PLAY_DELAY ms. The autoPlay runnable reposts
 * itself, and every path that starts it first removes any pending copy, so at most one is queued.
 * It stops while a finger is down, when the view leaves the window and while the pages are
 * rebuilt. The image listener is used only inside setViewUrls. The page and click listeners are
 * read when their events happen, so they may be set at any time.
 */
package com.zalleria.library.view.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: it pages through its images by itself every few seconds and under the finger,
 * and reports each page change and each tap on an image. The caller loads each image into its
 * view through the image listener.
 */
public class BannerLayout extends FrameLayout {

    public interface OnImageListener {
        void onSetImage(String url, ImageView imageView, int position);
    }

    public interface OnPageChangeListener {
        void onPageChangeListener(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager pager;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnImageListener imageListener;
    private OnPageChangeListener pageChangeListener;
    private OnBannerItemClickListener itemClickListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first; with 3 pages the order is 0, 1, 2, 0.
            int next = (pager.getCurrentItem() + 1) % imageViews.size();
            // Each step forward slides, but the wrap back to page 0 jumps at once instead of
            // sliding back across every page.
            pager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChangeListener(position);
                }
            }
        });
    }

    public void setOnImageLisnter(OnImageListener listener) {
        this.imageListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shows one page per url, each image set through the image listener, and starts paging.
     */
    public void setViewUrls(List<String> urls) {
        // Stopped first because autoPlay takes the page count as a modulus, and the list is
        // cleared next.
        handler.removeCallbacks(autoPlay);
        imageViews.clear();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Captured per image, so each tap reports the index of its own URL.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            // Consulted only here, so a listener installed after this call never sees these
            // images.
            if (imageListener != null) {
                imageListener.onSetImage(urls.get(i), imageView, i);
            }
            imageViews.add(imageView);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews themselves, so object identity decides the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The stored view is added as it is; destroyItem takes it out of the container
                // when the pager drops the page.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // paging by itself waits while a finger is on the banner
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoPlay);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // After the finger lifts, the next step comes a full delay later.
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlay);
        // Clearing the queue stops autoPlay from reposting itself for a detached view.
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        // With zero or one image there is nothing to page through, so no step is queued.
        if (imageViews.size() > 1) {
            handler.postDelayed(autoPlay, AUTO_PLAY_DELAY);
        }
    }
}
