/*
 * Settings screen: rows that open other screens or drop the stored user data, plus a label with
 * the app's version name. onCreate binds the views, makes this activity the click listener of
 * seven of them and fills in the version text, and onClick then routes each tap by view id. The
 * tag that UpdatePassWordActivity posts after a password change arrives in onEventMainThread and
 * closes the screen.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.user.UserPrefs;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.util.DeviceUtils;

import commonlibrary.request.ApiRequest;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.rl_edi_pass)
    RelativeLayout rlEdiPass;
    @BindView(R.id.rl_set_two)
    RelativeLayout rlSetTwo;
    @BindView(R.id.rl_bind_card)
    RelativeLayout rlBindCard;
    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;
    @BindView(R.id.rl_user_xieyi)
    RelativeLayout rlUserXieyi;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        ButterKnife.bind(this);
        setClickListeners();
        loadVersionName();
    }

    private void loadVersionName() {
        String versionName = String.valueOf(DeviceUtils.getVersionName(this));
        // A name such as "2.3.1-debug" is shown as "2.3.1", and one without the suffix passes
        // unchanged.
        if (versionName.contains("-debug")) {
            versionName = versionName.replace("-debug", "");
        }
        version.setText(versionName);
    }

    /**
     * A view registered here also needs a case in onClick, and a case for an unregistered view
     * never fires.
     */
    private void setClickListeners() {
        rlBindPhone.setOnClickListener(this);
        rlBindCard.setOnClickListener(this);
        rlEdiPass.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlUserXieyi.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_phone://绑定手机号
                gotoActivity(BindMobilePhoneActivity.class);
                break;
            case R.id.rl_edi_pass:
                startActivity(new Intent(this, UpdatePassWordActivity.class));
                break;
            case R.id.rl_bind_card:
                gotoActivity(BindCardStepOneActivity.class);
                break;
            // Logs out with no prompt: the stored user data is cleared and only this screen
            // closes, uncovering whatever activity lies below it.
            case R.id.rl_exit:
                UserPrefs.clearAll();
                finish();
                break;
            case R.id.rl_user_xieyi:
                // The agreement page URL is built from ApiRequest.baseUrl, so it follows whichever
                // server the request layer points at.
                AgreeMentActivity.launch(SettingActivity.this, ApiRequest.baseUrl + "app/jsp/common/protocol.jsp");
                break;
            case R.id.rl_about_us:
                gotoActivity(AboutUsActivity.class);
                break;
            case R.id.tv_cancel:
                showExitDialog();
                break;
            default:
                break;
        }

    }

    private void showExitDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确定退出吗？");
        dialog.setLeftButton("取消", null);
        // Only confirming clears UserPrefs and opens MainActivity, and this screen is not finished
        // on that path.
        dialog.setRightButton("确定", new CommonDialog.ButtonCallback() {
            @Override
            public void onButtonClick() {
                UserPrefs.clearAll();
                gotoActivity(MainActivity.class);
            }
        });
        dialog.show();
    }

    /**
     * 密码修改成功 关闭界面
     * @param tag
     */
    public void onEventMainThread(String tag) {
        // The tag must equal exactly the string UpdatePassWordActivity posts after a successful
        // change; any other string is ignored.
        if (TextUtils.equals(tag, "change_pwd_success_close_activity")) {
            finish();
        }
    }
}
