package commonlibrary.request;

/**
 * A request to the app's backend: the model's relative path under {@link #baseUrl}.
 */
public class ApiRequest implements Request {

  /** Base of every request and of the backend's images; set by the system property api.baseUrl. */
  public static String baseUrl = System.getProperty("api.baseUrl", "http://127.0.0.1:18081/");

  private final String url;
  private final Object param;
  private final int requestType;

  public ApiRequest(String url, Object param, boolean flag, int mode, int requestType) {
    this.url = url;
    this.param = param;
    this.requestType = requestType;
  }

  @Override
  public String getUrl() {
    return baseUrl + (url.startsWith("/") ? url.substring(1) : url);
  }

  @Override
  public Object getParam() {
    return param;
  }

  @Override
  public int getRequestType() {
    return requestType;
  }
}
