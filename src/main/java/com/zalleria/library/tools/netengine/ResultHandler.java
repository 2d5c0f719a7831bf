/*
 * Static entry points that start a request for an Activity or Fragment and deliver a ResultBean
 * back to it. Each startRequest finds the hosting Activity, requires the caller to implement
 * TaskResultReceiver, builds a handler and starts it. It returns null and sends nothing when the
 * caller is null, is neither host type, has no Activity, or is not a receiver. On completion the
 * result is dropped if the screen is gone; otherwise a parsed or error ResultBean goes to
 * onTaskResult with the task.
 */
package com.zalleria.library.tools.netengine;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.callback.TaskResultReceiver;
import com.zalleria.library.util.JsonUtil;
import com.zalleria.library.enums.ErrorCodeResolver;
import com.zalleria.library.enums.ErrorMessageResolver;
import com.zalleria.library.enums.Task;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class ResultHandler extends BaseHandler {

	public ResultHandler(Context context, TaskResultReceiver resultReceiver,
			Type type) {
		super(context, resultReceiver, type);
		
	} 
	
	public static BaseHandler startRequest(Object caller,Task task,Map<String, String> params,Type type){
		// Defaults: dialog shown and the map sent as a JSON body.
		return  startRequest(caller, task, params, type, true,true); 
	}
	
	public static BaseHandler startRequest(Object caller,Task task,Map<String, String> params,Type type,boolean isShowDialog,boolean isJson){
		// A -1 timeout and retry count leave both choices to NetEngine, which for POST means 10000
		// ms and 3 retries.
		return  startRequest(caller, task, params, type, isShowDialog,-1, -1, isJson); 
	}
	
	public static BaseHandler startRequest(Object caller,Task task,Map<String, String> params,Type type,boolean isShowDialog,int timeout,int retryCount,boolean isJson){
		if(caller==null){
			return null;
		}
		Activity activity = null;
		if(caller instanceof Activity){
			activity= (Activity) caller;
		}else if(caller instanceof Fragment){
			// A Fragment that is not attached yields a null Activity, which leads to the null
			// return below.
			activity= ((Fragment)caller).getActivity();
		}
		if(activity==null||!(caller instanceof TaskResultReceiver)){
			return null;
		}
	 // The handler's context is the Activity, which is what isRunning's cast requires.
	 ResultHandler handler= new ResultHandler(activity, (TaskResultReceiver) caller,type);
	   handler.setShowDialog(isShowDialog);
	   handler.stratAction(params, task, timeout,retryCount,isJson);
	    return handler;
	}
	
	public static BaseHandler startRequest(Object caller,Task task,String json,Type type) throws UnsupportedEncodingException{
	  // The JSON is sent as UTF-8, so non-ASCII text arrives whole.
	  return startRequest(caller, task, new StringEntity(json, "UTF-8"), "application/json", type, true);
	}
	
	public static BaseHandler startRequest(Object caller,Task task,HttpEntity entity,String contentType,Type type){
		return startRequest(caller, task, entity, contentType, type, true);
	}
	
	public static BaseHandler startRequest(Object caller,Task task,HttpEntity entity,String contentType,Type type,boolean isShowDialog){
		return startRequest(caller, task, entity, contentType, type, isShowDialog, -1, -1);
	}
	/**
	 * Same caller checks as the map variant, but this goes through the entity path, which only
	 * sends POST tasks.
	 */
	public static BaseHandler startRequest(Object caller,Task task,HttpEntity entity,String contentType,Type type,boolean isShowDialog,int timeout,int retryCount){
		if(caller==null){
			return null;
		}
		Activity activity = null;
		if(caller instanceof Activity){
			activity= (Activity) caller;
		}else if(caller instanceof Fragment){
			activity= ((Fragment)caller).getActivity();
		}
		if(activity==null||!(caller instanceof TaskResultReceiver)){
			return null;
		}
	ResultHandler	handler= new ResultHandler(activity, (TaskResultReceiver) caller,type);
		handler.setShowDialog(isShowDialog);
		handler.stratAction(entity, contentType, task,timeout,retryCount);
		return handler;
	}
	@Override
	public void onSuccess(Object t, Object taskFlag) {
		super.onSuccess(t, taskFlag);
		// Delivery is skipped when the Activity is finishing or the Fragment is detached.
		if(!isRunning()){
			return;
		}
		ResultBean result = new ResultBean();
			try {
				// The body is cast to String and parsed into type, and the result must be a
				// ResultBean. On any failure the empty bean is delivered with code "-101".
				result = (ResultBean) JsonUtil.fromJson((String)t, type);
			} catch (Exception e) {
				e.printStackTrace();
				result.setCode("-101");
			}
			doUI(result);
	}
	
	@Override
	public void onFailure(Throwable error, String msg, Object taskFlag) {
		super.onFailure(error, msg, taskFlag);
		if(!isRunning()){
			return;
		}
		ResultBean result = new ResultBean();
		// The error code is derived from the throwable, and the message is then looked up from
		// that code.
		result.setCode(ErrorCodeResolver.resolve(error));
		result.setMessage(ErrorMessageResolver.resolve(result.getCode()));
		doUI(result);
	}
	
	/**
	 * Does nothing without a receiver; a null result is replaced by an empty bean, so the receiver
	 * never gets null.
	 */
	private void doUI(ResultBean result){
		if (resultReceiver != null) {
			if(result==null){
				result = new ResultBean();
			}
			resultReceiver.onTaskResult(task, result);
		}
	}
	/**
	 * Cancelling the dialog calls this, and it takes no further action here.
	 */
	public void onBackCancle(){};
}
