package com.velsanex.mobile.aboutus;

import android.view.View;

/**
 * When the share helper pauses, the video is paused if it is playing and the play button comes
 * back.
 */
class PlayerPauseCallback implements ShareHelper.ShareHelperCallback {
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
