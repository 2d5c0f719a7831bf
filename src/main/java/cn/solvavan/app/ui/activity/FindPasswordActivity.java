/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password typed twice. Both click handlers first call validatePhone,
 * which also stores the trimmed number in phone. Each request is a RequestMap signed by
 * RequestSigner over an endpoint path, with the signature added as token. It is sent by
 * constructing a model object with this activity as callback and the clicked view's id as request
 * code. loadNetData switches on that id to handle the send-code reply or the reset reply.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.FindlPasswordCodeNubModel;
import cn.solvavan.app.model.SendValidateCodeModel;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.util.SmsCountdown;
import cn.solvavan.app.util.ToastUtil;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.util.StringUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

/**
 * 忘记密码-页面
 */
public class FindPasswordActivity extends BaseActivity implements DataLoadCallback {

    /**
     * Fields from here down are filled by FindPasswordActivity_ViewBinding during ButterKnife.bind
     * in onCreate.
     */
    @BindView(R.id.et_findpwd_phone)
    ClearableEditText etFindpwdPhone;
    @BindView(R.id.tv_findpwd_sendmail)
    TextView tvFindpwdSendmail;
    @BindView(R.id.et_findpwd_inputcode)
    ClearableEditText etFindpwdInputcode;
    @BindView(R.id.et_findpwd_inputpwd)
    ClearableEditText etFindpwdInputpwd;
    @BindView(R.id.et_findpwd_confrimpwd)
    ClearableEditText etFindpwdConfrimpwd;
    @BindView(R.id.ripple_findpwd_confrim)
    MaterialRippleLayout rippleFindpwdConfrim;
    /**
     * Written only by validatePhone and read by both request builders right after a successful
     * check, so each request carries the number read on that same click.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        // Must run after setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ripple_findpwd_confrim)
    public void comitPassword() {

        String verifyCode;
        String inputPwd, confrimPwd;
        if (validatePhone()) {
            verifyCode = etFindpwdInputcode.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                toast("您还没有输入验证码");
            } else {
                inputPwd = etFindpwdInputpwd.getText().toString();
                confrimPwd = etFindpwdConfrimpwd.getText().toString();
                if (TextUtils.isEmpty(inputPwd)) {
                    toast("请输入新密码");
                } else if (TextUtils.isEmpty(confrimPwd)) {
                    toast("请确认新密码");
                } else if (!inputPwd.equals(confrimPwd)) {
                    toast("两次密码不一致");
                } else if (!DateImageUtil.isValidPassword(inputPwd)) {
                    toast(getString(R.string.passwprd_notice));
                } else {
                    RequestMap params = new RequestMap();
                    params.setShowNetDialog(FindPasswordActivity.this);
                    params.put("userName", phone);
                    params.put("zipCode", verifyCode);
                    params.put("newPassword", inputPwd);
                    // The signature is computed before token is put, so the token entry is not in
                    // the map the signer sees.
                    String sign = RequestSigner.signRequest("examplego/customer/findVerifyPassword", params);
                    params.put("token", sign);
                    // Using the submit view's id as request code sends the reply to the second
                    // case of loadNetData.
                    new FindlPasswordCodeNubModel(this, params, R.id.ripple_findpwd_confrim);
                }
            }
        }

    }

    @OnClick(R.id.tv_findpwd_sendmail)
    public void sendCodeNubber() {
        // Sending a code needs only a valid phone number; the other fields are not checked.
        if (validatePhone()) {
            RequestMap codeParams = new RequestMap();
            codeParams.put("phone", phone);
            codeParams.put("type", "2");
            codeParams.put("isSend", "1");
            String sign = RequestSigner.signRequest("examplego/customer/sendValidateCode", codeParams);
            codeParams.put("token", sign);
            // The send button's id as request code routes the reply to the first case of
            // loadNetData.
            new SendValidateCodeModel(this, codeParams, R.id.tv_findpwd_sendmail);
        }
    }


    /**
     * Returns true only when the trimmed text is non-empty and passes AppUtils.isPhoneNumber.
     * phone is overwritten even when the check fails.
     */
    private boolean validatePhone() {
        boolean validate = false;
        phone = etFindpwdPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (!AppUtils.isPhoneNumber(phone)) {
            toast("请输入正确的手机号");
        } else {
            validate = true;
        }
        return validate;
    }

    @Override
    public void loadNetData(Object result, int requestCode) {

        switch (requestCode) {
            case R.id.tv_findpwd_sendmail:
                StatusBean sendCodeBean = (StatusBean) result;
                String data = sendCodeBean.getDate();
                // When the reply carries a non-empty value in getDate, it is written into the code
                // input so the user need not type it.
                if (!TextUtils.isEmpty(data)) {
                    etFindpwdInputcode.setText(data);
                }
                // Only "10000" starts the countdown on the send button; any other code shows the
                // server message instead. The helper is kept so onDestroy can stop it.
                if (sendCodeBean.getCode().equals("10000")) {
                    countDownHelper = new SmsCountdown(tvFindpwdSendmail).start();
                } else {
                    toast(sendCodeBean.getMessage());
                }
                break;
            case R.id.ripple_findpwd_confrim:
                StatusBean statusBean = (StatusBean) result;
                if (statusBean != null) {
                    String code = statusBean.getCode();
                    // The server message is shown whatever the code; only "10000" opens
                    // LoginActivity and finishes this screen, so Back does not return here.
                    ToastUtil.show(FindPasswordActivity.this, statusBean.getMessage());
                    if ("10000".equals(code)) {
                        Intent loginIntent = new Intent(FindPasswordActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Holds the most recently started countdown; each successful send replaces it.
     */
    private SmsCountdown countDownHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if no send ever succeeded; otherwise the countdown started in loadNetData is
        // stopped when the activity is destroyed.
        if (countDownHelper != null) {
            countDownHelper.stop();
            countDownHelper = null;
        }
    }
}
