/*
 * Sends one network request for a Task and turns the HTTP client's callbacks into dialog handling,
 * logging and a success hook. A stratAction call checks connectivity, stores the task, registers
 * this object as the listener on a fresh NetEngine and dispatches a GET or POST. The engine then
 * calls onstart, onLoading, onResult or onFailure back on this object. onstart shows a spinner
 * when isShowDialog is set, and onResult and onFailure both dismiss it before logging. onResult
 * then passes the raw body to onSuccess, which subclasses override. The task field is shared by
 * the sending and callback sides, so it is set before dispatch.
 */
package com.zalleria.library.tools.netengine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.zalleria.library.callback.HttpTaskListener;
import com.zalleria.library.callback.TaskResultReceiver;
import com.zalleria.library.util.AppLogger;
import com.zalleria.library.util.DeviceInfo;
import com.zalleria.library.util.JsonUtil;
import com.zalleria.library.util.NetworkErrorHint;
import com.zalleria.library.util.NetworkStateChecker;
import com.zalleria.library.util.RequestBodyEncoder;
import com.zalleria.library.util.UrlBuilder;
import com.zalleria.library.enums.HttpMethod;
import com.zalleria.library.enums.Task;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class BaseHandler implements HttpTaskListener {

	protected  Task task;
	/**
	 * Client returned by the engine for the latest request; stays null if dispatch throws before
	 * assignment.
	 */
	protected FinalHttp fianlHttp;
	 public Context context;
	 /**
	  * Built lazily by showDialog and reused for later shows.
	  */
	 public ProgressDialog netDialog;
	 protected TaskResultReceiver resultReceiver;
	 protected boolean isShowDialog;
	 /**
	  * Target type that subclasses use to parse the response body.
	  */
	 public Type type;
	 
	
	 public BaseHandler(Context context,TaskResultReceiver resultReceiver, Type type) {
			super();
			this.context = context;
			this.resultReceiver =resultReceiver;
			this.type = type;
			// The dialog is on by default; setShowDialog must run before stratAction because
			// onstart reads the flag when the request begins.
			isShowDialog = true;
		}
	 
	 public void stratAction(final Map<String, String> map,Task task) {
		// -1 for timeout and retry means not given, leaving the choice to NetEngine; true sends a
		// POST map as a JSON body.
		stratAction(map, task, -1, -1, true);
		
	}
	
	public void stratAction(final Map<String, String> map,Task task,int timeout,int retryCount,boolean isJson) {
		
		// When offline, a hint is shown and the method returns before the task is stored, so no
		// callbacks and no dialog follow.
		if(!NetworkStateChecker.isConnected(context)){
			NetworkErrorHint.show(context, null);
			return;
		}
		this.task = task;
			Map<String, String> requestParams = map;
			try {
				// getUA writes imei, version, platform and ch into the caller's own map, or into a
				// new map when it is null.
				requestParams = getUA(context, requestParams);
				NetEngine engine = NetEngine.getNetEngine();
				engine.setOnHttpTaskListener(this);
				if (this.task.getType() == HttpMethod.GET) {
					fianlHttp = engine.get(requestParams, task, timeout, retryCount);
				} else if (this.task.getType() == HttpMethod.POST) {
					// JSON path: serialize the map, pass it through RequestBodyEncoder, and post
					// it as a StringEntity with application/json; otherwise the map is sent as
					// form parameters.
					if (isJson) {
						String json = JsonUtil.toJson(requestParams);
						String data = RequestBodyEncoder.encode(json);
						StringEntity entity = new StringEntity(data);
						fianlHttp = engine.post(entity, "application/json", task,timeout, retryCount);
					} else {
						fianlHttp = engine.post(requestParams, task, timeout, retryCount);
					}
				}
			} catch (Exception e) {
				// Exceptions are printed, not rethrown, and the log line below still runs.
				e.printStackTrace();
			}
			// Logs the full URL built from the task URL and the final params, including the added
			// device fields.
			AppLogger.log((this.task!=null ? this.task.getTaskName() : "") + "请求：" +UrlBuilder.build(task.getUrl(), requestParams));
	}
	
	public void stratAction(final HttpEntity entity,final String contentType,Task task) {
		stratAction(entity, contentType, task,-1, -1);
	}
	
	/**
	 * Only POST is sent on this path; a GET task raises an exception that is caught below, so
	 * nothing goes out.
	 */
	public void stratAction(final HttpEntity entity,final String contentType,Task task,int timeout,int retryCount) {
		if(!NetworkStateChecker.isConnected(context)){
			NetworkErrorHint.show(context, null);
			return;
		}
		this.task = task;
			
			try {
				NetEngine engine = NetEngine.getNetEngine();
				engine.setOnHttpTaskListener(this);
				if (this.task.getType() == HttpMethod.GET) {
					
					throw new Exception("action with StringEntity only support Post methed");
				} else if (this.task.getType() == HttpMethod.POST) {
					fianlHttp = engine.post(entity,contentType, task,timeout,retryCount);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppLogger.log((this.task!=null ? this.task.getTaskName() : "") + "请求：" +task.getUrl() +entity);
	}
	
	@Override
	public void onLoading(long count, long current) {
		
	}

	//需要重写此方法
	public void onSuccess(Object t, Object taskFlag) {
		return;	
	}

	@Override
	public void onFailure(Throwable error, String msg, Object taskFlag) {
		dismissDialog();
		AppLogger.log((task!=null ? task.getTaskName() : "") + "结果：err:" +msg);
	}

	@Override	
	public void onstart() {
		if (isShowDialog) {
			showDialog(context);
		}
	}

	public void onLoginErr(){
		
	}
	/**
	 * The dialog appears only when the context is an Activity that is not finishing. Back cancels
	 * it and calls onBackCancle, but a touch outside does not.
	 */
	public void showDialog(Context mContext){
		try {
			if(netDialog==null){
				netDialog = new ProgressDialog(mContext);
				netDialog.setMessage("正在获得数据...");
				netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				netDialog.setCancelable(true);
				netDialog.setCanceledOnTouchOutside(false);
				netDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						onBackCancle();
					}
				});
			}
			
			if(mContext instanceof Activity&&!((Activity)mContext).isFinishing()){
				
				netDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void dismissDialog(){
		// Exceptions during dismissal are swallowed, so a failure to dismiss never blocks the
		// callers.
		try {
			if(netDialog!=null&&netDialog.isShowing()){
				netDialog.dismiss();
			}
		} catch (Exception e) {
		}
	};
	
	public void onBackCancle(){};
	
	@Override
	public void onResult(Object t, Object taskFlag) {
		dismissDialog();
		if(t!=null){
			try {
			// Wrapped in a Throwable catch so a failing log or toString cannot stop onSuccess from
			// running.
			AppLogger.log("result",(task!=null ? task.getTaskName() : "") + "结果："+t);
			} catch (Throwable e) {
			}
		}
		onSuccess(t, taskFlag);
	}
	
	public void setShowDialog(boolean isShowDialog){
		this.isShowDialog = isShowDialog;
	}

	/**
	 * platform is always "1", and version is the numeric version code turned into a string.
	 */
	private  Map<String, String> getUA(Context ctx,Map<String, String> map) {
		Map<String, String> params = map != null ? map : new HashMap<String, String>();
		params.put("imei", DeviceInfo.getImei(ctx));
		params.put("version", DeviceInfo.getVersionCode(ctx)+ "");
		params.put("platform", "1");
		params.put("ch", DeviceInfo.getChannel(ctx));
		return params;
	}
	
	/**
	 * Returns false when the context is null or its Activity is finishing, or when the receiver is
	 * a detached Fragment. The context must be an Activity, since it is cast.
	 */
	protected boolean isRunning() {
		if (context == null
				|| ((Activity) context).isFinishing()
		) {
			
			return false;
		}
		if(resultReceiver instanceof Fragment){
			if(((Fragment)resultReceiver).isDetached()){
				return false;
			}
		}
		return true;
	}
}
