package com.velsanex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.velsanex.mobile.ui.SplashActivity;

import org.junit.Test;

/**
 * The README's start command: the stand-in backend and the launcher under Robolectric, then what
 * the screen shows once the app has started.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		System.out.println("Stand-in backend at " + server.baseUrl());
		SplashActivity splash = launch(SplashActivity.class, null);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity screen = next(splash);
		waitFor(() -> true);
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.print(texts(root));
	}
}
