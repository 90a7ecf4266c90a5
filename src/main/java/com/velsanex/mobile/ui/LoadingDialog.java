/*
 * Implements a non-cancellable spinner dialog with an optional timeout. onCreate builds the layout
 * and rotation animation on the first show, and every later show restarts the animation. onStart
 * arms a Timer that runs DialogTimeoutTask after the timeout, and onStop cancels that timer. The
 * create factories are the usual entry points: they set the message, the timeout and listener, and
 * setCancelable(false).
 */
package com.velsanex.mobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanex.mobile.R;

import java.util.Timer;

public class LoadingDialog extends Dialog {

    private LoadingDialog dialog;
    private TextView titleView;
    private Context context;
    private String message;
    private ImageView loadingImage;
    private Animation rotateAnimation;

    /**
     * Zero means onStart starts no timer.
     */
    private long timeout = 0;
    TimeoutListener listener = null;

    public interface TimeoutListener {
        public void onTimeout(Dialog dialog);
    }

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.message = message;
    }

    public void setTimeout(long timeout, TimeoutListener tl) {
        this.timeout = timeout;
        // A null listener leaves any earlier listener in place, while the timeout still changes.
        if (tl != null) {
            listener = tl;
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only when showing, so callers such as BaseActivity may call it repeatedly,
        // even before the first show.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(message);

        loadingImage = (ImageView) findViewById(R.id.load);

        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.loading);

        loadingImage.startAnimation(rotateAnimation);
    }

    private Timer timer = null;

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps a task from an earlier show from firing after the dialog has
        // closed; each onStart makes a new Timer.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // Restarts the spin on each show, because onCreate, which first starts it, runs only on
        // the first show.
        if (null != loadingImage && null != rotateAnimation) {
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    Handler handler = new DialogDismissHandler(this);

    @Override
    public void onStart() {
        super.onStart();
        // 设置了超时时间时启动定时器
        if (timeout != 0) {
            timer = new Timer();
            DialogTimeoutTask mTimerTask = new DialogTimeoutTask(this);
            // The task runs once, timeout milliseconds after the dialog starts; for BaseActivity's
            // dialog that is 300000 ms.
            timer.schedule(mTimerTask, timeout);
        }
    }

    public static LoadingDialog create(Context context, String message,
                                       long timeout, TimeoutListener tl) {

        LoadingDialog dialog = new LoadingDialog(context, message);

        // A zero timeout skips setTimeout, leaving the dialog with no timer and no listener.
        if (timeout != 0) {
            dialog.setTimeout(timeout, tl);
        }

        // Not cancelable, so the back key does not close the spinner; code must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static LoadingDialog create(Context context, String message) {

        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.setCancelable(false);
        return dialog;
    }

}
