package com.zalleria.library.view.slidepanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding-up panel of AndroidSlidingUpPanel, under the library's package; its PanelState and
 * PanelSlideListener are the library's own.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
