/*
 * Connects AgreeMentActivity's webView and progress fields to the views with matching IDs under
 * the given root, and clears them again on unbind. Each lookup throws if the view is missing or
 * has another type, so the layout must hold both IDs.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class AgreeMentActivity_ViewBinding<T extends AgreeMentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgreeMentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progress = null;

    this.target = null;
  }
}
