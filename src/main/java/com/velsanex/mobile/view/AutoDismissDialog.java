/*
 * A dialog showing an image and a message that closes when its content is tapped, and also closes
 * by itself after a positive delay if one is given. The constructor builds the view and the
 * optional Timer. show() sizes the window and installs two listeners: ShowListener schedules the
 * timed dismissal, and DismissListener cancels the timer and runs the caller's callback on any
 * dismissal.
 */
package com.velsanex.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanex.mobile.R;

import java.util.Timer;

public class AutoDismissDialog extends Dialog {

    private View rootView;

    private Context context;

    /**
     * Milliseconds, passed to Timer.schedule. These fields are package-visible so the listener
     * classes can read them.
     */
    long dismissDelay;
    DismissCallback dismissCallback;
    Timer dismissTimer;

    public AutoDismissDialog(Context context, int imgId, String msg, long dismissDelay, DismissCallback callback) {
        super(context, R.style.Theme_DialogError);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_auto_dismiss, null);
        TextView tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        ImageView ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
        ivImg.setImageResource(imgId);
        tvMessage.setText(msg);
        setContentView(rootView);
        rootView.setOnClickListener(new DismissClickListener(this));
        this.dismissDelay = dismissDelay;
        // No Timer is created for a zero or negative delay, so ShowListener schedules nothing and
        // only taps or outside touches close the dialog.
        if (dismissDelay > 0) {
            dismissTimer = new Timer();
        }
        dismissCallback = callback;
    }

    @Override
    public void show() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes 90% of the screen width, e.g. 972 px on a 1080 px wide display.
        params.width = (int) (dm.widthPixels * 0.9);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.dialog_error_anim);
        setCanceledOnTouchOutside(true);
        setOnShowListener(new ShowListener(this));
        setOnDismissListener(new DismissListener(this));
        super.show();
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
