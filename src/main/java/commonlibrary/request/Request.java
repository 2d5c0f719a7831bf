package commonlibrary.request;

/**
 * What a model sends: the address, the params and the request code.
 */
public interface Request {

  String getUrl();

  Object getParam();

  int getRequestType();
}
