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

/**
 * Sends a request for an Activity or Fragment that implements TaskResultReceiver, parses the reply
 * into a ResultBean of the given type, and passes it to onTaskResult.
 */
public class ResultHandler extends BaseHandler {

	public ResultHandler(Context context, TaskResultReceiver ispiActivity,
			Type type) {
		super(context, ispiActivity, type);
		
	} 
	
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,Map<String, String> params,Type type){
		return  startRequest(ctxItmer, taskflag, params, type, true,true); 
	}
	
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,Map<String, String> params,Type type,boolean isShowDialog,boolean isjson){
		return  startRequest(ctxItmer, taskflag, params, type, isShowDialog,-1, -1, isjson); 
	}
	
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,Map<String, String> params,Type type,boolean isShowDialog,int time,int reyTime,boolean isjson){
		// Returns null, sending nothing, when the caller is null, has no Activity (for example a
		// Fragment that is not attached), or does not implement TaskResultReceiver.
		if(ctxItmer==null){
			return null;
		}
		Activity activity = null;
		if(ctxItmer instanceof Activity){
			activity= (Activity) ctxItmer;
		}else if(ctxItmer instanceof Fragment){
			activity= ((Fragment)ctxItmer).getActivity();
		}
		if(activity==null||!(ctxItmer instanceof TaskResultReceiver)){
			return null;
		}
	 // The handler keeps the Activity as its context, so isRunning can check that it is finishing.
	 ResultHandler handler= new ResultHandler(activity, (TaskResultReceiver) ctxItmer,type);
	   handler.setShowDialog(isShowDialog);
	   handler.stratAction(params, taskflag, time,reyTime,isjson);
	    return handler;
	}
	
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,String json,Type type) throws UnsupportedEncodingException{
	  // The JSON is sent as UTF-8, so non-ASCII text arrives whole.
	  return startRequest(ctxItmer, taskflag, new StringEntity(json, "UTF-8"), "application/json", type, true);
	}
	
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,HttpEntity entity,String contentType,Type type){
		return startRequest(ctxItmer, taskflag, entity, contentType, type, true);
	}
	
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,HttpEntity entity,String contentType,Type type,boolean isShowDialog){
		return startRequest(ctxItmer, taskflag, entity, contentType, type, isShowDialog, -1, -1);
	}
	public static BaseHandler startRequest(Object ctxItmer,Task taskflag,HttpEntity entity,String contentType,Type type,boolean isShowDialog,int timeout,int rety){
		if(ctxItmer==null){
			return null;
		}
		Activity activity = null;
		if(ctxItmer instanceof Activity){
			activity= (Activity) ctxItmer;
		}else if(ctxItmer instanceof Fragment){
			activity= ((Fragment)ctxItmer).getActivity();
		}
		if(activity==null||!(ctxItmer instanceof TaskResultReceiver)){
			return null;
		}
	ResultHandler	handler= new ResultHandler(activity, (TaskResultReceiver) ctxItmer,type);
		handler.setShowDialog(isShowDialog);
		handler.stratAction(entity, contentType, taskflag,timeout,rety);
		return handler;
	}
	@Override
	public void onSuccess(Object t, Object taskFlag) {
		super.onSuccess(t, taskFlag);
		// Late results after the screen has closed are dropped silently.
		if(!isRunning()){
			return;
		}
		ResultBean result = new ResultBean();
			try {
				// Assumes the reply is a String and that type describes a ResultBean subtype. A
				// failed cast or failed parse gives an empty bean with code "-101".
				result = (ResultBean) JsonUtil.fromJson((String)t, type);
			} catch (Exception e) {
				e.printStackTrace();
				result.setCode("-101");
			}
			doUI(result);
	}
	
	@Override
	public void onFailure(Throwable error, String msg, Object taskFlay) {
		super.onFailure(error, msg, taskFlay);
		if(!isRunning()){
			return;
		}
		ResultBean result = new ResultBean();
		// The error code comes from the throwable, and the message is looked up from that code.
		result.setCode(ErrorCodeResolver.resolve(error));
		result.setMessage(ErrorMessageResolver.resolve(result.getCode()));
		doUI(result);
	}
	
	private void doUI(ResultBean result){
		if (ispiActivity != null) {
			// fromJson can return null, for example for an empty body, so the receiver always gets
			// a non-null bean.
			if(result==null){
				result = new ResultBean();
			}
			ispiActivity.onTaskResult(task, result);
		}
	}
	public void onBackCancle(){};
}
