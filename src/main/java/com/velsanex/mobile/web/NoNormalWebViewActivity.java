/*
 * Shows a web page in a WebView with back, forward and refresh buttons, and lets the page send
 * HTTP POST requests through a JavaScript object named NativeCall. The bridge's postRequest
 * flattens the page's JSON into a string map and posts it to Constant.baseUrl plus a path.
 * NoNormalRequestCallback then hands the response to the activity's handler, which calls the
 * page's named JavaScript function on the main thread. NoNormalWebViewClient routes link clicks:
 * dial links go to the dialer, links off the first page's scheme and host go to an outside app,
 * and the rest load here. Default zoom is chosen from screen density.
 */
package com.velsanex.mobile.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.io.StateDrawables;
import com.velsanex.mobile.R;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NoNormalWebViewActivity extends BaseActivity{

	public WebViewWedgit webView;
	/**
	 * Kept only when the intent has no extras at all; if extras exist without a Url key, getString
	 * returns null and replaces this value.
	 */
	public String url = "http://www.baidu.com";
	public Button backButton3;

	public ImageView goBackButton;
	public ImageView goForwardButton;
	public ImageView refreshButton;

	public JSONObject jsonData;
	public LinearLayout refreshLayout;
	public String actionName;
	public Intent intent;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_webview);
		initWebView();
	}

	public void initWebView() {
		// 开启硬件加速
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		intent = getIntent();
		if(intent.getExtras()!=null){
			actionName=intent.getExtras().getString("ActionName");
			url=intent.getExtras().getString("Url");
		}
		backButton3 = (Button) findViewById(R.id.head_back);
		
		//配置刷新布局 标题
		refreshLayout=(LinearLayout) findViewById(R.id.ll_refresh);
		initTitleLayout(actionName);
		backButton3.setOnClickListener(new NoNormalClickListener());

		goBackButton = (ImageView) findViewById(R.id.web_goback);
		goForwardButton = (ImageView) findViewById(R.id.web_goforward);
		refreshButton = (ImageView) findViewById(R.id.web_gorefresh);
		goBackButton.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(
				getResources().getDrawable(R.drawable.web_back)));
		goForwardButton.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(
				getResources().getDrawable(R.drawable.web_forward)));
		refreshButton.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(
				getResources().getDrawable(R.drawable.web_refresh)));
		goBackButton.setOnClickListener(new NoNormalClickListener());
		goForwardButton.setOnClickListener(new NoNormalClickListener());
		refreshButton.setOnClickListener(new NoNormalClickListener());
		webView = (WebViewWedgit) findViewById(R.id.normal_webView);
		webView.setOnTouchListener(touchListener);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true); // 开启DOM
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setDatabasePath(
				"/data/data/" + webView.getContext().getPackageName()
				+ "/databases/");
		String content = "";
		// An empty HTML document is loaded at once; the real url is loaded only at the end, after
		// the clients, bridge and zoom are set.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		webView.getSettings().setAppCacheEnabled(false);
		webView.setWebChromeClient(new NoNormalChromeClient());

		webView.setWebViewClient(new NoNormalWebViewClient());
		// Pages reach NoNormalJsBridge as window.NativeCall, so script calls it as
		// NativeCall.postRequest(...).
		webView.addJavascriptInterface(new NoNormalJsBridge(), "NativeCall");
		//根据屏幕密度设置默认缩放
		DisplayMetrics metrics = getResources().getDisplayMetrics();  
		// Low density gets CLOSE, medium gets MEDIUM and high gets FAR; any other density, such as
		// 320 dpi, keeps the MEDIUM default.
		int screenDensity = metrics.densityDpi;  
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;   
		switch (screenDensity){
		case DisplayMetrics.DENSITY_LOW:  
			zoomDensity = WebSettings.ZoomDensity.CLOSE;  
			break;  
		case DisplayMetrics.DENSITY_MEDIUM:  
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;  
			break;  
		case DisplayMetrics.DENSITY_HIGH:  
			zoomDensity = WebSettings.ZoomDensity.FAR;  
			break; 
		}
		webView.getSettings().setDefaultZoom(zoomDensity);
		// Loaded last so that the first page already has the bridge, link routing and alert
		// handling in place.
		webView.loadUrl(url);

	}

	/**
	 * Dispatches on view id; one instance is created per button, and a view id that is not listed
	 * does nothing.
	 */
	class NoNormalClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.head_back:
				FinishActivity();
				break;
			case R.id.web_goback:

				goBack();
				break;
			case R.id.web_goforward:
				goForward();
				break;
			case R.id.web_gorefresh:
				goRefresh();
				break;
			}

		}

	}

	class NoNormalJsBridge {

		/**
		 * Gives NoNormalRequestCallback access to the activity's handler, its resultMessage code
		 * and its dialog context.
		 */
		final NoNormalWebViewActivity activity = NoNormalWebViewActivity.this;

		/**
		 * Called by the page on a WebView background thread rather than the main thread, which is
		 * why the response goes back through the handler. bussinData must be JSON object text, and
		 * callBack names the page function that receives the response.
		 */
		@JavascriptInterface
		public void postRequest(String serverData, String bussinData, String TransName,
				String callBack) {
			Map<String, String> params = parserToMap(bussinData);
			// The request address is Constant.baseUrl with serverData appended unchanged, so
			// serverData must be the rest of the URL after the base.
			requestPost(Constant.baseUrl + serverData, params,
					new NoNormalRequestCallback(this, callBack));

		}

	}

	/**
	 * Flattens the top level of a JSON object into a string map, reading each key once through
	 * JsonUtil.getString. For example, {"a":"x","b":"y"} gives the two entries a→x and b→y.
	 */
	public static Map<String, String> parserToMap(String json) {
		Map<String, String> map = new HashMap<String, String>();
		org.json.JSONObject obj = JsonUtil.parseJsonObject(json);
		Iterator<String> iter = obj.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			String value = JsonUtil.getString(obj, key);
			map.put(key, value);
		}
		return map;
	}

	public void goBack() {
		webView.goBack();
	}

	public void goForward() {
		webView.goForward();
	}

	public void goRefresh() {
		webView.reload();
	}

	/**
	 * Created on the main thread along with the activity, so its messages are handled there;
	 * resultMessage must stay equal to the 0x9999 case in NoNormalWebViewHandler.
	 */
	final Handler handler = new NoNormalWebViewHandler(NoNormalWebViewActivity.this);
	public final int resultMessage = 0x9999;

	@Override
	protected void onTouchListenner(int eventAction) {
		
	}

	class NoNormalWebViewClient extends WebViewClient {
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.startsWith("tel:")){
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			}else if(!NormalWebViewActivity.sameSite(NoNormalWebViewActivity.this.url, url)){
				// A link off the first page's site opens in the browser, away from NativeCall.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}else{
				view.loadUrl(url);
			}
			return true;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			
			// Any certificate error cancels that load, so no page is shown for it.
			handler.cancel();
		}

	}

	class NoNormalChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the database asked for before the default handling runs; for
			// example, an estimated 5 MB gives a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
			super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota,
					estimatedSize, totalQuota, quotaUpdater);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// The alert text appears in a native one-button dialog that uses the activity context.
			DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", message,
					new NoNormalAlertCallback(this));
			// The alert is confirmed at once, so the page's script continues without waiting for
			// the dialog; returning true stops the WebView from showing its own alert.
			result.confirm();
			return true;
		}

	}
}
