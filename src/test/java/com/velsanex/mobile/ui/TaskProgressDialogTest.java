package com.velsanex.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.velsanex.mobile.AppTestBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** J2 App update: the backend's version is raised above the app's, so start-up offers the update. */
public class TaskProgressDialogTest extends AppTestBase {

	private SplashActivity startWithNewerVersion(String mode) {
		server.data().getJSONObject("version").put("code", 2);
		server.data().getJSONObject("version").put("mode", mode);
		SplashActivity splash = launch(SplashActivity.class, null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return splash;
	}

	@Test
	public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
		SplashActivity splash = startWithNewerVersion("0");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(server.data().getJSONObject("version").getString("hint"), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		String body = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
		assertTrue(body, body.contains("version 2"));
	}
}
