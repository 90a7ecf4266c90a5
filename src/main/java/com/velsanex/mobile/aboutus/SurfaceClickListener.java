/*
 * Tapping the video surface pauses playback if it is running and shows the play button again.
 * Nothing happens when the player is absent or not playing.
 */
package com.velsanex.mobile.aboutus;

import android.view.View;

class SurfaceClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    SurfaceClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.startButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
