/*
 * When the video finishes, closes the loading activity only if its autoPlay flag is set; otherwise
 * the activity stays open after playback ends.
 */
package com.velsanex.mobile.ui;

import android.media.MediaPlayer;

//video播放 完成的监听
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    VideoCompletionListener(LoadingActivity loadingActivity) {
        activity=loadingActivity;
    }

    final LoadingActivity activity;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (activity.autoPlay) {
            activity.close();
        }
    }
}
