package com.velsanex.mobile.aboutus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen and the home key: screen off or the home key (the system dialogs closing)
 * report a pause to the callback, screen on reports a resume. stop() ends the watch.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    public interface ScreenStateCallback {
        void onResume();

        void onPause();
    }

    private final Context context;
    private ScreenStateCallback callback;

    public ScreenStateReceiver(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(this, filter);
    }

    public void setCallback(ScreenStateCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            callback.onResume();
        } else {
            callback.onPause();
        }
    }
}
