/*
 * ButterKnife binding for AdversimentDialog. ButterKnife.bind uses it to fill the dialog's five
 * view fields from the inflated layout, and unbind sets those fields to null again.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.gallery.BannerLayout;

public class AdversimentDialog_ViewBinding<T extends AdversimentDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AdversimentDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent from the layout or
    // the view has another type. The quoted field name appears in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAddImage = Utils.findRequiredViewAsType(source, R.id.ll_add_image, "field 'llAddImage'", LinearLayout.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    target.llCatenter = Utils.findRequiredViewAsType(source, R.id.ll_catenter, "field 'llCatenter'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so any later call fails here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llAddImage = null;
    target.tvKnow = null;
    target.llCatenter = null;
    target.banner = null;

    this.target = null;
  }
}
