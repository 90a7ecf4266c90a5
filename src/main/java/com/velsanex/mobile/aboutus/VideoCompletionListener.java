/*
 * On completion the shared player goes back through reset, setDataSource with the activity's
 * videoUri and a synchronous prepare, because a player that has been reset accepts nothing else.
 * The play button is shown even if that reload throws.
 */
package com.velsanex.mobile.aboutus;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final AboutUsActivity activity;

    VideoCompletionListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Reload the video so it can be played again from the start
        activity.mediaPlayer.reset();
        try {
            activity.mediaPlayer.setDataSource(activity.getApplicationContext(),
                    activity.videoUri);
            activity.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startButton.setVisibility(View.VISIBLE);
    }
}
