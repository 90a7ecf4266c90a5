/*
 * Runs the web page started with ActionName and Url extras, using the helpers of
 * NormalWebViewActivityTest. It checks how links are routed: tel: to the dialer, backend links
 * into the same WebView, other sites to an outside app. It then checks the page's postRequest
 * call, whose reply goes to the script function the call names.
 */
package com.velsanex.mobile.web;

import static com.velsanex.mobile.web.NormalWebViewActivityTest.PLAN;
import static com.velsanex.mobile.web.NormalWebViewActivityTest.callFromPage;
import static com.velsanex.mobile.web.NormalWebViewActivityTest.open;
import static com.velsanex.mobile.web.NormalWebViewActivityTest.scriptResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;

import org.junit.Test;

/** The web page variant started by Intent with ActionName and Url. */
public class NoNormalWebViewActivityTest extends AppTestBase {

	@Test
	public void telLinksDialOtherLinksLoadAndThePagePostsThroughNativeCall() throws Exception {
		String page = server.baseUrl() + "AppDownloadPage.do";
		NoNormalWebViewActivity web = open(NoNormalWebViewActivity.class, "客户端下载", page);
		assertEquals("客户端下载", ((TextView) web.findViewById(R.id.head_title)).getText().toString());
		assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());

		assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "tel:4008001234"));
		Intent dial = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
		String link = server.baseUrl() + "AppDownload.do";
		assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, link));
		assertEquals(link, shadowOf(web.webView).getLastLoadedUrl());
		// An outside site opens a VIEW intent and leaves the WebView on the last backend link.
		assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://www.example.org/"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
		assertEquals(link, shadowOf(web.webView).getLastLoadedUrl());

		// postRequest takes the action, the JSON body, a tag and the name of the script function
		// that gets the reply.
		callFromPage(web.webView, "postRequest", "ApplyExclusiveProject.do", String.format(PLAN, 20000), "plan", "showPlans");
		JSONObject result = scriptResult(web.webView, "showPlans");
		assertEquals("000000", result.getString("code"));
		assertTrue(result.getJSONArray("List").size() > 0);

		// A down payment of 90000 is above the 79800 price, so the backend refuses with its
		// message.
		callFromPage(web.webView, "postRequest", "ApplyExclusiveProject.do", String.format(PLAN, 90000), "plan", "showPlans");
		assertEquals("首付金额应小于车价", dialogMessage());
	}
}
