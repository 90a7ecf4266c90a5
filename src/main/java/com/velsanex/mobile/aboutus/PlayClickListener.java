/*
 * Play button handler that starts the activity's player when one exists. It hides the button only
 * once isPlaying reports true, so a start that fails leaves the button visible.
 */
package com.velsanex.mobile.aboutus;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    PlayClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
            if (activity.mediaPlayer.isPlaying()) {
                activity.startButton.setVisibility(View.GONE);
            }
        }
    }
}
