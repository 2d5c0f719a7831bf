package commonlibrary.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import commonlibrary.response.ResponseHandler;

/**
 * Parser that a model returns from getParser(): reads the answer into the model's bean.
 */
public abstract class BaseParser extends ResponseHandler {

  /**
   * The answer read into cls; an answer that doesn't fit is recorded as an error and gives null.
   */
  protected Object getBean(String data, Gson gson, Class<?> cls) {
    try {
      return gson.fromJson(data, cls);
    } catch (JsonParseException e) {
      getError(e.toString(), null, 0);
      return null;
    }
  }
}
