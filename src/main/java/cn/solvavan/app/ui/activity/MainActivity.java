/*
 * Hosts the app's home screen. The base activity puts a single rental home fragment into the main
 * content container, and this activity keeps a reference to it once it attaches. The back key
 * first closes that fragment's sliding panel; only when the panel is hidden does it run a
 * two-press exit guarded by a timed flag. The toolbar's home button sends signed-in users to
 * member management and everyone else to login. A network callback turns a membership-status reply
 * into either a purchase prompt or the member management screen, while request errors just close
 * the progress dialog.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseToolbarActivity;
import cn.solvavan.app.bean.MemberActionBean;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.ToastUtil;
import cn.solvavan.app.widget.TipDialog;

import com.zalleria.library.manager.AppManager;
import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;

public class MainActivity extends BaseToolbarActivity implements ErrorCallBack, DataLoadCallback {

    /**
     * Set by onFragmentAttached and null until the fragment attaches, which is why onKeyDown
     * checks it before touching the panel.
     */
    private BaseHomeRentalFragment homeFragment;

    private Menu optionsMenu;

    // Clears the pending-exit flag once the double-press window has passed
    Handler exitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    exitPending = false;
                    break;
            }
        }
    };

    /**
     * True for the two seconds after a first back press. A second press while it is set exits the
     * app.
     */
    private boolean exitPending;

    @Override
    protected void initContainer() {
        // Every position maps to the same fragment class with no arguments, so this always shows
        // the rental home fragment.
        showFragment(R.id.fl_content_main);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        return BaseHomeRentalFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int position) {

        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The toolbar is hidden after binding the layout, so the home screen shows without the
        // base toolbar.
        setToolBarVisible(View.GONE);
    }

    @Override
    public void onFragmentAttached(Fragment fragment, int itemId) {
        homeFragment = (BaseHomeRentalFragment) fragment;
    }

    // The home fragment asks for location through this activity, so the answer reaches the
    // permission helper from here.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.a.a.a.a().a(permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Requiring a repeat count of zero keeps a held-down back key from counting as the second
        // press that exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (homeFragment != null) {
                // An open panel is closed instead of leaving. For example, with the panel
                // expanded, one press closes it and two more quick presses exit.
                if (homeFragment.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    homeFragment.mapHelper.switchPanel(false);
                } else {
                    exitOnBackPressed();
                }
            } else {
                exitOnBackPressed();
            }
        } else
            flag = super.onKeyDown(keyCode, event);

        return flag;
    }

    private void exitOnBackPressed() {
        if (exitPending) {
            AppManager.getInstance().exitApp(MainActivity.this);
        } else {
            ToastUtil.show(getApplication(), "再按一次返回键退出");
            exitPending = true;
            // The reset reaches the handler as message 111 after 2000 ms, so the flag is cleared
            // on the main thread. A second press at 1.5 s exits, while one at 2.5 s shows the
            // toast again.
            exitHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitHandler.sendEmptyMessage(111);
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show, and the menu is kept in optionsMenu.
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // A stored user id of "-1" means no signed-in user, which routes to login rather than
            // member management.
            if (!"-1".equals(UserPrefs.getUserId())) {
                startActivity(new Intent(this, MemberManagementActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else flag = super.onOptionsItemSelected(item);

        return flag;
    }

    @Override
    public void loadNetData(Object object, int requestCode) {
        switch (requestCode) {
            // Only replies tagged with the home item id are handled, and only result code "10000"
            // goes further. There, a status of 0 opens the purchase prompt and any other status
            // opens member management.
            case android.R.id.home:
                MemberActionBean memberActionBean = (MemberActionBean) object;
                if (TextUtils.equals(memberActionBean.getCode(), "10000")) {
                    int status = memberActionBean.getData();
                    dismissDialog();
                    if (status == 0) {
                        showMemberDialog("您还不是云途会员，只需要缴纳\n￥299会员费就可以使用我们的服务啦！");
                    } else {
                        gotoActivity(MemberManagementActivity.class);
                    }
                }
                break;
        }
    }

    private void showMemberDialog(String text) {

        // Confirming goes to the payment screen, and cancelling still lands on member management.
        TipDialog memberDialog = new TipDialog(this);
        memberDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        memberDialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
        memberDialog.setCancelTextColor(getResources().getColor(R.color.main_color));
        memberDialog.setConfirmText("购买会员");
        memberDialog.setCancelText("我再想想");
        memberDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                gotoActivity(MemberPayActivity.class);
            }
        });

        memberDialog.setCancelListener(new TipDialog.CancelListener() {
            @Override
            public void onCancel() {
                gotoActivity(MemberManagementActivity.class);
            }
        });
        memberDialog.setMessage(text);
        memberDialog.show();
    }

    @Override
    public void onErrorCallBack(String errorText, String url, int requestCode) {
        // Failures only close the progress dialog; no message is shown here.
        dismissDialog();
    }
}
