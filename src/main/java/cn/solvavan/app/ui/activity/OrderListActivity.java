/*
 * Lists current and history orders in one container, switching between two fragments with a radio
 * group. The base toolbar activity calls showFragment with a radio button id. getFragmentClass
 * maps that id to CurrentOrderFragment or HistoryOrderFragment, and getFragmentArgs supplies no
 * arguments. Checking a radio button shows its fragment, and onRestart re-shows whichever list is
 * checked.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.fragment.CurrentOrderFragment;
import cn.solvavan.app.fragment.HistoryOrderFragment;

/**
 * 描述：历史订单、当前订单列表
 */
public class OrderListActivity extends BaseToolbarActivity implements RadioGroup.OnCheckedChangeListener {


  @BindView(R.id.rbtn_current_order)
  RadioButton rbtnCurrentOrder;
  @BindView(R.id.rbtn_already_order)
  RadioButton rbtnAlreadyOrder;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.ibtn_back)
  ImageButton ibtnBack;
  @BindView(R.id.fl_content)
  FrameLayout flContent;

  @Override
  protected void initContainer() {
    showFragment(R.id.rbtn_current_order);
  }

  /**
   * Any id other than the two radio button ids yields null.
   */
  @Override
  protected Class<? extends Fragment> getFragmentClass(int resId) {
    Class fragmentClass = null;
    switch (resId) {
      case R.id.rbtn_current_order:
        fragmentClass = CurrentOrderFragment.class;
        break;
      case R.id.rbtn_already_order:
        fragmentClass = HistoryOrderFragment.class;
        break;
    }
    return fragmentClass;
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Decides by the current-order button alone: if it is unchecked, the history list is shown.
    if (rbtnCurrentOrder.isChecked()) {
      showFragment(R.id.rbtn_current_order);
    } else {
      showFragment(R.id.rbtn_already_order);
    }
  }

  @Override
  protected Bundle getFragmentArgs(int resId) {
    return null;
  }

  @Override
  protected int getContainerId() {
    return R.id.fl_content;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_list);
    ButterKnife.bind(this);
    setToolBarVisible(View.GONE);
    // Registered after binding, because radioGroup is null before ButterKnife.bind runs.
    radioGroup.setOnCheckedChangeListener(this);


  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    showFragment(checkedId);
  }

  /**
   * The back button closes the screen.
   */
  @OnClick(R.id.ibtn_back)
  public void onClick() {
    finish();
  }
}
