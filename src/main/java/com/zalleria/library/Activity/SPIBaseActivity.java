/*
 * Base activity for screens that load data over the network. onCreate registers it with EventBus
 * and a connectivity receiver, and onDestroy undoes both, cancels its queued requests and passes
 * it to AppManager.removeActivity. A BaseModel event reaches RequestManager only while some
 * network is connected. A DataParser event closes the progress dialog and sends a
 * ResponseHandler's ResultBean to HandlerRequestErr. The single netDialog field is shared by both
 * showDialog overloads, dismissDialog and the receiver, and touch dispatch hides the soft keyboard
 * when a tap lands outside the focused EditText.
 */
package com.zalleria.library.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.manager.AppManager;
import com.zalleria.library.tools.HandlerRequestErr;

import commonlibrary.model.BaseModel;
import commonlibrary.response.DataParser;
import commonlibrary.response.ResponseHandler;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.VolleyLog;

/**
 * Subclasses override onBackCancle to react when the user cancels the progress dialog, and may
 * call setAutoHidAvailable(false) to keep the keyboard open on outside taps.
 */
public abstract class SPIBaseActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private MyNetReceiver myNetReceiver;//网络监听

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private static final int DISMISS_DIALOG = 0x02;
    private static final int SHOW_DIALOG = 0x01;

    protected Resources pRes;
    private Toast pToast;
    private ProgressDialog netDialog;
    private String TAG = "SPIBaseActivity";
    private View noNetWorkView;//无网络提示View



    /**
     * Defaults to true and is read on every ACTION_UP in dispatchTouchEvent.
     */
    private boolean isAutoHideAvailable = true; //是否开启自动隐藏输入法

    /**
     * activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so this activity receives events only
        // between the two.
        EventBus.getDefault().register(this);
        registerNetWorkReceiver();
    }

    /**
     * 注册网络广播
     */
    private void registerNetWorkReceiver() {
        Log.i(TAG, "register receiver " + CONNECTIVITY_CHANGE_ACTION);
        //注册网络监听广播
        IntentFilter intentFilter = new IntentFilter(); //创建IntentFilter对象
        intentFilter.addAction(CONNECTIVITY_CHANGE_ACTION); //为IntentFilter添加action
        intentFilter.setPriority(300000);//setPriority表示设置广播的优先级，注意：priority的数值越大则优先级别越高
        myNetReceiver = new MyNetReceiver();
        // Registered against this activity's context, so it must be removed before the activity is
        // gone, which unRegisterNetWorkReceiver does in onDestroy.
        registerReceiver(myNetReceiver, intentFilter);
    }

    private void unRegisterNetWorkReceiver() {
        // Clearing the field after unregistering makes a second call a no-op.
        if (myNetReceiver != null) {
            unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
    }

    /**
     * activity销毁
     */
    @Override
    protected void onDestroy() {
        // cancelAll is given this activity as the tag, so requests queued with that tag are
        // dropped before the activity is torn down.
        RequestManager.getInstance().getRequestQueue().cancelAll(this);
        EventBus.getDefault().unregister(this);
        unRegisterNetWorkReceiver();
        super.onDestroy();
        // Runs after super.onDestroy, so the activity is removed from AppManager only once the
        // framework teardown has finished.
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 注册Model
     */
    public void setRegisterModel(BaseModel model) {
        // A null model is only logged, and an offline device gets a short toast; in both cases
        // RequestManager never sees the model.
        if (model != null) {
            //判断网络是否可用
            if (isNetworkAvailable(this)) {
                RequestManager.getInstance().setModel(model);
            } else {
                Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            VolleyLog.d(TAG, "model is null");
        }
    }

    /**
     * Event entry point: a posted BaseModel takes the same null and connectivity checks as a
     * direct setRegisterModel call.
     */
    public void onEvent(BaseModel model) {
        setRegisterModel(model);
    }

    public void onEventMainThread(DataParser dataParser) {
        //消息提醒
        onToastMessage(dataParser);
    }

    /**
     * 消息提示处理
     */
    public void onToastMessage(DataParser dataParser) {
        // The dialog is closed for every DataParser, but only a ResponseHandler with a non-null
        // ResultBean goes on to error handling; the boolean result is discarded here.
        dismissDialog();
        if (dataParser instanceof ResponseHandler) {
            ResultBean bean = ((ResponseHandler) dataParser).getResultBean();
            if (bean != null) {
                handlerRequestErr(bean);
            }
        }
    }

    /**
     * 错误消息处理
     *
     * @param bean 返回的内容
     * @return 是否错误
     */
    public boolean handlerRequestErr(ResultBean bean) {
        // Returns whatever HandlerRequestErr reports for this activity and bean, so subclasses can
        // override this to change how errors are shown.
        return HandlerRequestErr.handlerRequestErr(this, bean);
    }

    /**
     * Static so the receiver and other classes can call it with any context; it uses the
     * application context to reach the connectivity service.
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取所有网络连接信息
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    // Returns on the first CONNECTED entry, so state and type are printed only up
                    // to that entry.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Reached when the service is null, the info array is null or empty, or no entry is
        // CONNECTED.
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        if (this.isFinishing()) {

        }
        super.onPause();
    }

    /**
     * 网络变化监听
     */
    public class MyNetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only loss of connectivity acts here: the dialog is closed, and regaining a network
            // does nothing.
            if (intent.getAction().equals(CONNECTIVITY_CHANGE_ACTION)) {//网络有变化
                // Losing connectivity closes the loading dialog.
                if (!isNetworkAvailable(context)) {
                    dismissDialog();
                }
            }
        }
    }

    /**
     * toastmessage
     */
    public void showToast(String message, int length) {
        // Reusing one Toast means a new message replaces the one on screen instead of queueing
        // behind it.
        if (pToast != null) {
            pToast.cancel();
            pToast.setText(message);
            pToast.setDuration(length);
        } else {
            pToast = Toast.makeText(this, message, length);
        }
        pToast.show();
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断字符串是否为空
     **/
    public boolean isNull(String str) {
        // Treats null, the empty string and the text null in any case as empty, so "NULL" gives
        // true while a single space gives false.
        return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
    }

    /**
     * 获取输入框的字符串
     **/
    public String getEditTextString(EditText editText) {
        // Expects a non-null EditText and returns its text unchanged, without trimming.
        return editText.getText().toString();
    }

    /**
     * 跳转
     */
    public void gotoActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
        startActivity(intent);
    }

    public void setAutoHidAvailable(boolean available) {
        this.isAutoHideAvailable = available;
    }


    /**
     * dispatchTouchEvent是事件的分发，当执行到此方法时，Activity会把
     * 事件交给Window，Window再交给ViewGroup(View是不存在dispatchTouchEvent方法的)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            // A null focus view is caught by isShouldHideInput returning false, so getWindowToken
            // is never called on null.
            if (isAutoHideAvailable && isShouldHideInput(v, ev))
                hideSoftInput(v.getWindowToken());
        }
        // The event is always passed on, so the tapped view still gets the touch even when the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏软键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding; any other focused view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict, so a tap exactly on an edge counts as outside. Example: an
            // EditText at (100, 200) that is 300 wide and 50 high spans x 100–400 and y 200–250; a
            // tap at (150, 300) falls below it and returns true.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else
                return true;
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A view detached from a window has no token, so nothing is hidden.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 等待对话框
     */
    public void showDialog(Context context, boolean isCancel) {
        try {
            // The dialog is built once; later calls only show it again, so isCancel and the cancel
            // listener keep the values from the first call.
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                if (isCancel) {
                    netDialog.setCancelable(true);
                } else {
                    netDialog.setCancelable(false);
                }
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.setMessage("正在获得数据...");
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                netDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackCancle();
                    }
                });

                // The dialog is shown only when the context is an Activity that is not finishing;
                // any other context builds it but never shows it.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        netDialog.show();
                    }
                }
            } else {
                //重新显示弹窗
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        netDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待对话框
     */
    public void showDialog(Context context, boolean isCancel, String content) {
        try {
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                if (isCancel) {
                    netDialog.setCancelable(true);
                } else {
                    netDialog.setCancelable(false);
                }

                netDialog.setCanceledOnTouchOutside(false);
                // An empty or null content falls back to the default loading text. When a dialog
                // already exists, content is ignored and the earlier message stays.
                netDialog.setMessage(TextUtils.isEmpty(content) ? "正在获得数据..." : content);
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                netDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackCancle();
                    }
                });

                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        netDialog.show();
                    }
                }
            } else {
                //重新显示弹窗
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        netDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击返回按钮取消
     */
    public void onBackCancle() {

    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        try {
            // The field is cleared only when the dialog was showing, so a built but hidden dialog
            // is kept and reused by the next showDialog call.
            if (netDialog != null && netDialog.isShowing()) {
                // dismiss() leaves the OnCancelListener, so onBackCancle() runs on the back key only.
                netDialog.dismiss();
                // Clearing the field makes the next showDialog build a new dialog with that call's
                // message and cancel setting.
                netDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
