/*
 * Displays a web page whose address the caller passes through launch, inside a JavaScript-enabled
 * WebView topped by a progress bar. launch stores the address under the "url" extra, and onCreate
 * reads it back and loads it. The inner chrome client then drives the progress bar while pages
 * load. Every link followed inside the page is kept in this same WebView.
 */
package cn.solvavan.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;

public class AgreeMentActivity extends BaseActivity {
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.progress)
	ProgressBar progress;
	private String url;
	
	/**
	 * Callers open the screen through here so the "url" extra key stays in step with the key
	 * onCreate reads.
	 */
	public static void launch(Context context, String url) {
		Intent starter = new Intent(context, AgreeMentActivity.class);
		starter.putExtra("url", url);
		context.startActivity(starter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		// Binding has to come after setContentView, because the webView and progress views are
		// looked up in the inflated layout.
		ButterKnife.bind(this);
		url = getIntent().getStringExtra("url");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
			                            String contentDisposition, String mimetype, long contentLength) {
				if (url != null && url.startsWith("http://")) {
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//链接是否在当前WebView里打开，这里做了跳转拦截功能
				webView.loadUrl(url);
				return true;
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			}
		});
		webView.loadUrl(url);
	}
	
	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value makes it visible again if it was hidden,
			// so a later navigation brings the bar back.
			if (newProgress == 100) {
				progress.setVisibility(View.GONE);//加载完网页进度条消失
			} else {
				if (progress.getVisibility() == View.GONE)
					progress.setVisibility(View.VISIBLE);
				progress.setProgress(newProgress);//设置进度值
			}
			super.onProgressChanged(view, newProgress);
			
		}
	}
}
