/*
 * Callback interface whose one method receives a ScrollView instance.
 */
package cn.solvavan.app.callback2;

import android.widget.ScrollView;

public interface ScrollViewListener {
    void onScroll(ScrollView scrollView);
}
