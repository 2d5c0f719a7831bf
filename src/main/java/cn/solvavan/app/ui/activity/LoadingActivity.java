/*
 * Runs the startup screen. onCreate hands a permission list and a callback to com.a.a.a.a(), and
 * both callback methods call checkVersion. checkVersion sends a signed version request, and its
 * answer comes back through loadNetData or onErrorCallBack under REQUEST_VERSION. A newer server
 * version opens the update dialog; every other outcome sets timeUp and posts MSG_NEXT, and the
 * handler then calls loadAdvertise. The advertisement answer opens StartActivity when at least one
 * entry has an image path, and MainActivity otherwise. timeUp is written both on the main thread
 * and on startDelayTimer's worker thread.
 */
package cn.solvavan.app.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.AdveriseBean;
import cn.solvavan.app.bean.GetVersionBean;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.AdveriseModel;
import cn.solvavan.app.model.GetVersionModel;
import cn.solvavan.app.widget.UpdateDownloader;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.util.DeviceUtils;

import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends BaseActivity implements UpdateDownloader.UpdateListener, ErrorCallBack, DataLoadCallback {

  /**
   * This is the only message code the handler acts on, and every sender shown sets timeUp to true
   * before posting it.
   */
  private final int MSG_NEXT = 1;

  private final int MSG_RETRY = 2;

  /**
   * Request id given to GetVersionModel and matched in both result callbacks; it must stay
   * distinct from R.layout.activity_start, which is the id of the advertisement request.
   */
  private final int REQUEST_VERSION = 1111;

  /**
   * The handler reads this flag to choose loadAdvertise over gotoMain.
   */
  private boolean timeUp;
  private boolean proceed;

  /**
   * The Handler is built without a Looper argument, so it binds to the thread that creates the
   * activity. That is why the message posted from startDelayTimer's worker thread lets
   * loadAdvertise, which may show a dialog, run on that thread.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_NEXT:
          // 判断超时、版本是否确定
          synchronized (this) {
            // Inside the anonymous class, this is the Handler object, so the lock is taken on the
            // Handler and not on the activity. With timeUp set, proceed is cleared and the
            // advertisement request starts.
            if (timeUp) {
              proceed = false;
              loadAdvertise();
            } else {
              gotoMain();
            }
          }
          break;
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 透明状态栏
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // 透明导航栏
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    setContentView(R.layout.activity_loading, false);
    // Both callback methods end in checkVersion, so startup goes on whichever one is called; the
    // method taking a String shows a toast first.
    com.a.a.a.a().a(LoadingActivity.this, new String[] {
        "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE"
    }, new com.a.a.b() {
      @Override
      public void a() {
        checkVersion();
      }

      @Override
      public void a(String deniedPermission) {
        toast("拒绝权限可能导致部分功能无法使用");
        checkVersion();
      }
    });
  }

  /**
   * When offline, this shows the network dialog and stops. When online, the parameters go to
   * signRequest before the token is put into the map. The answer returns with
   * R.layout.activity_start as its id.
   */
  private void loadAdvertise(){
    if (!AppUtils.isNetworkAvailable(this)) {
      showNetworkErrorDialog(this);
    } else {
      RequestMap params = new RequestMap();
      params.put("imagesType", "1");
      String token = RequestSigner.signRequest("evgo/advertisement/advertisementList", params);
      params.put("token", token);
      new AdveriseModel(this, params, R.layout.activity_start);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    com.a.a.a.a().a(permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * 标记超时并通知handler
   */
  private void startDelayTimer() {
    // The worker thread does no waiting: it sets timeUp and posts MSG_NEXT at once. It runs after
    // a failed version request or an answer whose code is not "10000", so startup skips the update
    // check and goes on to the advertisements.
    new Thread(new Runnable() {
      @Override
      public void run() {
        timeUp = true;
        // 超时，向handler发送msg
        handler.sendEmptyMessage(MSG_NEXT);
      }
    }).start();
  }

  /**
   * 版本更新检查
   */
  private void checkVersion() {
    String deviceId = DeviceUtils.getDeviceId(this);
    // An empty device id ends startup through showErrorDialog, whose only button finishes the
    // activity.
    if (TextUtils.isEmpty(deviceId)) {
      // 无法获取设备号，无法获取版本信息
      showErrorDialog("获取设备信息失败，请检查相应权限是否开启后重试");
    } else if (!AppUtils.isNetworkAvailable(LoadingActivity.this)) {
      showNetworkErrorDialog(this);
    } else {
      RequestMap params = new RequestMap();
      String clientType = "1";
      params.put("clientType", clientType);
      String token = RequestSigner.signRequest("evgo/version/channelClient", params);
      params.put("token", token);
      // The result arrives in loadNetData or onErrorCallBack under
      // that id.
      new GetVersionModel(this, params, REQUEST_VERSION);
    }
  }

  /**
   * 显示数据加载错误信息Dialog
   */
  private void showErrorDialog(String errorMessage) {
    // The dialog is not cancelable and its single button calls finish, so once it is shown this
    // screen can only close.
    CommonDialog errorDialog = new CommonDialog(this, "", errorMessage, "确定", "",
        new CommonDialog.ButtonCallback() {
          @Override
          public void onButtonClick() {
            finish();
          }
        }, null);
    errorDialog.setCancelable(false);
    errorDialog.show();
  }

  /**
   * The first button opens system settings, and the second button's callback does nothing. Touch
   * outside is disabled, so a cancel comes from the back key and finishes the activity. Any
   * exception while building or showing the dialog is swallowed.
   */
  public void showNetworkErrorDialog(final Context context) {
    try {
      CommonDialog errorDialog = new CommonDialog(context, null, "您的网络出现异常，是否进行网络设置", "确定", "重试",
          new CommonDialog.ButtonCallback() {

            @Override
            public void onButtonClick() {
              try {
                Intent intent;
                // Build.VERSION.SDK is the API level as a string. Above 10, the general settings
                // screen opens; otherwise the WirelessSettings component is targeted directly.
                if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                  intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                  intent = new Intent();
                  ComponentName comp = new ComponentName("com.android.settings",
                      "com.android.settings.WirelessSettings");
                  intent.setComponent(comp);
                }
                context.startActivity(intent);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }, new CommonDialog.ButtonCallback() {
            @Override
            public void onButtonClick() {
            }
          });
      errorDialog.setCanceledOnTouchOutside(false);
      errorDialog.show();
      errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
          finish();
        }
      });
    } catch (Exception ex) {
    }
  }

  /**
   * 处理版本信息，值，是否需要跟新，或者继续
   */
  private void handleVersionResponse(GetVersionBean getversionbean) {
    // Example: a server code "12" against an installed versionCode of 11 opens the update dialog,
    // while "11" or lower sets both flags and posts MSG_NEXT.
    if (getversionbean != null) {
      try {
        int currentVersion =
            getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        // A non-numeric code or a null getData() throws here, and the Throwable catch turns that
        // into an error dialog that finishes the activity.
        int serverVersion = Integer.parseInt(getversionbean.getData().getVersionCode());
        if (serverVersion > currentVersion) {
          showUpdateDialog(getversionbean);
        } else {
          proceed = true;
          timeUp = true;
          handler.sendEmptyMessage(MSG_NEXT);
        }
      } catch (Throwable e) {
        showVersionError("系统繁忙，请稍候再试");
      }
    } else {
      proceed = true;
      timeUp = true;
      handler.sendEmptyMessage(MSG_NEXT);
      showVersionError("系统繁忙，请稍候再试");
    }
  }

  /**
   * 版本信息获取失败
   */
  private void showVersionError(String showText) {
    String errorMsg =
        TextUtils.isEmpty(showText) ? "获取更新信息失败，请检查网络后重试" : showText;
    showErrorDialog(errorMsg);
  }

  /**
   * 显示更新提示Dialog
   */
  private void showUpdateDialog(final GetVersionBean getVersionBean) {
    // The update is forced only when getIsForced() is exactly "1". The second button then reads 退出
    // and finishes; otherwise it reads 取消 and lets startup continue.
    boolean force = getVersionBean.getData().getIsForced()
        .equals("1");
    String title = "版本号：" + getVersionBean.getData().getVersionName();
    // With no instruction the message is the version line alone.
    String instruction = TextUtils.isEmpty(getVersionBean.getData().getInstruction()) ? ""
        : "更新内容：\n" + getVersionBean.getData().getInstruction();
    String message = title + "\n" + instruction;
    try {
      CommonDialog updateDialog = new CommonDialog(this, "升级提示", message,
          "升级", force ? "退出" : "取消", new CommonDialog.ButtonCallback() {
        @Override
        public void onButtonClick() {
          // The first button starts the download with the server data, and the outcome returns
          // through onUpdateResult.
          UpdateDownloader downloader =
              new UpdateDownloader(LoadingActivity.this, getVersionBean.getData());
          downloader.setUpdateListener(LoadingActivity.this);
          downloader.start();
        }
      }, new CommonDialog.ButtonCallback() {
        @Override
        public void onButtonClick() {
          if (force) {
            finish();
          } else {
            proceed = true;
            timeUp = true;
            handler.sendEmptyMessage(MSG_NEXT);
          }
        }
      });
      updateDialog.setCancelable(false);
      updateDialog.setContentGravity(Gravity.LEFT);
      updateDialog.show();
    } catch (Exception e) {

    }
  }

  @Override
  public void loadNetData(Object resultObject, int rsID) {
    switch (rsID) {
      case REQUEST_VERSION:
        GetVersionBean getversionbean = (GetVersionBean) resultObject;
        String code = getversionbean.getCode();
        // "10000" is the success code; any other code still continues startup through
        // startDelayTimer.
        if ("10000".equals(code)) {
          handleVersionResponse(getversionbean);
        } else {
          startDelayTimer();
        }
        break;
      case R.layout.activity_start:
        AdveriseBean advertiseBean = (AdveriseBean) resultObject;
        // An entry is kept only if its image path is non-empty. Of three entries where one has an
        // empty path, two go to StartActivity. A null data object, a null or empty list, no kept
        // entry or a non-success code all open MainActivity.
        if ("10000".equals(advertiseBean.getCode())) {
          AdveriseBean.DataBean data = advertiseBean.getData();
          if (data == null) {
            // 没有广告
            gotoMain();
          } else {
            List<AdveriseBean.DataBean.ListBean> list = data.getList();
            if (list == null || list.size() == 0) {
              // 没有广告
              gotoMain();
              return;
            } else {
              List<AdveriseBean.DataBean.ListBean> noNullImagList = new ArrayList<>();
              for (AdveriseBean.DataBean.ListBean listBean : list) {
                if (!TextUtils.isEmpty(listBean.getImagesPath())) {
                  noNullImagList.add(listBean);
                }
              }
              if (noNullImagList.size() > 0) {
                startAdvertise(noNullImagList);
              } else {
                gotoMain();
              }
            }
          }
        } else {
          gotoMain();
        }
        break;
    }
  }

  @Override
  public void onUpdateResult(boolean isSuccess) {
    // A finished download ends this screen, while a failed one continues startup as if an optional
    // update had been declined.
    if (isSuccess) {
      // 终止程序退出
      finish();
    } else {
      proceed = true;
      timeUp = true;
      handler.sendEmptyMessage(MSG_NEXT);
    }
  }

  @Override
  public void onErrorCallBack(String errorText, String url, int requestType) {
    // A failed version request still continues to the advertisement step, and a failed
    // advertisement request opens MainActivity directly.
    switch (requestType) {
      case REQUEST_VERSION:
        startDelayTimer();
        break;
      case R.layout.activity_start:
        gotoMain();
        break;
    }
  }

  private void startAdvertise(List<AdveriseBean.DataBean.ListBean> list) {
    Intent intent = new Intent(this, StartActivity.class);
    // The list passed in is the ArrayList built in loadNetData, which implements Serializable, so
    // the cast holds.
    intent.putExtra("AdveriseBean", (Serializable) list);
    startActivity(intent);
    // Calling finish after startActivity removes this screen from the back stack, so pressing back
    // on the next screen does not return here.
    finish();
  }

  public void gotoMain() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
