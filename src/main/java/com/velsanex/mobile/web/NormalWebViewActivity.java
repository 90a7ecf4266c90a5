/*
 * Shows a web page in a WebView with back, forward and refresh buttons, and exposes NormalJsBridge
 * to script as NativeCall. A nativeCall from the page opens the loading dialog and posts the
 * page's JSON, as a string map, to Constant.baseUrl plus a path. NormalRequestCallback returns the
 * result through the handler, which closes the dialog and calls the page's global CallBack
 * function. Links off the first page's scheme and host open in an outside app. sameSite is shared
 * with NoNormalWebViewActivity.
 */
package com.velsanex.mobile.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.velsanex.mobile.agency.NewCouponActivity;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NormalWebViewActivity extends BaseActivity {

	public WebViewWedgit webView;
	/**
	 * Used only when the intent carries no extras; an extras bundle without a Url key sets this
	 * field to null.
	 */
	public String url = "http://www.baidu.com";
	public Button backButton4;

	public ImageView goBackButton;
	public ImageView goForwardButton;
	public ImageView refreshButton;
	public LinearLayout refreshLayout;

	public JSONObject jsonData;
	public String actionName;
	public Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_webview);
		init();
	}

	public void init() {
		// 开启硬件加速
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		intent = getIntent();
		if(intent.getExtras()!=null){
			actionName=intent.getExtras().getString("ActionName");
			url=intent.getExtras().getString("Url");
		}
		backButton4 = (Button) findViewById(R.id.head_back);
		
		//配置刷新布局、标题
		refreshLayout=(LinearLayout) findViewById(R.id.ll_refresh);
		initTitleLayout(actionName);
		backButton4.setOnClickListener(new NormalClickListener());

		goBackButton = (ImageView) findViewById(R.id.web_goback);
		goForwardButton = (ImageView) findViewById(R.id.web_goforward);
		refreshButton = (ImageView) findViewById(R.id.web_gorefresh);
		goBackButton.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(
				getResources().getDrawable(R.drawable.web_back)));
		goForwardButton.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(
				getResources().getDrawable(R.drawable.web_forward)));
		refreshButton.setImageDrawable(StateDrawables.getInstance().createPressedDrawable(
				getResources().getDrawable(R.drawable.web_refresh)));
		goBackButton.setOnClickListener(new NormalClickListener());
		goForwardButton.setOnClickListener(new NormalClickListener());
		refreshButton.setOnClickListener(new NormalClickListener());
		webView = (WebViewWedgit) findViewById(R.id.normal_webView);
		webView.setOnTouchListener(touchListener);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true); // 开启DOM
		webView.getSettings().setLoadWithOverviewMode(true);
		// Unlike the NoNormal screen, this one honours the page's viewport meta tag and does not
		// tune zoom to screen density.
		webView.getSettings().setUseWideViewPort(true);
		
		
		 webView.getSettings().setSupportZoom(true);

		webView.getSettings().setDatabasePath(
				"/data/data/" + webView.getContext().getPackageName()
						+ "/databases/");
		String content = "";
		// An empty document loads first; the real url loads at the end, once the clients and
		// bridge are set.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		webView.getSettings().setAppCacheEnabled(false);
		webView.setWebChromeClient(new NormalChromeClient());

		webView.setWebViewClient(new NormalWebViewClient());
		// Exposed to script as window.NativeCall, so pages call NativeCall.nativeCall(...) and
		// NativeCall.navigation(...).
		webView.addJavascriptInterface(new NormalJsBridge(), "NativeCall");
		webView.loadUrl(url);

	}

	class NormalClickListener implements View.OnClickListener {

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

	class NormalJsBridge {

		final NormalWebViewActivity activity = NormalWebViewActivity.this;
		
		@JavascriptInterface
		public void nativeCall(String serverData, String bussinData, String TransName) {
			// Runs on a WebView background thread, so the dialog is opened by posting to the
			// main-thread handler; NormalRequestCallback posts the matching dismiss on both
			// success and error.
			handler.sendEmptyMessage(showDialogMessage);// 显示正在加载对话框
			Map<String, String> params = parserToMap(bussinData);
			// TransName travels with the request and comes back as the second argument of
			// CallBack, which lets the page tell replies apart.
			requestPost(Constant.baseUrl + serverData, params,
					new NormalRequestCallback(this, TransName));
			
		}
		
		@JavascriptInterface
		public void navigation(final String target) {
			// Opens NewCouponActivity for any target value.
			StartActivity(NewCouponActivity.class, null);
		} 
		
	}
	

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

	/** Whether link has the scheme and host of page. */
	static boolean sameSite(String page, String link) {
		Uri a = Uri.parse(page), b = Uri.parse(link);
		return TextUtils.equals(a.getScheme(), b.getScheme()) && TextUtils.equals(a.getHost(), b.getHost());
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
	 * Built on the main thread with the activity, so dialog changes and JavaScript calls happen
	 * there. The three codes below must match the cases in NormalWebViewHandler.
	 */
	final Handler handler = new NormalWebViewHandler(NormalWebViewActivity.this);
	public final int resultMessage = 0x9999;
	public final int dismissDialogMessage = 0x9998;
	public final int showDialogMessage = 0x9997;

	@Override
	protected void onTouchListenner(int eventAction) {
		
	}

	class NormalWebViewClient extends WebViewClient {
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A link off the first page's site opens in the browser, away from NativeCall.
			if (!sameSite(NormalWebViewActivity.this.url, url)) {
				// The link is compared with the first page's url, not the current page; returning
				// true keeps the WebView from loading it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			//老友计划
			if("老友计划".equals(actionName)){
				return super.shouldOverrideUrlLoading(view, url);
			//贷款计算器	
			}else if("贷款计算器".equals(actionName)){
				// For this action name the link is loaded explicitly. The other branches defer to
				// super, whose default false also lets the WebView load the link, so every
				// same-site link stays in this view.
				view.loadUrl(url);
				return true;
			}else{
			return super.shouldOverrideUrlLoading(view, url);
			}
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
			
			// Any certificate error cancels that load.
			handler.cancel();
		}

	}

	class NormalChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Twice the estimated size is granted; for example, 5 MB estimated gives 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
			super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota,
					estimatedSize, totalQuota, quotaUpdater);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			DialogUtils.showSingleButtonDialog(baseActivity, "确定", "提示", message,
					new NormalAlertCallback(this));
			// Confirmed at once so the page's script does not wait for the dialog; returning true
			// suppresses the WebView's own alert.
			result.confirm();
			return true;
		}
		
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		webView.setVisibility(View.GONE);

	}
}
