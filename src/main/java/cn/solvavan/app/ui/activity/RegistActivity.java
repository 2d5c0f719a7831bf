/*
 * Registers a new account by phone number in two network round trips. Tapping the send-code view
 * checks the phone and posts a signed sendValidateCode request. A "10000" reply starts an SMS
 * countdown on that view and sets codeSent. Tapping confirm reads the form into fields, checks the
 * phone, code and password rules, then posts a signed doRegister request. Both replies come back
 * through loadNetData, told apart by the view id passed as the request id. A successful
 * registration saves the login data and moves on to UserInfoTokenActivity.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.RegisterModel;
import cn.solvavan.app.model.SendValidateCodeModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.util.SmsCountdown;
import cn.solvavan.app.widget.PwdVisibleLayout;

import com.zalleria.library.util.StringUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.request.ApiRequest;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

/**
 * 注册
 */

public class RegistActivity extends BaseActivity implements View.OnClickListener, DataLoadCallback {

    @BindView(R.id.ll_register_first_step)
    LinearLayout llRegisterFirstStep;
    @BindView(R.id.ll_register_second_step)
    LinearLayout llRegisterSecondStep;
    @BindView(R.id.pvl_regist_invite_code)
    ClearableEditText pvlRegistInviteCode;        // 推荐码
    @BindView(R.id.tv_protocol)
    TextView protocolView;                        //租车协议
    private ClearableEditText nicknameEdit;
    private ClearableEditText phoneEdit;
    private ClearableEditText codeEdit;
    private PwdVisibleLayout passwordLayout, confirmPasswordLayout;

    private TextView sendCodeView;

    private Button confirmButton;

    /**
     * The validate methods fill these from the edit texts at click time, and register and
     * sendValidateCode read them later, so a validator must run before each request.
     */
    private String phone, password, validateCode, serverDate,inviteCode;

    /**
     * Set only after the server accepts a code request; validateRegisterForm refuses to go on
     * while it is false, even if a code was typed.
     */
    private boolean codeSent = false;

    private SmsCountdown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(RegistActivity.this);

        setAutoHidAvailable(false);

        initViews();
    }

    private void initViews() {


        nicknameEdit = (ClearableEditText) findViewById(R.id.et_regist_nickname);
        phoneEdit = (ClearableEditText) findViewById(R.id.et_regist_phone);
        codeEdit = (ClearableEditText) findViewById(R.id.et_regist_inputcode);
        passwordLayout = (PwdVisibleLayout) findViewById(R.id.pvl_regist_password);
        confirmPasswordLayout = (PwdVisibleLayout) findViewById(R.id.pvl_regist_password2);
        sendCodeView = (TextView) findViewById(R.id.tv_regist_sendmail);
        sendCodeView.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.btn_regist_confrim);
        confirmButton.setOnClickListener(this);

        nicknameEdit.setMaxEms(1);


        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.getPaint().setAntiAlias(true);
        protocolView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click that AppUtils.isRepeatClick reports as a repeat for the same view id is dropped
        // before any request is built.
        if (AppUtils.isRepeatClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // 租车协议
            case R.id.tv_protocol:
                // The agreement page URL is built from ApiRequest.baseUrl, so it points at
                // whichever server the requests use.
                AgreeMentActivity.launch(RegistActivity.this,ApiRequest.baseUrl + "carshare/jsp/common/protocol.jsp");
                break;
            case R.id.tv_regist_sendmail:
                if (validatePhone()) {
                    sendValidateCode();
                }
                break;
            case R.id.btn_regist_confrim:
                // Both checks run in order; validatePassword also reads the invite code, which
                // register depends on.
                if (validateRegisterForm() && validatePassword()) {
                    register();
                }
                break;
        }
    }

    /**
     * 提交注册信息
     */
    public void register() {
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(this);
        rm.put("username", phone);
        rm.put("password", password);
        rm.put("zipCode", validateCode);
        // The token is computed while the map holds only username, password and zipCode; name and
        // recommendcode are added after it, so moving these lines changes what the map contains
        // when RequestSigner receives it.
        rm.put("token", RequestSigner.signRequest("carshare/customer/doRegister", rm));
        // Nickname and invite code are optional and are sent only when isNull rejects them;
        // inviteCode was read by validatePassword, which must have run first.
        if (!isNull(getEditTextString(nicknameEdit))) {
            rm.put("name", getEditTextString(nicknameEdit));
        }
        if (!isNull(inviteCode)){
            rm.put("recommendcode", inviteCode);
        }
        // The button id doubles as the request id, so the reply arrives in loadNetData under that
        // case.
        new RegisterModel(this, rm, R.id.btn_regist_confrim);
    }

    /**
     * Reads phone and code into fields used later by register; registration is refused until a
     * code request has succeeded.
     */
    private boolean validateRegisterForm() {
        boolean result = false;
        phone = phoneEdit.getText().toString().trim();
        validateCode = codeEdit.getText().toString().trim();
        if (!codeSent) {
            toast("请获取验证码");
        } else if (!AppUtils.isPhoneNumber(phone)) {
            toast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(validateCode)) {
            toast("请输入验证码");
        } else {
            result = true;
        }

        return result;
    }


    /**
     * Stores the trimmed phone for sendValidateCode; an empty or malformed number fails
     * AppUtils.isPhoneNumber, shows a toast and returns false.
     */
    private boolean validatePhone() {
        boolean result = false;
        phone = phoneEdit.getText().toString().trim();
        if (!AppUtils.isPhoneNumber(phone)) {
            toast("请输入正确的手机号");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Reads the code, both passwords and the invite code into fields. The trimmed passwords must
     * match exactly before DateImageUtil.isValidPassword is even checked, so a mismatch is
     * reported first.
     */
    private boolean validatePassword() {
        boolean result = false;
        validateCode = codeEdit.getText().toString().trim();
        password = passwordLayout.getPwd().trim();
        inviteCode = pvlRegistInviteCode.getText().toString().trim();
        String confirmPassword = confirmPasswordLayout.getPwd().trim();
        if (!TextUtils.equals(password, confirmPassword)) {
            toast("两次密码不一致");
        } else if (!DateImageUtil.isValidPassword(password)) {
            toast(getString(R.string.passwprd_notice));
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // The item has no id, so onOptionsItemSelected recognises it only by its title; both
            // strings must change together.
            menu.add("登录")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null && "登录".equals(item.getTitle())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendValidateCode() {
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(this);
        rm.put("phone", phone);
        // The send-code view id is the request id that routes the reply back to loadNetData.
        rm.put("type", "1");
        rm.put("isSend", "1");
        rm.put("token", RequestSigner.signRequest("carshare/customer/sendValidateCode", rm));
        new SendValidateCodeModel(this, rm, R.id.tv_regist_sendmail);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by a successful code request and drops the reference before
        // the activity is torn down.
        if (countDown != null) {
            countDown.stop();
            countDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadNetData(Object resultObj, int requestId) {
        switch (requestId) {
            case R.id.tv_regist_sendmail:
                StatusBean bean = (StatusBean) resultObj;
                // Only the code "10000" counts as success; any other reply shows the server
                // message and leaves codeSent as it was.
                if (bean != null && bean.getCode() != null && bean.getCode().equals("10000")) {
                    countDown = new SmsCountdown(sendCodeView).start();
                    serverDate = bean.getDate();
                    codeSent = true;
                } else {
                    toast(bean.getMessage());
                }
                break;
            case R.id.btn_regist_confrim:
                LoginedBean loginedBean = (LoginedBean) resultObj;
                // The login data is saved through UserPrefs before the switch, and finishing means
                // Back does not return to the form.
                if (loginedBean != null && "10000".equals(loginedBean.getCode())) {
                    UserPrefs.saveLoginInfo(loginedBean);
                    gotoActivity(UserInfoTokenActivity.class);
                    finish();
                } else {
                    toast(loginedBean.getMessage());
                }
                break;
        }
    }
}
