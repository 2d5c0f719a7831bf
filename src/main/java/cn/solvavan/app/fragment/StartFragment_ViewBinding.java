/*
 * Binds the start fragment's four views. The constructor finds the ad image, the go button, the
 * register layout and the splash layout in the source view by id and type, and writes them into
 * the target's fields. unbind nulls those fields and the target.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class StartFragment_ViewBinding<T extends StartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAverse = Utils.findRequiredViewAsType(source, R.id.iv_averse, "field 'ivAverse'", ImageView.class);
    target.btnComitGo = Utils.findRequiredViewAsType(source, R.id.btn_comit_go, "field 'btnComitGo'", Button.class);
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    target.oneSplash = Utils.findRequiredViewAsType(source, R.id.one_splash, "field 'oneSplash'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Checked first, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAverse = null;
    target.btnComitGo = null;
    target.rlRegister = null;
    target.oneSplash = null;

    this.target = null;
  }
}
