/*
 * Confirm callback for the home phone number. On confirm it releases the video player and calls
 * the number shown in homePhoneText, tagged with the activity's requestCode. Cancel does nothing.
 */
package com.velsanex.mobile.aboutus;

import android.content.Intent;
import android.net.Uri;

import com.velsanex.mobile.util.DialogUtils;

class HomePhoneCallConfirm implements DialogUtils.ConfirmCallback {
    final AboutUsActivity activity;

    HomePhoneCallConfirm(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"
                + activity.homePhoneText.getText().toString()));
        activity.startActivityForResult(intent, activity.requestCode);
    }

    @Override
    public void onNegative() {

    }
}
