/*
 * Connects the four annotated fields of a RegistActivity to views found under the given root. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws an exception naming
 * the field when the view is missing or has the wrong type. unbind nulls the target fields and the
 * stored target.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.ClearableEditText;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegistActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llRegisterFirstStep = Utils.findRequiredViewAsType(source, R.id.ll_register_first_step, "field 'llRegisterFirstStep'", LinearLayout.class);
    target.llRegisterSecondStep = Utils.findRequiredViewAsType(source, R.id.ll_register_second_step, "field 'llRegisterSecondStep'", LinearLayout.class);
    target.pvlRegistInviteCode = Utils.findRequiredViewAsType(source, R.id.pvl_regist_invite_code, "field 'pvlRegistInviteCode'", ClearableEditText.class);
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later unbind call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.llRegisterFirstStep = null;
    target.llRegisterSecondStep = null;
    target.pvlRegistInviteCode = null;
    target.protocolView = null;
  }
}
