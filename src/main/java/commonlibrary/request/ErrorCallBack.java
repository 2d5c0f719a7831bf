package commonlibrary.request;

/**
 * Told when a request fails, before the error goes on the event bus.
 */
public interface ErrorCallBack {

  void onErrorCallBack(String errorText, String url, int requestType);
}
