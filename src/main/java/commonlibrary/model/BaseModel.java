/*
 * Base for network request models. The constructor stores the listener and parameter, and shows a
 * loading dialog when a RequestMap parameter carries an SPIBaseActivity. It then posts the model
 * through EventBus.postModel. createApi builds an ApiRequest from getUrl, param, flag,
 * resolveType(mode) and requestType. On success it closes the dialog, reads code and message into
 * a ResultBean on the parser from createResult, and hands the parsed data to the listener. On
 * error it notifies any ErrorCallBack and posts the parser on EventBus.
 */
package commonlibrary.model;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.util.LogUtil;

import commonlibrary.request.ApiRequest;
import commonlibrary.request.ErrorCallBack;
import commonlibrary.request.Request;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.response.ResponseHandler;
import commonlibrary.event.EventBus;
import commonlibrary.parser.BaseParser;
import commonlibrary.volley.RequestMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel<Res extends ResponseHandler> implements RequestModel {
  private String tag = "AbstractModel";


  protected Object param;
  protected int requestType;
  protected boolean flag = false;
  /**
   * createApi passes this through resolveType, so a subclass that overrides resolveType can make
   * this value irrelevant.
   */
  protected int mode = 1;
  public Res result;
  private DataLoadCallback listener;
  private ErrorCallBack callback;
  private Activity activity;

  /**
   * registerModel runs last, so the model is posted with its fields and dialog already set up.
   */
  public BaseModel(DataLoadCallback listener, Object param, int requestType) {
    this.param = param;
    this.requestType = requestType;
    this.listener = listener;
    // A listener that also implements ErrorCallBack receives onError notifications as well as
    // data.
    if (listener instanceof ErrorCallBack) {
      setCallback((ErrorCallBack) listener);
    }
    if (param instanceof RequestMap) {
      activity = ((RequestMap) param).getNetActivity();
      if (activity != null && activity instanceof SPIBaseActivity) {
        SPIBaseActivity mActivity = (SPIBaseActivity) activity;
        mActivity.showDialog(mActivity, true);
      }
    }

    registerModel();
  }


  @Override
  public Request createApi() {
    // The empty braces create an anonymous subclass of ApiRequest.
    return new ApiRequest(getUrl(), param, flag, resolveType(mode), requestType) {
    };
  }

  /**
   * 此处用于对自定义方式的请求进行额外实现，内置方法使用
   */
  public int resolveType(int type) {
    return type;
  }

  @Override
  public void onRequest() {
  }

  @Override
  public void onSuccess(String result, Map headers, String request, int requestType) {
    LogUtil.log("Request", request);
    LogUtil.log("RET", result);
    this.result = createResult();
    // The dialog is dismissed before any parsing, so it closes even when there is no parser and
    // the method throws below.
    if (activity != null && activity instanceof SPIBaseActivity) {
      SPIBaseActivity mActivity = (SPIBaseActivity) activity;
      mActivity.dismissDialog();
    }
    if (this.result != null) {
      if(!TextUtils.isEmpty(result)) {
        try {
          // Only the top-level code and message fields are read here. A body that is not a JSON
          // object is reported through getError, and parserData below still runs on it.
          JSONObject object = new JSONObject(result);
          ResultBean bean = new ResultBean();
          if (object.has("code")) {
            bean.setCode(object.getString("code"));
          }
          if (object.has("message")) {
            bean.setMessage(object.getString("message"));
          }
          this.result.setResultBean(bean);
        } catch (JSONException e) {
          e.printStackTrace();
          this.result.getError(e.toString(), request, requestType);
        }
        Gson gson = new Gson();
        Object data = this.result.parserData(result, gson);
        // The listener, where there is one, is called only when the parser returns non-null data.
        if (data != null && listener != null) {
          listener.loadNetData(data, requestType);
        }
      }else {
        // An empty body is reported as an error, and the listener is not called.
        this.result.getError("数据为空", request, requestType);
      }
    } else {
      // Without a parser a response cannot be handled, so the call fails.
      throw new IllegalArgumentException("您还没有实例化解析类");
    }
  }

  @Override
  public void onError(String result, String request, int requestType) {
    LogUtil.log("Request Error", request);
    LogUtil.log("RET Error", result);
    // The callback fires first, whether or not a parser exists.
    if (this.callback != null) {
      this.callback.onErrorCallBack(result, request, requestType);
    }

    this.result = createResult();
    if (this.result != null) {
      this.result.getError(result, request, requestType);
      // Errors reach subscribers through EventBus, while successful data goes to the listener
      // instead.
      EventBus.getDefault().post(this.result);
    }
  }


  public void registerModel() {
    EventBus.getDefault().postModel(this);
  }

  public abstract String getUrl();

  public abstract BaseParser getParser();

  /** A fresh parser from getParser() reads each answer. */
  @SuppressWarnings("unchecked")
  public Res createResult() {
    // The parser must also be a ResponseHandler, because onSuccess and onError call setResultBean,
    // parserData and getError on it.
    return (Res) getParser();
  }

  private void setCallback(ErrorCallBack callback) {
    this.callback = callback;
  }
}
