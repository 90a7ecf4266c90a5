package com.velsanex.mobile.ui;

import android.view.animation.Animation;

/**
 * At the end of the splash fade the main menu may be entered: at once when the version check is
 * already in, otherwise later by the version check itself.
 */
class SplashAnimationListener implements Animation.AnimationListener {
    SplashAnimationListener(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    final SplashActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.navigated=true;
        if (activity.dataReady) {
            activity.enterMainMenu();
        }
    }
}
