package commonlibrary.application;

import android.app.Application;

import commonlibrary.volley.RequestManager;

/**
 * Base of the app's Application: keeps the instance that toasts and requests use as their context,
 * and starts the request queue.
 */
public class BaseApplication extends Application {

  /** Picks the payment server mode: "01" (test) when true, else "00". */
  public static boolean debugMode;

  private static BaseApplication instance;

  public static BaseApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    RequestManager.getInstance().init(this);
  }
}
