package com.velsanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.melvitix.core.http.HttpHelper;
import com.velsanex.mobile.ui.LoginActivity;
import com.velsanex.mobile.util.Constant;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Each test runs the app against its own stand-in backend on a free port of 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendServer server;

	@Before
	public void startBackend() {
		server = BackendServer.start(0);
		Constant.baseUrl = server.baseUrl();
		HttpHelper.cookie = null;
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	/**
	 * Runs the main looper, where the backend's replies are delivered, with its clock going on by
	 * 50 ms a turn, until done holds.
	 */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that from started last, built and shown. */
	@SuppressWarnings("unchecked")
	protected static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		try {
			return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Logs in on LoginActivity as the user does: number, send code, the SMS code typed in, and the
	 * agreement accepted when it is asked for. The app's Constant then holds the login and contracts.
	 */
	protected LoginActivity login(String phone) {
		LoginActivity login = launch(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		login.findViewById(R.id.login_send_code).performClick();
		waitFor(() -> server.lastSmsCode(phone) != null);
		((EditText) login.findViewById(R.id.login_code)).setText(server.lastSmsCode(phone));
		waitFor(() -> login.isFinishing() || ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_submit) != null);
		if (!login.isFinishing()) {
			clickDialog(R.id.dialog_hint_submit);
			waitFor(login::isFinishing);
		}
		return login;
	}

	/** Logs in on the LoginActivity that page asked for (login(phone)), and hands its result back to page. */
	protected LoginActivity loginFor(Activity page, String phone) {
		Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
		shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
		LoginActivity login = login(phone);
		shadowOf(page).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		return login;
	}

	/** The message of the latest DialogUtils dialog, once one shows. */
	protected static String dialogMessage() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_msg) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_msg)).getText().toString();
	}

	/** Clicks a button (R.id.dialog_hint_submit or dialog_hint_cancel) of the latest dialog. */
	protected static void clickDialog(int buttonId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the visible TextViews under root, one line each. */
	protected static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
