/*
 * Runs the about page: three sections that fold open and shut, two phone numbers that are dialled
 * after a confirm dialog, a share dialog and a video on a SurfaceView. The MediaPlayer lives from
 * surfaceCreated to surfaceDestroyed. The package-private fields are shared with the listener
 * classes in this package, which start, pause and reload that player and toggle the play button.
 * Any code that reads mediaPlayer must check for null, because it is null before the surface
 * exists and after it is destroyed. Calls are launched with requestCode so that onActivityResult
 * can bring the play button back afterwards.
 */
package com.velsanex.mobile.aboutus;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsanex.mobile.R;
import com.velsanex.mobile.entity.ShareEntity;
import com.velsanex.mobile.ui.BaseActivity;
import com.velsanex.mobile.util.Constant;
import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.view.ShareDialog;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    TextView homePhoneText;
    TextView telephoneText;
    Button startButton;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    MediaPlayer mediaPlayer;
    Uri videoUri;
    /**
     * Tag for the dial intents that both call confirmations start. onActivityResult compares
     * against it to show the play button again after a call.
     */
    int requestCode = 17;
    ShareDialog shareDialog;
    private ImageView arrowImage1;
    private ImageView arrowImage2;
    private ImageView arrowImage3;
    private LinearLayout contentLayout1;
    private LinearLayout contentLayout2;
    private LinearLayout contentLayout3;
    private LinearLayout itemLayout1;
    private LinearLayout itemLayout2;
    private LinearLayout itemLayout3;
    private ScreenStateReceiver screenStateReceiver;
    private String shareTitle = "";
    private String shareContent = "我正在使用安信达客户端,快来下载吧.";
    /**
     * Resolves to Constant.baseUrl followed by
     * AppDownloadPage.do?PRODUCT_TYPE=1&CLIENT_TYPE=Android, and becomes the share target URL.
     */
    private String shareUrl = Constant.baseUrl + "AppDownloadPage.do"
            + "?" + "PRODUCT_TYPE=" + "1"
            + "&" + "CLIENT_TYPE=" + "Android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        initViews();
        // Kept in a field because surfaceCreated and VideoCompletionListener both set the player's
        // data source from this URI.
        videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131034112");
        screenStateReceiver = new ScreenStateReceiver(this);
        // Pauses playback whenever the screen state receiver reports a pause.
        screenStateReceiver.setCallback(new PlayerPauseCallback(this));
        // The share entity is filled only once, so the title stays empty and the same dialog
        // instance is reused for every share tap.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareTitle(shareTitle);
        shareEntity.setShareTargetUrl(shareUrl);
        shareEntity.setShareType(Constant.shareTypeApp);
        shareEntity.setShareContent(shareContent);
        shareDialog = new ShareDialog(baseActivity, shareEntity, new ShareResultListener(this));

    }

    /**
     * Must run after setContentView, because every lookup reads the inflated aboutus layout.
     * Registering this activity as the holder callback here is what later triggers surfaceCreated
     * and creates the player.
     */
    public void initViews() {
        arrowImage1 = (ImageView) findViewById(R.id.au_check_1);
        arrowImage2 = (ImageView) findViewById(R.id.au_check_2);
        arrowImage3 = (ImageView) findViewById(R.id.au_check_3);
        contentLayout1 = (LinearLayout) findViewById(R.id.au_content_1);
        contentLayout2 = (LinearLayout) findViewById(R.id.au_content_2);
        contentLayout3 = (LinearLayout) findViewById(R.id.au_content_3);
        itemLayout1 = (LinearLayout) findViewById(R.id.ll_item_1);
        itemLayout2 = (LinearLayout) findViewById(R.id.ll_item_2);
        itemLayout3 = (LinearLayout) findViewById(R.id.ll_item_3);
        itemLayout1.setOnClickListener(this);
        itemLayout2.setOnClickListener(this);
        itemLayout3.setOnClickListener(this);
        homePhoneText = (TextView) findViewById(R.id.txt_homephone);
        telephoneText = (TextView) findViewById(R.id.txt_telephone);
        homePhoneText.setOnClickListener(this);
        telephoneText.setOnClickListener(this);
        findViewById(R.id.head_back).setOnClickListener(this);
        findViewById(R.id.head_share).setOnClickListener(this);
        startButton = (Button) findViewById(R.id.btn_start1);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceView.setOnClickListener(new SurfaceClickListener(this));
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Fixes the surface buffer at 220 by 120 pixels whatever the view's size, and the system
        // scales it to the view's bounds.
        surfaceHolder.setFixedSize(220, 120);
        // This setting is deprecated and ignored from API 11, where the type is set automatically.
        // On older versions MediaPlayer needs PUSH_BUFFERS to draw video.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        startButton.setOnClickListener(new PlayClickListener(this));

    }

    @Override
    protected void onTouchListenner(int step) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each section row toggles its content between VISIBLE and GONE and
        // swaps its arrow, with arrow_up meaning open. The phone numbers dial only after the
        // confirm dialog's positive button.
        switch (v.getId()) {
            case R.id.head_back:
                FinishActivity();
                break;
            case R.id.head_share:
                shareDialog.show();
                break;
            case R.id.ll_item_1:
                if (contentLayout1.getVisibility() == View.VISIBLE) {
                    arrowImage1.setImageResource(R.drawable.arrow_down);
                    contentLayout1.setVisibility(View.GONE);
                } else {
                    arrowImage1.setImageResource(R.drawable.arrow_up);
                    contentLayout1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_homephone:
                DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "是否拨号？", new HomePhoneCallConfirm(this));

                break;
            case R.id.txt_telephone:
                DialogUtils.showConfirmDialog(baseActivity, "确定", "取消", "提示", "是否拨号？", new TelephoneCallConfirm(this));
                break;
            case R.id.ll_item_2:
                if (contentLayout2.getVisibility() == View.VISIBLE) {
                    arrowImage2.setImageResource(R.drawable.arrow_down);
                    contentLayout2.setVisibility(View.GONE);
                } else {
                    arrowImage2.setImageResource(R.drawable.arrow_up);
                    contentLayout2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_item_3:
                if (contentLayout3.getVisibility() == View.VISIBLE) {
                    arrowImage3.setImageResource(R.drawable.arrow_down);
                    contentLayout3.setVisibility(View.GONE);
                    // Closing the video section pauses playback so the video does not keep playing
                    // while hidden. Reopening it shows the play button so playback can be resumed.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } else {
                    arrowImage3.setImageResource(R.drawable.arrow_up);
                    contentLayout3.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share-login results come back through here. A null handler means the code does not
        // belong to the social library, and the handler step is then skipped.
        UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // this.requestCode is needed because the parameter shadows the field. A return from either
        // dial shows the play button again.
        if (requestCode == this.requestCode) {
            startButton.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The player is created and prepared synchronously each time the surface appears, and released
     * when it goes. A failed prepare is only logged.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The field surfaceHolder is the same holder registered in initViews, so the holder
        // argument is not needed here.
        mediaPlayer.setDisplay(surfaceHolder);
        try {
            mediaPlayer.setDataSource(getApplicationContext(), videoUri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling the field is what tells the listeners and onDestroy that no player exists. The
        // next surfaceCreated, for instance when the activity is shown again, builds a fresh
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenStateReceiver.stop();
        if (mediaPlayer != null) {
            // Stops only when the player is playing, then releases it. Both checks pass only if
            // surfaceDestroyed has not already nulled the field.
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }
}
