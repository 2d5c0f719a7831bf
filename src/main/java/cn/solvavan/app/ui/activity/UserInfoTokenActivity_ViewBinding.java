/*
 * Looks up each required view of UserInfoTokenActivity's layout by id and stores it in the
 * activity's fields. It fails fast if an id is missing or the view has the wrong type. Four views
 * also get debounced click listeners: the commit text and three RelativeLayout rows. Taps on them
 * call comitPhoto, setSelectPhoto, setUserSelectPhoto and setUserInfoPhoto on the activity. The
 * constructor needs the layout already inflated in source, and unbind reverses everything exactly
 * once.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.ClearableEditText;

public class UserInfoTokenActivity_ViewBinding<T extends UserInfoTokenActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept apart from target.tvComit so unbind can still detach the listener after the activity's
   * fields have been cleared.
   */
  private View tvComitView;

  /**
   * Same role as tvComitView for the car-image row; the next two fields do the same for the other
   * clickable rows.
   */
  private View rlUpUserCarImgView;

  private View rlUpUserTokenImgView;

  private View rlUpUserImgView;

  @UiThread
  public UserInfoTokenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // ClearableEditText; the quoted text names the field in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearableEditText.class);
    target.etUserNum = Utils.findRequiredViewAsType(source, R.id.et_user_num, "field 'etUserNum'", ClearableEditText.class);
    target.tvUpUserCarImg = Utils.findRequiredViewAsType(source, R.id.tv_up_user_car_img, "field 'tvUpUserCarImg'", TextView.class);
    target.tvUpUserTokenImg = Utils.findRequiredViewAsType(source, R.id.tv_up_user_token_img, "field 'tvUpUserTokenImg'", TextView.class);
    View view;
    // Views that also take a click are fetched untyped, then cast, so one reference fills the
    // field and receives the listener; the error text names both field and handler.
    view = Utils.findRequiredView(source, R.id.tv_comit, "field 'tvComit' and method 'comitPhoto'");
    target.tvComit = Utils.castView(view, R.id.tv_comit, "field 'tvComit'", TextView.class);
    tvComitView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // on commit calls comitPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comitPhoto();
      }
    });
    target.ivCarCard = Utils.findRequiredViewAsType(source, R.id.iv_car_card, "field 'ivCarCard'", ImageView.class);
    target.ivUserCard = Utils.findRequiredViewAsType(source, R.id.iv_user_card, "field 'ivUserCard'", ImageView.class);
    // The ivUserInfoCard field is bound to the view with id iv_user_papers; field and id names
    // differ here.
    target.ivUserInfoCard = Utils.findRequiredViewAsType(source, R.id.iv_user_papers, "field 'ivUserInfoCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg' and method 'setSelectPhoto'");
    target.rlUpUserCarImg = Utils.castView(view, R.id.rl_up_user_car_img, "field 'rlUpUserCarImg'", RelativeLayout.class);
    rlUpUserCarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_user_token_img, "field 'rlUpUserTokenImg' and method 'setUserSelectPhoto'");
    target.rlUpUserTokenImg = Utils.castView(view, R.id.rl_up_user_token_img, "field 'rlUpUserTokenImg'", RelativeLayout.class);
    rlUpUserTokenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUserSelectPhoto();
      }
    });
    target.tv_bg_drive_papers = Utils.findRequiredViewAsType(source, R.id.tv_bg_drive_papers, "field 'tv_bg_drive_papers'", TextView.class);
    target.tv_bg_user_and_papers = Utils.findRequiredViewAsType(source, R.id.tv_bg_user_and_papers, "field 'tv_bg_user_and_papers'", TextView.class);
    target.tv_bg_user_papers = Utils.findRequiredViewAsType(source, R.id.tv_bg_user_papers, "field 'tv_bg_user_papers'", TextView.class);
    target.tv_up_user_img = Utils.findRequiredViewAsType(source, R.id.tv_up_user_img, "field 'tv_up_user_img'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_up_user_img, "field 'rl_up_user_img' and method 'setUserInfoPhoto'");
    target.rl_up_user_img = Utils.castView(view, R.id.rl_up_user_img, "field 'rl_up_user_img'", RelativeLayout.class);
    rlUpUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUserInfoPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserName = null;
    target.etUserNum = null;
    target.tvUpUserCarImg = null;
    target.tvUpUserTokenImg = null;
    target.tvComit = null;
    target.ivCarCard = null;
    target.ivUserCard = null;
    target.ivUserInfoCard = null;
    target.rlUpUserCarImg = null;
    target.rlUpUserTokenImg = null;
    target.tv_bg_drive_papers = null;
    target.tv_bg_user_and_papers = null;
    target.tv_bg_user_papers = null;
    target.tv_up_user_img = null;
    target.rl_up_user_img = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep referring to the activity.
    tvComitView.setOnClickListener(null);
    tvComitView = null;
    rlUpUserCarImgView.setOnClickListener(null);
    rlUpUserCarImgView = null;
    rlUpUserTokenImgView.setOnClickListener(null);
    rlUpUserTokenImgView = null;
    rlUpUserImgView.setOnClickListener(null);
    rlUpUserImgView = null;

    this.target = null;
  }
}
