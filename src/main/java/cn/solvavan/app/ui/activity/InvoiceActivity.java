/*
 * Hosts InvoiceFragment in one container through BaseToolbarActivity's fragment hooks.
 * getFragmentClass returns InvoiceFragment for every position with no arguments, and initContainer
 * shows it in fl_content.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.fragment.InvoiceFragment;

public class InvoiceActivity extends BaseToolbarActivity {
  @BindView(R.id.fl_content) FrameLayout flContent;

  /**
   * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing InvoiceActivity in the task
   * and brings it to the front, rather than stacking a second copy.
   */
  public static void start(ApplyInvoiceActivity activity) {
    Intent i = new Intent(activity, InvoiceActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(i);
  }

  @Override protected void initContainer() {
    showFragment(R.id.fl_content);

  }

  /**
   * The position is ignored; every request yields InvoiceFragment.
   */
  @Override protected Class<? extends Fragment> getFragmentClass(int position) {
    return InvoiceFragment.class;
  }

  @Override protected Bundle getFragmentArgs(int position) {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.fl_content;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // ButterKnife.bind must follow setContentView so fl_content exists.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_layout);
    ButterKnife.bind(this);

  }
}
