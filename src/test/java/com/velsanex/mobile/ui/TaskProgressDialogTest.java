/*
 * Drives the update prompt that start-up shows when the backend reports version code 2. prompt
 * raises the version, sets the mode and launches the splash; failedDownload stops the backend
 * before pressing update, so the download fails. Mode 1 is the forced update: there, declining or
 * giving up exits the process, while with mode 0 the app goes on to the main menu. The splash
 * field is set by each prompt call and read by the tests to see what the splash started.
 */
package com.velsanex.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.velsanex.mobile.AppTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** App update: the backend's version is raised above the app's, so start-up offers the update. */
public class TaskProgressDialogTest extends AppTestBase {

	private SplashActivity splash;

	/** Starts the app and returns the update prompt, checking it shows the backend's hint. */
	private AlertDialog prompt(String mode) {
		server.data().getJSONObject("version").put("code", 2);
		server.data().getJSONObject("version").put("mode", mode);
		// The previous latest dialog is kept so the wait below sees the new prompt and not an
		// older one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		splash = launch(SplashActivity.class, null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(server.data().getJSONObject("version").getString("hint"), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
		prompt("0").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's file URI points at the downloaded package; its bytes must be the body the
		// backend served for version 2.
		String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8);
		assertTrue(apk, apk.contains("version 2"));
	}

	@Test
	public void laterGoesOnToTheMainMenuUnlessTheUpdateIsForced() {
		prompt("0").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// A second prompt in the same test, now forced: later kills the process and starts
		// nothing.
		prompt("1").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	/** Stops the backend, taps 立即更新 on the prompt and returns the failure dialog. */
	private AlertDialog failedDownload(AlertDialog prompt) {
		// Stopping the backend first makes the download request fail.
		server.stop();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The wait needs both a new dialog and the failure message, so a dialog other than the
		// failure notice does not end it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt
				&& "下载失败，请检查网络！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void failedDownloadOffersRetryAndLaterUnlessTheUpdateIsForced() {
		failedDownload(prompt("0")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Retry shows the prompt again through the main looper, so queued work is run before the
		// new dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(server.data().getJSONObject("version").getString("hint"), shadowOf(again).getMessage().toString());

		AlertDialog failed = failedDownload(again);
		// Without a forced update the failure dialog's negative button reads 以后再说 and goes on to
		// the main menu without killing the app.
		assertEquals("以后再说", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void failedForcedUpdateOffersOnlyRetryOrExit() {
		AlertDialog failed = failedDownload(prompt("1"));
		assertEquals("退出", failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}
}
