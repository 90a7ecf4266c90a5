/*
 * Tests the in-app web page and holds the helpers the other web test imports. open starts a screen
 * with its title and URL, and callFromPage calls the NativeCall bridge as page script would.
 * scriptResult reads the JSON the app sends back by loading a javascript: URL. One test walks the
 * page's buttons, link routing, a backend call, navigation and alerts. The other checks that a
 * refused request and an unreachable backend both show a message and take the loading dialog down.
 */
package com.velsanex.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.agency.NewCouponActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page: its buttons, links and what its script asks of NativeCall. */
public class NormalWebViewActivityTest extends AppTestBase {

	static final String CALCULATOR = "file:///android_asset/static/jsq-android.html";

	/** What the page's script does with window.NativeCall.method(args): only @JavascriptInterface methods are reachable. */
	static void callFromPage(WebView view, String method, String... args) throws Exception {
		Object bridge = shadowOf(view).getJavascriptInterface("NativeCall");
		// Every argument is a String, as a script passes them, so the method is looked up by name
		// and that many String parameters.
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		Method m = bridge.getClass().getMethod(method, types);
		// The bridge method must carry the annotation; a public method without it could not be
		// called by the page.
		assertTrue(method + " is not open to the page", m.isAnnotationPresent(JavascriptInterface.class));
		// Exceptions thrown by the bridge method come back wrapped in InvocationTargetException.
		m.invoke(bridge, (Object[]) args);
	}

	/** The JSON the page's javascript: call hands over, once the WebView is asked to run it. */
	static JSONObject scriptResult(WebView view, String function) {
		waitFor(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:" + function + "('"));
		String js = shadowOf(view).getLastLoadedUrl();
		// Takes the text from just after (' up to the next quote:
		// javascript:CallBack('{"code":...}','plan') gives the JSON object, so the reply must hold
		// no single quote.
		int start = js.indexOf("('") + 2;
		return JSON.parseObject(js.substring(start, js.indexOf("'", start)));
	}

	/** The page as its callers start it: extras ActionName (the title) and Url. */
	static <T extends Activity> T open(Class<T> screen, String title, String url) {
		return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ActionName", title).putExtra("Url", url));
	}

	/**
	 * %d is the down payment against a price of 79800: 20000 is accepted, while 90000 is above the
	 * price and refused.
	 */
	static final String PLAN = "{\"MotorCycleId\":\"M01\",\"ReferencePrice\":79800,\"ReferenceDownPayAmount\":%d,"
			+ "\"RefundPeriods\":36,\"ReferenceMonthPay\":\"1000-3000\"}";

	@Test
	public void buttonsLinksAndThePagesCallsWork() throws Exception {
		NormalWebViewActivity web = open(NormalWebViewActivity.class, "贷款计算器", CALCULATOR);
		assertEquals(CALCULATOR, shadowOf(web.webView).getLastLoadedUrl());
		shadowOf(web.webView).pushEntryToHistory(CALCULATOR); // Robolectric's WebView keeps no history itself
		String link = CALCULATOR + "?periods=24";
		// A link to the same asset with a query loads in the WebView, and shouldOverrideUrlLoading
		// returns true because the app loads it itself.
		assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, link));
		assertEquals(link, shadowOf(web.webView).getLastLoadedUrl());
		// An outside site goes to another app and the WebView stays on the last link.
		assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://www.example.org/"));
		assertEquals("https://www.example.org/", shadowOf(web).getNextStartedActivity().getDataString());
		assertEquals(link, shadowOf(web.webView).getLastLoadedUrl());
		// With two history entries, back and forward move between the calculator and the linked
		// page.
		shadowOf(web.webView).pushEntryToHistory(link);
		web.findViewById(R.id.web_goback).performClick();
		assertEquals(CALCULATOR, web.webView.getUrl());
		web.findViewById(R.id.web_goforward).performClick();
		assertEquals(link, web.webView.getUrl());
		web.findViewById(R.id.web_gorefresh).performClick();
		assertEquals(1, shadowOf(web.webView).getReloadInvocations());

		// nativeCall takes no callback name: the reply goes to CallBack with the tag as its second
		// argument, as the endsWith check shows.
		callFromPage(web.webView, "nativeCall", "ApplyExclusiveProject.do", String.format(PLAN, 20000), "plan");
		JSONObject result = scriptResult(web.webView, "CallBack");
		assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("','plan')"));
		assertEquals("000000", result.getString("code"));
		assertTrue(result.getJSONArray("List").getJSONObject(0).getString("title").contains("瑞风S3"));
		assertFalse(web.loadingDialog.isShowing());

		// navigation with coupon starts the coupon screen.
		callFromPage(web.webView, "navigation", "coupon");
		assertEquals(NewCouponActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

		JsResult alert = newJsResult();
		// onJsAlert returns true, having shown the alert in the app's own dialog instead of the
		// WebView's.
		assertTrue(shadowOf(web.webView).getWebChromeClient().onJsAlert(web.webView, CALCULATOR, "请输入车价", alert));
		assertEquals("请输入车价", dialogMessage());

		web.findViewById(R.id.head_back).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void theBackendsRefusalAndAnUnreachableBackendShowTheirMessages() throws Exception {
		NormalWebViewActivity web = open(NormalWebViewActivity.class, "贷款计算器", CALCULATOR);
		callFromPage(web.webView, "nativeCall", "ApplyExclusiveProject.do", String.format(PLAN, 90000), "plan");
		assertEquals("首付金额应小于车价", dialogMessage());
		assertFalse(web.loadingDialog.isShowing());
		clickDialog(R.id.dialog_hint_submit);

		server.stop();
		callFromPage(web.webView, "nativeCall", "ApplyExclusiveProject.do", String.format(PLAN, 20000), "plan");
		assertEquals("连接服务器超时", dialogMessage());
		assertFalse(web.loadingDialog.isShowing());
	}

	/** A JsResult as the WebView hands one to onJsAlert. */
	static JsResult newJsResult() throws Exception {
		// JsResult's constructor takes the hidden ResultReceiver interface, so it is reached by
		// name and given a proxy whose every method does nothing and returns null.
		Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
		Object r = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
		return JsResult.class.getConstructor(receiver).newInstance(r);
	}
}
