/*
 * Binds the tv_websiteletter_detail and tv_title TextViews of WebsiteLetterDetailActivity's layout
 * to its tvWebsiteletterDetail and titleView fields, throwing if either is missing or not a
 * TextView. unbind clears both fields and the target, and a second call throws.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class WebsiteLetterDetailActivity_ViewBinding<T extends WebsiteLetterDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebsiteLetterDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWebsiteletterDetail = Utils.findRequiredViewAsType(source, R.id.tv_websiteletter_detail, "field 'tvWebsiteletterDetail'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWebsiteletterDetail = null;
    target.titleView = null;

    this.target = null;
  }
}
