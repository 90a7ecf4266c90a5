/*
 * Launches the splash screen and follows start-up to its end. It ends either in the main menu with
 * the backend's banners, or in a dialog that closes the splash without starting anything. Failures
 * come from the shared test backend, changed per test, or from a throwaway HTTP server whose every
 * reply is one fixed body.
 */
package com.velsanex.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpServer;
import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.R;
import com.velsanex.mobile.util.Constant;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Launch, and the ways start-up stops. */
public class SplashActivityTest extends AppTestBase {

	@Test
	public void launchOpensMainMenuWithTheBackendsBanners() {
		SplashActivity splash = launch(SplashActivity.class, null);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MainMenuActivity menu = (MainMenuActivity) next(splash);
		// The splash finishes itself once it hands over to the menu, and the menu holds one
		// marketing entry per advert.
		assertTrue(splash.isFinishing());
		assertEquals(server.data().getJSONArray("adverts").size(), menu.marketings.size());
		waitFor(() -> menu.viewPager.getAdapter() != null);
		assertEquals(menu.marketings.size(), menu.viewPager.getAdapter().getCount());
	}

	@Test
	public void noNetworkShowsTheNoticeAndExits() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the connectivity check fail, and the splash stops with the
		// network notice.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = launch(SplashActivity.class, null);
		assertEquals("网络异常，请检查手机网络！", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void outsideServiceHoursShowsTheServerMessageAndExits() {
		// Opening and closing at 00:00 leaves no time inside service hours, whatever the clock
		// says.
		server.data().put("serviceHours", JSONArray.parseArray("[\"00:00\",\"00:00\"]"));
		SplashActivity splash = launch(SplashActivity.class, null);
		assertTrue(dialogMessage().contains("服务时间"));
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	/** Runs start-up against a server that answers every call with body. */
	private SplashActivity launchAgainst(String body) throws Exception {
		// Port 0 lets the system pick a free port, read back below for the base URL.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		other.start();
		// Points the app's static base URL at this server so start-up's calls reach it.
		Constant.baseUrl = "http://127.0.0.1:" + other.getAddress().getPort() + "/appweb/";
		try {
			SplashActivity splash = launch(SplashActivity.class, null);
			// The dialog is reached before the finally block stops the server; the callers read it
			// again for their checks.
			dialogMessage();
			return splash;
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void errorCodeShowsItsMessageAndExits() throws Exception {
		SplashActivity splash = launchAgainst("{\"code\":\"999999\",\"message\":\"系统维护中\"}");
		assertEquals("系统维护中", dialogMessage());
		clickDialog(R.id.dialog_hint_submit);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void replyThatIsNoEnvelopeSaysTheDataIsAbnormal() throws Exception {
		launchAgainst("<html>busy</html>");
		assertEquals("服务器返回数据异常", dialogMessage());
		// A JSON object with only a numeric code and no message is treated like a body that is not
		// JSON at all.
		launchAgainst("{\"code\":0}");
		assertEquals("服务器返回数据异常", dialogMessage());
	}

	@Test
	public void unreachableServerSaysTheConnectionTimedOut() {
		server.stop();
		launch(SplashActivity.class, null);
		assertEquals("连接服务器超时", dialogMessage());
	}
}
