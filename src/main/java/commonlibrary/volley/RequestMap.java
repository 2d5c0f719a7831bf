package commonlibrary.volley;

import android.app.Activity;

import java.util.LinkedHashMap;

/**
 * The form params of a request, in the order they were put; an activity set here shows its
 * loading dialog while the request runs.
 */
public class RequestMap extends LinkedHashMap<String, String> {

  private transient Activity netActivity;

  public void setShowNetDialog(Activity activity) {
    this.netActivity = activity;
  }

  public Activity getNetActivity() {
    return netActivity;
  }
}
