/*
 * Plays a start-up video with start called from onResume. Playback errors go to VideoErrorListener
 * and completion to VideoCompletionListener, and close finishes the screen through FinishActivity.
 */
package com.velsanex.mobile.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.VideoView;

import com.velsanex.mobile.R;

public class LoadingActivity extends BaseActivity {

    VideoView videoView;
    ImageView loadingImage;
    boolean autoPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        initViews();
    }

    public void initViews() {
        appContext = getApplicationContext();
        videoView = (VideoView) findViewById(R.id.VideoView);

        loadingImage = (ImageView) findViewById(R.id.loading_img);

        videoView.setVideoURI(Uri
                .parse("android.resource://"));
        videoView.requestFocus();

        videoView.setOnErrorListener(new VideoErrorListener(this));

        videoView.setOnCompletionListener(new VideoCompletionListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called on every resume rather than in initViews, so playback begins only once
        // the screen is in the foreground.
        videoView.start();
    }

    public void close() {
        FinishActivity();
    }

    @Override
    protected void onTouchListenner(int which) {

    }

}
