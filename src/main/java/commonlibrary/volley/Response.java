package commonlibrary.volley;

/**
 * Volley's response callbacks, and the progress of an upload.
 */
public class Response {

  public interface Listener<T> extends com.android.volley.Response.Listener<T> {
  }

  public interface ErrorListener extends com.android.volley.Response.ErrorListener {
  }

  public interface LoadingListener {

    void onLoading(long total, long current);
  }
}
