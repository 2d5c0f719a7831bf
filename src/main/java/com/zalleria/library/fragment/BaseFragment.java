/*
 * Base fragment with shared UI helpers: swapping fragments in a container, two separate progress
 * dialogs, toasts, starting activities with a bundle, a connectivity check, and analytics page
 * events. setSaveFragmentTag decides whether switchFragment hides and shows or detaches and
 * attaches. progressDialog is reused by showDialog() and hideDialog(). netDialog is built once by
 * the Context overloads and dropped by dismissDialog, so the next call builds a fresh one. The
 * loading hooks are empty here, for subclasses to override.
 */
package com.zalleria.library.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalleria.library.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import commonlibrary.application.BaseApplication;

public abstract class BaseFragment extends Fragment {
    /**
     * Set through setSaveFragmentTag; it defaults to false, so switchFragment detaches unless told
     * otherwise.
     */
    private boolean isSave;
    /**
     * Created lazily by the no-Context showDialog overloads and kept for reuse; hideDialog only
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * These hooks do nothing here; a paging subclass overrides them to drive its refresh view.
     */
    protected void loadingRefreshStart() {
    }

    protected void lodaingRefreshBothStart() {
    }

    protected void loadingRefreshing() {
    }

    protected void loadingRefreshEnd() {
    }

    /**
     * 利用FragmentManger切换Fragment
     */
    public void switchFragment(FragmentActivity activity, Fragment newFragment,
                               int resId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment currently in container resId is the one swapped out; if there is none, only
        // the new fragment is shown or attached.
        Fragment oldFragment = fm.findFragmentById(resId);
        if (oldFragment != null) {
            // In save mode the old fragment is hidden and the new one shown; otherwise they are
            // detached and attached.
            if (isSave) {
                ft.hide(oldFragment);
            } else {
                ft.detach(oldFragment);
            }
        }
        // hide and show keep the view and its state, while detach and attach destroy and rebuild
        // the view but keep the instance; either way newFragment is expected to be added to this
        // manager already.
        if (newFragment != null) {
            if (isSave) {
                ft.show(newFragment);
            } else {
                ft.attach(newFragment);
            }
        }
        // Unlike showFragment, this plain commit throws if the activity has already saved its
        // state.
        ft.commit();
    }

    /**
     * 利用FragmentManger
     */
    public void showFragment(FragmentActivity activity, Fragment newFragment,
                             int resId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment oldFragment = fm.findFragmentById(resId);
        if (oldFragment != null) {
            ft.detach(oldFragment);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        // replace removes what is in resId and adds newFragment there; with the state-loss commit,
        // the change can be lost if the state was already saved.
        ft.replace(resId, newFragment).commitAllowingStateLoss();
    }

    public void setSaveFragmentTag(boolean isSave) {
        this.isSave = isSave;
    }

    public void showDialog() {
        if (progressDialog == null) {
            // getActivity() supplies the context, so the fragment must be attached when this runs.
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }


    public void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void toastErr(String message) {
        // An empty or null message is replaced with a default busy-system text.
        if (StringUtils.isEmpty(message)) {
            message = "系统繁忙，请稍候再试";
        }
        toast(message);
    }

    public void gotoActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        // REORDER_TO_FRONT brings an existing instance of the target activity forward in the task
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void gotoExtraActivity(Class<?> cls, Bundle bundle,
                                  String key) {
        Intent intent = new Intent(getActivity(), cls);
        // The bundle is stored as one nested extra under key, which getBundleByActivity reads back
        // with getBundleExtra.
        if (bundle != null && key != null) {
            intent.putExtra(key, bundle);
        }
        startActivity(intent);
    }

    public Bundle getBundleByActivity(String key) {
        Intent intent = getActivity().getIntent();
        Bundle bundle = getActivity().getIntent().getExtras();
        // Returns null when the host activity's intent has no extras at all; otherwise it returns
        // the nested bundle under key, or null if that key is absent.
        if (bundle != null) {
            return intent.getBundleExtra(key);
        } else {
            return null;
        }
    }

    public void toast(String message) {
        // The application context keeps the toast working after the fragment has detached.
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause under the same fixed name, so every
        // subclass reports as one page.
        MobclickAgent.onPageStart("Solvavan");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Solvavan");
    }

    /**
     * 字符串是否非空
     *
     * @param str String
     * @return boolean
     */
    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Kept separate from progressDialog; both Context overloads of showDialog share it, and
     * dismissDialog clears it.
     */
    private ProgressDialog netDialog;

    public void showDialog(Context context, boolean isCancel) {
        try {
            // Settings apply only when the dialog is first created; later calls reuse it, so a new
            // isCancel value is ignored until dismissDialog clears the field.
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                if (isCancel) {
                    netDialog.setCancelable(true);
                } else {
                    netDialog.setCancelable(false);
                }
                // Touching outside never cancels; the back key cancels only when isCancel is true,
                // and then onBackCancle runs.
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.setMessage("正在获得数据...");
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                netDialog
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onBackCancle();
                            }
                        });
                // The dialog is shown only for an Activity context that is not finishing; with any
                // other Context it is built but not shown.
                if (context instanceof Activity) {
                    boolean isFinishing = ((Activity) context).isFinishing();
                    if (!isFinishing) {
                        netDialog.show();
                    }
                }
            } else {
                if (context instanceof Activity) {

                    boolean isFinishing = ((Activity) context).isFinishing();
                    if (!isFinishing) {
                        netDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing is printed and swallowed, so callers never
            // see it.
            e.printStackTrace();
        }

    }

    public void showDialog(Context context, boolean isCancel, String text) {
        try {
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                if (isCancel) {
                    netDialog.setCancelable(true);
                } else {
                    netDialog.setCancelable(false);
                }
                netDialog.setCanceledOnTouchOutside(false);
                // An empty or null text falls back to the same default loading message the
                // two-argument overload uses.
                if (!TextUtils.isEmpty(text)) {
                    netDialog.setMessage(text);
                } else {
                    netDialog.setMessage("正在获得数据...");
                }
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                netDialog
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onBackCancle();
                            }
                        });
                if (context instanceof Activity) {
                    boolean isFinishing = ((Activity) context).isFinishing();
                    if (!isFinishing) {
                        netDialog.show();
                    }
                }
            } else {
                if (context instanceof Activity) {

                    boolean isFinishing = ((Activity) context).isFinishing();
                    if (!isFinishing) {
                        netDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 弹出框按返回键时要做的工作
     */
    public void onBackCancle() {

    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // The system service is looked up through the application context.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // Returns true at the first network in the CONNECTED state; the loop prints each
            // network's state and type to standard output as it goes.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 消除dialog
     */
    public void dismissDialog() {
        try {
            // Nulling the field after dismiss makes the next showDialog build a new dialog with
            // new settings; a dialog that exists but is not showing is left in place.
            if (netDialog != null && netDialog.isShowing()) {
                netDialog.dismiss();
                netDialog = null;
            }
        } catch (Exception e) {

        }

    }

}
