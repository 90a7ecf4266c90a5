/*
 * On a playback error, logs the what and extra codes, replaces the video view with the static
 * loading image, and closes the activity when autoPlay is set.
 */
package com.velsanex.mobile.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.cn.melvitix.core.io.Logger;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    VideoErrorListener(LoadingActivity loadingActivity) {
        activity=loadingActivity;
    }

    final LoadingActivity activity;

    @Override
    public boolean onError(MediaPlayer mediaPlayer,int what,int extra) {
        Logger.log("AAAAAA", "视频播放出现了错误---what-->" + what);
        Logger.log("AAAAAA", "视频播放出现了错误---extra-->" + extra);

        activity.loadingImage.setVisibility(View.VISIBLE);
        activity.videoView.setVisibility(View.GONE);
        Logger.log("AAAAAA", "视频播放出现了错误---错误处理,视频采用图片替代");
        if (activity.autoPlay) {
            activity.close();
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener as well.
        return false;
    }
}
