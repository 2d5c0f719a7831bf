package commonlibrary.response;

/**
 * Receives the parsed data of a request, with the request code that the caller gave the model.
 */
public interface DataLoadCallback<T> {

  void loadNetData(T data, int requestType);
}
