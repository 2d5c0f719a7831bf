/*
 * Fills MemberManagementActivity's view fields with views looked up by id in a source view, and
 * sends clicks on the help row to the activity's helpOnClick. The constructor assigns sixteen
 * fields and sets one click listener. unbind undoes this: it nulls each field, removes the
 * listener and drops the target. A second unbind throws, because the target is already null.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class MemberManagementActivity_ViewBinding<T extends MemberManagementActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it sets on the help row.
   */
  private View helpView;

  @UiThread
  public MemberManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the source or the view has another type, so every id below must exist in the layout with the
    // class given.
    target.tvMemberManagementInvitationcode = Utils.findRequiredViewAsType(source, R.id.tv_member_management_invitationcode, "field 'tvMemberManagementInvitationcode'", TextView.class);
    target.tvCumulativeTime = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_time, "field 'tvCumulativeTime'", TextView.class);
    target.tvMemberManagementTotaltime = Utils.findRequiredViewAsType(source, R.id.tv_member_management_totaltime, "field 'tvMemberManagementTotaltime'", TextView.class);
    target.tvSaveOil = Utils.findRequiredViewAsType(source, R.id.tv_save_oil, "field 'tvSaveOil'", TextView.class);
    target.tvMemberManagementSavefuel = Utils.findRequiredViewAsType(source, R.id.tv_member_management_savefuel, "field 'tvMemberManagementSavefuel'", TextView.class);
    target.tvReduceEmission = Utils.findRequiredViewAsType(source, R.id.tv_reduce_emission, "field 'tvReduceEmission'", TextView.class);
    target.tvMemberManagementMileage = Utils.findRequiredViewAsType(source, R.id.tv_member_management_mileage, "field 'tvMemberManagementMileage'", TextView.class);
    target.llMemberManagementAccount = Utils.findRequiredViewAsType(source, R.id.ll_member_management_account, "field 'llMemberManagementAccount'", LinearLayout.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.llMemberManagementJifen = Utils.findRequiredViewAsType(source, R.id.ll_member_management_jifen, "field 'llMemberManagementJifen'", LinearLayout.class);
    target.llMemberManagementWebsiteletter = Utils.findRequiredViewAsType(source, R.id.ll_member_management_websiteletter, "field 'llMemberManagementWebsiteletter'", LinearLayout.class);
    target.tvNoAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_no_authentication, "field 'tvNoAuthentication'", TextView.class);
    target.llUserinfoToken = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_token, "field 'llUserinfoToken'", LinearLayout.class);
    target.llWz = Utils.findRequiredViewAsType(source, R.id.ll_wz, "field 'llWz'", LinearLayout.class);
    // The view with id rl_set_one must be a LinearLayout, since that is the type requested here.
    target.rlSetOne = Utils.findRequiredViewAsType(source, R.id.rl_set_one, "field 'rlSetOne'", LinearLayout.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipView'", ImageView.class);
    helpView = Utils.findRequiredView(source, R.id.ll_help, "method 'helpOnClick'");
    // A DebouncingOnClickListener ignores further clicks until its re-enable is posted back to the
    // main thread, so a quick double tap calls helpOnClick once.
    helpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if unbind runs twice, instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMemberManagementInvitationcode = null;
    target.tvCumulativeTime = null;
    target.tvMemberManagementTotaltime = null;
    target.tvSaveOil = null;
    target.tvMemberManagementSavefuel = null;
    target.tvReduceEmission = null;
    target.tvMemberManagementMileage = null;
    target.llMemberManagementAccount = null;
    target.tvJifen = null;
    target.llMemberManagementJifen = null;
    target.llMemberManagementWebsiteletter = null;
    target.tvNoAuthentication = null;
    target.llUserinfoToken = null;
    target.llWz = null;
    target.rlSetOne = null;
    target.vipView = null;

    // The anonymous listener captures the target, so removing it from the view stops the view from
    // keeping the activity reachable after unbind.
    helpView.setOnClickListener(null);
    helpView = null;

    this.target = null;
  }
}
