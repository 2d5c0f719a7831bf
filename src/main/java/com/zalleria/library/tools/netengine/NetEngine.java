/*
 * Creates a new FinalHttp client for each request, sends a GET or POST to the Task's URL, and
 * relays the client's callbacks to one HttpTaskListener. getNetEngine builds a fresh engine on
 * every call, so a listener set on one engine serves only the requests it sends. Each callback
 * checks the listener for null, and success and failure pass the Task as the flag, dropping the
 * numeric error code. GET and POST treat a -1 timeout or retry count differently.
 */
package com.zalleria.library.tools.netengine;

import com.zalleria.library.callback.HttpTaskListener;
import com.zalleria.library.enums.Task;

import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;

public class NetEngine {
	
	private static NetEngine netEngine;
	private HttpTaskListener onHttpTaskListener;
	/**
	 * Client of the most recent request, replaced on each get or post.
	 */
	private FinalHttp finalHttp;
	
	/**
	 * 10 * 1000 = 10000 ms, applied only by the POST methods when timeout is -1.
	 */
	private int  defaultTimeout = 10*1000;
	private int  defaultRetry = 3;

	/**
	 * Returns a new instance each time, so listener and client state are never shared between
	 * callers.
	 */
	public static NetEngine getNetEngine() {
		return new NetEngine();
	}

	public HttpTaskListener getOnHttpTaskListener() {
		return onHttpTaskListener;
	}

	public void setOnHttpTaskListener(HttpTaskListener onHttpTaskListener) {
		this.onHttpTaskListener = onHttpTaskListener;
	}
	
	public FinalHttp get(Map<String, String> map,Task task)throws Exception{
		return get(map, task, -1, -1);
	}
	
	
	public FinalHttp get(Map<String, String> map,final Task task,int timeout,int retryCount)throws Exception{
		finalHttp = new FinalHttp();
		
		// For GET, -1 skips configuration and keeps FinalHttp's own defaults. For example, timeout
		// 5000 and retry -1 give a 5000 ms timeout and the library's retry count.
		if(timeout!=-1){
			finalHttp.configTimeout(timeout);
		}
		if(retryCount!=-1){
			finalHttp.configRequestExecutionRetryCount(retryCount);
		}
		
		AjaxParams params = new AjaxParams();
		// The map must not be null; each entry becomes a request parameter.
		for(Map.Entry<String, String> entry:map.entrySet()){
			String key = entry.getKey();
			String value = entry.getValue();
			params.put(key, value);
		}	
		
		// The request runs asynchronously; the client is returned at once and the callbacks arrive
		// later.
		finalHttp.get(task.getUrl(), params, new AjaxCallBack<Object>() {

			

			@Override
			public void onLoading(long count, long current) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onLoading(count, current);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onResult(t, task);
				}	
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onFailure(t, strMsg, task);
				}		
			}

			@Override
			public void onStart() {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onstart();
				}		
			}
			
		});
		return finalHttp;
	}
	

	public FinalHttp post(Map<String, String> map,Task task)throws Exception{
		return post(map, task, -1, -1);
	}
	public FinalHttp post(Map<String, String> map,final Task task,int timeout,int retryCount)throws Exception{
		finalHttp = new FinalHttp();		
		AjaxParams params = new AjaxParams();
		// Every POST carries a clientId header.
		finalHttp.addHeader("clientId", "YOUR_CLIENT_ID");
		// For example, timeout -1 becomes 10000 ms, and a retryCount of 2 stays 2 while -1 becomes
		// 3.
		finalHttp.configTimeout(timeout==-1?defaultTimeout:timeout);
		finalHttp.configRequestExecutionRetryCount(retryCount==-1?defaultRetry:retryCount);	
		
		for(Map.Entry<String, String> entry:map.entrySet()){
			String key = entry.getKey();
			String value = entry.getValue();
			params.put(key, value);
		}	
			
		finalHttp.post(task.getUrl(), params, new AjaxCallBack<Object>() {


			@Override
			public void onLoading(long count, long current) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onLoading(count, current);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onResult(t, task);
				}	
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onFailure(t, strMsg, task);
				}		
			}

			@Override
			public void onStart() {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onstart();
				}		
			}
			
		});	
		return finalHttp;
	}
	
	public FinalHttp post(HttpEntity entity,String contentType,final Task task,int timeout,int retryCount)throws Exception{
		finalHttp = new FinalHttp();		
		AjaxParams params = new AjaxParams();
		finalHttp.addHeader("clientId", "YOUR_CLIENT_ID");
		
		finalHttp.configTimeout(timeout==-1?defaultTimeout:timeout);
		finalHttp.configRequestExecutionRetryCount(retryCount==-1?defaultRetry:retryCount);
	
		// The entity is posted unchanged with the given content type; the AjaxParams built above
		// are not part of this request.
		finalHttp.post(task.getUrl(), entity, contentType, new AjaxCallBack<Object>() {


			@Override
			public void onLoading(long count, long current) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onLoading(count, current);
				}
			}

			@Override
			public void onSuccess(Object t) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onResult(t, task);
				}	
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onFailure(t, strMsg, task);
				}		
			}

			@Override
			public void onStart() {
				if(onHttpTaskListener!=null){
					getOnHttpTaskListener().onstart();
				}		
			}

			

			
		});	
		return finalHttp;
	}
	
	
}
