/*
 * Login screen. A click on the login button runs validateForm, which stores the trimmed phone
 * number and password in fields. login then sends them in a signed request, and the answer returns
 * to loadNetData under the button's id. On code "10000" the login data is saved through UserPrefs
 * and MainActivity opens; otherwise the server message is shown as a toast. The menu adds a 注册
 * item that opens RegistActivity and closes this screen.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.LoginModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.widget.PwdVisibleLayout;

import com.zalleria.library.util.DeviceUtils;
import com.zalleria.library.util.StringUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

/**
 * 登录activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, DataLoadCallback {
  /**
   * 用户名
   */
  private ClearableEditText phoneEdit;
  /**
   * 密码
   */
  private PwdVisibleLayout passwordLayout;
  /**
   * 忘记密码
   */
  private TextView findPwdView;
  /**
   * 登录按钮
   */
  private Button loginButton;
  /**
   * These are set by validatePhone and validateForm and read by login, so login must run only
   * after validation has passed.
   */
  private String username;
  private String password;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back);
    setAutoHidAvailable(false);

    initViews();
  }

  /**
   * 初始化控件
   */
  private void initViews() {
    phoneEdit = (ClearableEditText) findViewById(R.id.et_login_phone);
    passwordLayout = (PwdVisibleLayout) findViewById(R.id.pvl_login_password);

    findPwdView = (TextView) findViewById(R.id.tv_login_findpwd);
    findPwdView.setOnClickListener(this);

    loginButton = (Button) findViewById(R.id.btn_login_confrim);
    loginButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {

    // Repeat clicks on the same view, as judged by AppUtils.isRepeatClick, are dropped before
    // anything else runs.
    if (AppUtils.isRepeatClick(v.getId())) {
      return;
    }

    DeviceUtils.hideKeyboard(this);
    switch (v.getId()) {
      case R.id.btn_login_confrim: // 登录
        if (validateForm()) {
          login();
        }
        break;

      case R.id.tv_login_findpwd: // 找回密码
        gotoActivity(FindPasswordActivity.class);
        break;
    }
  }

  /**
   * 登录
   */
  private void login() {
    RequestMap params = new RequestMap();
    // The button id doubles as the result id matched in loadNetData. The token is computed before
    // it is put into the same map.
    params.setShowNetDialog(this);
    params.put("password", password);
    params.put("username", username);
    String token = RequestSigner.signRequest("evgo/customer/login", params);
    params.put("token", token);
    new LoginModel(LoginActivity.this, params, R.id.btn_login_confrim);
  }

  /**
   * 表单数据验证
   */
  private boolean validateForm() {
    if ( !validatePhone()) {
      return false;
    }

    // The phone check runs first, so with a bad number the password is never read and only one
    // toast appears.
    password = passwordLayout.getPwd().trim();
    if ( !DateImageUtil.isValidPassword(password)) {
      toast(getString(R.string.passwprd_notice));
      return false;
    }

    return true;
  }

  /**
   * 校验手机号码
   */
  private boolean validatePhone() {
    username = phoneEdit.getText().toString().trim();
    // Empty and malformed numbers get the same message.
    if (StringUtils.isEmpty(username)) {
      toast("请输入正确的手机号");
      return false;
    } else if ( !AppUtils.isPhoneNumber(username)) {
      toast("请输入正确的手机号");
      return false;
    }
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (menu != null) {
      menu.add("注册").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The item is matched by title text, so this string must equal the one added in
    // onCreateOptionsMenu.
    if (item != null && "注册".equals(item.getTitle())) {
      gotoActivity(RegistActivity.class);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void loadNetData(Object resultObject, int rsID) {
    switch (rsID) {
      case R.id.btn_login_confrim:
        LoginedBean logined = (LoginedBean) resultObject;
        if (logined.getCode().equals("10000")) {
          // 存储用户登录信息
          UserPrefs.saveLoginInfo(logined);
          gotoActivity(MainActivity.class);
        } else {
          toast(logined.getMessage());
        }
        break;
    }
  }
}
