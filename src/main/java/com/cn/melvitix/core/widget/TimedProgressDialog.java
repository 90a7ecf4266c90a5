/*
 * ProgressDialog that can dismiss itself after a delay. onStart schedules a Timer task, the task
 * posts to a handler, and the handler calls the timeout listener and then dismisses. onStop
 * cancels the timer, so a dialog closed before the delay never fires. Set the delay and listener
 * before show, because onStart reads them.
 */
package com.cn.melvitix.core.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import java.util.Timer;

public class TimedProgressDialog extends ProgressDialog {
    /**
     * Zero means no timeout; a negative value reaches Timer.schedule, which rejects it with
     * IllegalArgumentException.
     */
    private long delayMillis = 0;

    TimeoutListener listener = null;
    private Timer timer = null;

    /**
     * Built during construction, so it binds to the constructing thread's Looper; create the
     * dialog on the UI thread.
     */
    Handler handler = new DismissHandler(this);


    public static final String TAG = "ProgressDialog";

    public TimedProgressDialog(Activity activity) {
        super(activity);
        this.context = activity;
    }

    public void setTimeout(long millis,TimeoutListener l) {
        this.delayMillis = millis;

        // A null listener keeps any earlier listener instead of clearing it.
        if (l != null) {
            this.listener = l;
        }
    }

    protected void onStop() {
        super.onStop();

        if (this.timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * （非 Javadoc）
     * @see android.app.Dialog#dismiss()
     */
    @Override
    public void dismiss() {
        // Does nothing while the owning activity is finishing or when the dialog is not showing,
        // so a timeout that fires late does not dismiss.
        if( !((Activity)context).isFinishing() ){
            if(isShowing()){
                super.dismiss();
            }
        }
    }

    /**
     * （非 Javadoc）
     * @see android.app.Dialog#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();

        if (delayMillis != 0) {
            timer = new Timer();
            DismissTask dismissTask = new DismissTask(this);
            timer.schedule(dismissTask, delayMillis);
        }
    }

    public static TimedProgressDialog createWithTimeout(Activity activity,long delay,TimedProgressDialog.TimeoutListener l) {
        TimedProgressDialog dialog =  new TimedProgressDialog(activity);
        if (delay != 0) {
            dialog.setTimeout(delay, l);
        }
        return dialog;
    }

    private Activity context;

    public interface TimeoutListener {
        void onTimeout(TimedProgressDialog dialog);
    }
}
