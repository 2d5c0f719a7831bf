/*
 * Hosts a single WebsiteSwipLetterFragment in the fl_content container and forwards the
 * action_web_site menu item to that fragment's onDeleteAllClick. The base toolbar activity asks
 * getFragmentClass, getFragmentArgs and getContainerId what to show; every position maps to the
 * same fragment class with no arguments. onFragmentAttached keeps the attached fragment so the
 * menu handler can reach it.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.fragment.WebsiteSwipLetterFragment;

public class WebsiteLetterActivity extends BaseToolbarActivity {
  @BindView(R.id.fl_content) FrameLayout flContent;

  private WebsiteSwipLetterFragment fragment;

  @Override protected void initContainer() {
    showFragment(R.id.fl_content);
  }

  @Override protected Class<? extends Fragment> getFragmentClass(int position) {
    return WebsiteSwipLetterFragment.class;
  }

  @Override protected Bundle getFragmentArgs(int position) {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.fl_content;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_layout);
    // bind must follow setContentView, since fl_content only exists once the layout is inflated.
    ButterKnife.bind(this);
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.del_websiteletter, menu);
    return true;
  }

  @Override
  public void onFragmentAttached(Fragment fragment, int position) {
    // The cast holds because getFragmentClass returns WebsiteSwipLetterFragment for every
    // position.
    this.fragment = (WebsiteSwipLetterFragment) fragment;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    int id = item.getItemId();
    if (id == R.id.action_web_site) {
      // Before any fragment has attached, the tap is ignored but still reported as handled.
      if (null != fragment) {
        fragment.onDeleteAllClick(item);
      }
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

}
