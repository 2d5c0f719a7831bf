package commonlibrary.response;

import com.google.gson.Gson;
import com.zalleria.library.bean.ResultBean;

/**
 * Result of one request: the code and message of the answer, and the parser of its data.
 */
public abstract class ResponseHandler implements DataParser<Object> {

  private ResultBean resultBean;

  public void setResultBean(ResultBean resultBean) {
    this.resultBean = resultBean;
  }

  public ResultBean getResultBean() {
    return resultBean;
  }

  public abstract Object parserData(String data, Gson gson);

  /**
   * Records a failed request, so that the screen that gets this result on the event bus shows
   * the error text.
   */
  public void getError(String errorText, String url, int requestType) {
    ResultBean bean = new ResultBean();
    bean.setCode("-1");
    bean.setMessage(errorText);
    setResultBean(bean);
  }
}
