package com.velsanex.mobile.aboutus;

import android.view.View;

/**
 * When the screen state receiver reports a pause, the video is paused if it is playing and the
 * play button comes back.
 */
class PlayerPauseCallback implements ScreenStateReceiver.ScreenStateCallback {
    final AboutUsActivity activity;

    PlayerPauseCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.startButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
