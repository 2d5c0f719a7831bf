/*
 * Fills SettingActivity's view fields from a root view and empties them again. The constructor
 * looks up each id in source, checks its type and assigns it to the matching field, so the
 * activity can use the fields right after binding. unbind sets them all back to null and drops the
 * target.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, rather than leaving a null field.
    target.rlBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    target.rlEdiPass = Utils.findRequiredViewAsType(source, R.id.rl_edi_pass, "field 'rlEdiPass'", RelativeLayout.class);
    target.rlSetTwo = Utils.findRequiredViewAsType(source, R.id.rl_set_two, "field 'rlSetTwo'", RelativeLayout.class);
    target.rlBindCard = Utils.findRequiredViewAsType(source, R.id.rl_bind_card, "field 'rlBindCard'", RelativeLayout.class);
    target.rlExit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    target.rlUserXieyi = Utils.findRequiredViewAsType(source, R.id.rl_user_xieyi, "field 'rlUserXieyi'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBindPhone = null;
    target.rlEdiPass = null;
    target.rlSetTwo = null;
    target.rlBindCard = null;
    target.rlExit = null;
    target.rlUserXieyi = null;
    target.tvCancel = null;
    target.version = null;
    target.rlAboutUs = null;

    this.target = null;
  }
}
