/*
 * Password-change screen with fields for the current password, a new one and a repeat of it. A tap
 * on the confirm view runs comitPassWorld, which sends a signed change request only after
 * validateInput passes. The result returns to loadNetData under the confirm view's id. On success
 * it posts the tag that closes SettingActivity, clears the stored user data and sends the user to
 * LoginActivity.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.UpdatePassWorldModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.MaterialRippleLayout;
import cn.solvavan.app.widget.PwdVisibleLayout;

import commonlibrary.event.EventBus;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

/**
 * 修改密码
 */

public class UpdatePassWordActivity extends BaseActivity implements DataLoadCallback {


    @BindView(R.id.et_ond_pas)
    PwdVisibleLayout etOndPas;
    @BindView(R.id.et_new_pas)
    PwdVisibleLayout etNewPas;
    @BindView(R.id.et_update_pas_again)
    PwdVisibleLayout etUpdatePasAgain;
    @BindView(R.id.ripple_findpwd_confrim)
    MaterialRippleLayout rippleFindpwdConfrim;

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ripple_findpwd_confrim)
    public void comitPassWorld() {
        if (validateInput()) {
            RequestMap map = new RequestMap();
            map.setShowNetDialog(this);
            map.put("userName", UserPrefs.getUserName());
            // The server gets the current password under "password" and the new one under
            // "newPassword"; the repeat is only checked on the device.
            map.put("password", oldPassword.trim());
            map.put("newPassword", newPassword.trim());
            // The token is computed from the path and the map as filled so far, then added last.
            String token = RequestSigner.signRequest("bagechuxing/customer/modifyPassword",map);
            map.put("token",token);

            new UpdatePassWorldModel(this, map, R.id.ripple_findpwd_confrim);

        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which is the only one
     * toasted: current password present, current password valid, new password present, new
     * password valid, repeat present, repeat equal to the new one. Values are trimmed first and
     * stored in the fields that comitPassWorld reads, so "abc12345 " and "abc12345" count as
     * equal.
     */
    private boolean validateInput() {
        oldPassword = etOndPas.getPwd().trim();
        newPassword = etNewPas.getPwd().trim();
        confirmPassword = etUpdatePasAgain.getPwd().trim();
        if (!TextUtils.isEmpty(oldPassword)) {
            if (DateImageUtil.isValidPassword(oldPassword)) {
                if (!TextUtils.isEmpty(newPassword)) {
                    if (DateImageUtil.isValidPassword(newPassword)) {
                        if (!TextUtils.isEmpty(confirmPassword)) {
                            if (confirmPassword.equals(newPassword)) {
                                return true;
                            } else {
                                toast("两次输入的密码不一致");
                            }
                        } else {
                            toast("请再次输入新密码");
                        }
                    } else {
                        toast(getString(R.string.passwprd_notice));
                    }
                } else {
                    toast("请输入新密码");
                }

            } else {
                toast(getString(R.string.passwprd_notice));
            }
        } else {
            toast("请输入登录密码");
        }
        return false;
    }


    @Override
    public void loadNetData(Object mParsedData, int mTag) {
        switch (mTag) {
            case R.id.ripple_findpwd_confrim:
                StatusBean updatePassWorldBean = (StatusBean) mParsedData;
                // On code "10000" the posted tag makes SettingActivity's onEventMainThread finish
                // that screen; then the stored user data is cleared and the login screen opens in
                // place of this one.
                if (updatePassWorldBean != null && updatePassWorldBean.getCode().equals("10000")) {
                    //通知 设置界面关闭
                    EventBus.getDefault().post("change_pwd_success_close_activity");
                    toast("修改密码成功");
                    UserPrefs.clearAll();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    toast(updatePassWorldBean.getMessage());
                }
                break;
            default:
        }
    }
}
