/*
 * A lazily created singleton. Its queue exists only after init, which BaseApplication calls in
 * onCreate, so setModel needs that to have run. setModel asks the model for its Request and wraps
 * it in a POST ModelRequest with a 15 s timeout and no retry. It then calls the model's onRequest
 * and queues the request. Volley calls getBody and parseNetworkResponse on its network thread,
 * then deliverResponse or deliverError on the main thread. Those pass the body, headers, URL and
 * request code back to the model.
 */
package commonlibrary.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import commonlibrary.model.BaseModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * Sends the models' requests on one Volley queue and hands each answer back to its model.
 */
public class RequestManager {

  /** How a model's params go out: a form post, or a multipart upload of files. */
  public enum REQUEST {
    /**
     * setModel checks the model's getRequestType against UPLOADER; any other value sends a form
     * post.
     */
    STRING, UPLOADER
  }

  public interface RequestListener {

    void onRequest();

    void onSuccess(String response, Map headers, String url, int requestType);

    void onError(String errorMsg, String url, int requestType);
  }

  /**
   * This is the timeout of the single attempt, since setModel allows 0 retries.
   */
  private static final int TIMEOUT_MS = 15000;
  /**
   * The same string goes in the Content-Type header and between the parts, so the two must stay
   * equal.
   */
  private static final String BOUNDARY = "----RequestManagerBoundary";

  private static RequestManager instance;

  private RequestQueue requestQueue;

  /**
   * Synchronized so that threads share one instance.
   */
  public static synchronized RequestManager getInstance() {
    if (instance == null) {
      instance = new RequestManager();
    }
    return instance;
  }

  public void init(Context context) {
    // Built by hand: Volley.newRequestQueue also loads the Apache HTTP client stack, which
    // Android no longer has.
    requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
    // Starts Volley's dispatcher threads.
    requestQueue.start();
  }

  public RequestQueue getRequestQueue() {
    return requestQueue;
  }

  /**
   * Sends the model's request; the answer reaches the model on the main thread. A request whose
   * params carry an activity is tagged with it, so that the activity cancels it when it goes.
   */
  public void setModel(BaseModel model) {
    commonlibrary.request.Request api = model.createApi();
    ModelRequest request = new ModelRequest(api.getUrl(), api.getParam(), model,
        api.getRequestType(), model.getRequestType() == REQUEST.UPLOADER);
    if (api.getParam() instanceof RequestMap) {
      request.setTag(((RequestMap) api.getParam()).getNetActivity());
    }
    // A retry count of 0 means one try, so the backoff factor has no effect.
    request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
    request.setShouldCache(false);
    // The model learns the request started before any answer can arrive.
    model.onRequest();
    requestQueue.add(request);
  }

  private static class ModelRequest extends Request<String> {

    private final Object param;
    private final BaseModel model;
    private final int requestType;
    private final boolean upload;
    private Map<String, String> headers = Collections.emptyMap();

    ModelRequest(String url, Object param, BaseModel model, int requestType, boolean upload) {
      // The error listener is null because deliverError is overridden.
      super(Method.POST, url, null);
      this.param = param;
      this.model = model;
      this.requestType = requestType;
      this.upload = upload;
    }

    @Override
    protected Map<String, String> getParams() {
      // Only a RequestMap gives form fields; null makes Volley's default body empty.
      return param instanceof RequestMap ? (RequestMap) param : null;
    }

    @Override
    public String getBodyContentType() {
      // Non-upload requests keep Volley's form-encoded type.
      return upload ? "multipart/form-data; boundary=" + BOUNDARY : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
      if (!upload) {
        return super.getBody();
      }
      // An upload's param has to be an UpLoaderParam.
      UpLoaderParam files = (UpLoaderParam) param;
      // The total is summed first, so every progress report carries it. For files of 3000 and 5000
      // bytes, the reports typically run (8000, 3000), then (8000, 8000).
      long total = 0;
      for (File file : files.getFiles().values()) {
        total += file.length();
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      // Counts file bytes only, not part headers.
      long sent = 0;
      try {
        for (Map.Entry<String, File> part : files.getFiles().entrySet()) {
          body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
              + part.getKey() + "\"; filename=\"" + part.getValue().getName()
              + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
          InputStream in = new FileInputStream(part.getValue());
          try {
            byte[] buffer = new byte[8192];
            int n;
            // Progress tracks the body being built in memory, not bytes sent over the network.
            while ((n = in.read(buffer)) > 0) {
              body.write(buffer, 0, n);
              sent += n;
              if (files.getLoadingListener() != null) {
                files.getLoadingListener().onLoading(total, sent);
              }
            }
          } finally {
            in.close();
          }
          // The CRLF ends the part's data before the next boundary.
          body.write("\r\n".getBytes("UTF-8"));
        }
        // The trailing "--" closes the multipart body.
        body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
      } catch (IOException e) {
        // getBody may only throw AuthFailureError. Volley passes it to deliverError, where the
        // text comes from the wrapped IOException.
        throw new AuthFailureError("上传文件读取失败", e);
      }
      return body.toByteArray();
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
      // Kept here so that deliverResponse can give the headers to the model.
      headers = response.headers;
      // Read as UTF-8 and not cached: Volley's header parser needs the Apache HTTP client, which
      // Android no longer has.
      String body = new String(response.data, Charset.forName("UTF-8"));
      // The null cache entry means the answer is never cached.
      return com.android.volley.Response.success(body, null);
    }

    @Override
    protected void deliverResponse(String response) {
      model.onSuccess(response, headers, getUrl(), requestType);
    }

    @Override
    public void deliverError(VolleyError error) {
      // A server reply gives the fixed prefix plus the status, e.g. 500. Otherwise the cause's
      // text is used, or else the error's own text, as for a timeout.
      String text = error.networkResponse != null
          ? "服务器错误 " + error.networkResponse.statusCode
          : (error.getCause() != null ? error.getCause().toString() : error.toString());
      model.onError(text, getUrl(), requestType);
    }
  }
}
