/*
 * Exercises HttpHelper against the test backend. Each request goes through call(), which stores
 * whatever the callback hands back in replies and runs the main looper until that list grows. The
 * first test asks for an SMS code, logs in with the code the server recorded, and checks that the
 * login cookie lets a contract list call succeed with "000000". After clearSession the same path
 * gets "888888". The second test stops the server first and expects a single reply, from onError.
 */
package com.cn.melvitix.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velsanex.mobile.AppTestBase;
import com.velsanex.mobile.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The session cookie that every logged-in call rests on. */
public class HttpHelperTest extends AppTestBase {
	/**
	 * Success results and error texts share this list in arrival order; last() reads the newest
	 * one.
	 */
	private final List<Object> replies = new ArrayList<Object>();

	private void call(HttpHelper http, String path, int method, Map<String, String> params) {
		// Taking the size before the request makes waitFor wait for this call's own reply, not one
		// left over from an earlier call.
		int before = replies.size();
		http.request(Constant.baseUrl + path, method, params, new ResponseCallback() {
			@Override
			public void onError(Object result) {
				// The "error " prefix is what lets a test tell failures from results with
				// startsWith.
				replies.add("error " + result);
			}

			@Override
			public void onSuccess(Object result) {
				replies.add(result);
			}
		});
		waitFor(() -> replies.size() > before);
	}

	private String last() {
		// String.valueOf turns results of any type, null included, into text that the assertions
		// can search.
		return String.valueOf(replies.get(replies.size() - 1));
	}

	@Test
	public void loginCookieGoesWithLaterCallsUntilTheSessionIsCleared() {
		HttpHelper http = new HttpHelper(RuntimeEnvironment.getApplication());
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId", "13900139000");
		call(http, "SMSCodeGen.do", HttpHelper.METHOD_POST, params);
		// The map is reused, so login.do gets UserId together with Password, which is the code the
		// server recorded for that number.
		params.put("Password", server.lastSmsCode("13900139000"));
		call(http, "login.do", HttpHelper.METHOD_POST, params);
		// The base class sets the static cookie to null before each test, so a non-null value here
		// came from this login.
		assertNotNull(HttpHelper.cookie);

		call(http, "ContractNoList.do", HttpHelper.METHOD_GET, null);
		assertTrue(last(), last().contains("\"000000\"") && last().contains("SQ2025011803"));

		// After clearSession the same path, this time sent by POST, is expected to get "888888"
		// instead of the contract list.
		http.clearSession();
		call(http, "ContractNoList.do", HttpHelper.METHOD_POST, null);
		assertTrue(last(), last().contains("\"888888\""));
	}

	@Test
	public void unreachableServerGoesToOnError() {
		HttpHelper http = new HttpHelper(RuntimeEnvironment.getApplication());
		server.stop();
		call(http, "SMSPeriodGen.do", HttpHelper.METHOD_POST, null);
		// Exactly one reply shows that a single callback ran for the failed connection.
		assertEquals(1, replies.size());
		assertTrue(last(), last().startsWith("error"));
	}
}
