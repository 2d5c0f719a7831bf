/*
 * Wires FindPasswordActivity to its layout. The constructor looks up each required view in source,
 * casts it and assigns it to the activity's field, and attaches debounced click listeners that
 * call sendCodeNubber and comitPassword. unbind undoes this in reverse: it nulls the fields,
 * detaches both listeners and clears target, so a second call throws IllegalStateException.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like submitView below, only so unbind can remove the listener set on it.
   */
  private View sendCodeView;

  private View submitView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or not a ClearableEditText; the text names the field in that
    // error.
    target.etFindpwdPhone = Utils.findRequiredViewAsType(source, R.id.et_findpwd_phone, "field 'etFindpwdPhone'", ClearableEditText.class);
    // One lookup serves both the field and the sendCodeNubber listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_findpwd_sendmail, "field 'tvFindpwdSendmail' and method 'sendCodeNubber'");
    target.tvFindpwdSendmail = Utils.castView(view, R.id.tv_findpwd_sendmail, "field 'tvFindpwdSendmail'", TextView.class);
    sendCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset is posted to the
    // main thread, so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendCodeNubber();
      }
    });
    target.etFindpwdInputcode = Utils.findRequiredViewAsType(source, R.id.et_findpwd_inputcode, "field 'etFindpwdInputcode'", ClearableEditText.class);
    target.etFindpwdInputpwd = Utils.findRequiredViewAsType(source, R.id.et_findpwd_inputpwd, "field 'etFindpwdInputpwd'", ClearableEditText.class);
    target.etFindpwdConfrimpwd = Utils.findRequiredViewAsType(source, R.id.et_findpwd_confrimpwd, "field 'etFindpwdConfrimpwd'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'comitPassword'");
    target.rippleFindpwdConfrim = Utils.castView(view, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim'", MaterialRippleLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.comitPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and checking for null makes unbind usable once per binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFindpwdPhone = null;
    target.tvFindpwdSendmail = null;
    target.etFindpwdInputcode = null;
    target.etFindpwdInputpwd = null;
    target.etFindpwdConfrimpwd = null;
    target.rippleFindpwdConfrim = null;

    // Detaching the listeners drops the anonymous classes' references to target along with the
    // views.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
