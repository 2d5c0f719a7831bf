/*
 * Connects StartActivity's three annotated view fields to a root view and disconnects them. The
 * one_splash view is also kept in splashView and given a click listener that calls the target's
 * onClick(), so unbind can remove that listener before it clears the fields.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.gallery.BannerLayout;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  private View splashView;

  @UiThread
  public StartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.one_splash, "field 'oneSplash' and method 'onClick'");
    target.oneSplash = Utils.castView(view, R.id.one_splash, "field 'oneSplash'", RelativeLayout.class);
    splashView = view;
    // DebouncingOnClickListener collapses taps that come in quick succession, so a burst of taps
    // reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llImageShaps = Utils.findRequiredViewAsType(source, R.id.ll_image_shaps, "field 'llImageShaps'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oneSplash = null;
    target.llImageShaps = null;
    target.banner = null;

    // Detaching the listener stops it from calling a target that this binding has already let go
    // of.
    splashView.setOnClickListener(null);
    splashView = null;
    this.target = null;
  }
}
