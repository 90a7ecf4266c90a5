/*
 * Confirm callback for the mobile number. On confirm it releases the video player and calls the
 * number shown in telephoneText, tagged with the activity's requestCode. Cancel does nothing.
 */
package com.velsanex.mobile.aboutus;

import android.content.Intent;
import android.net.Uri;

import com.velsanex.mobile.util.DialogUtils;

class TelephoneCallConfirm implements DialogUtils.ConfirmCallback {
    final AboutUsActivity activity;

    TelephoneCallConfirm(AboutUsActivity activity) {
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
                + activity.telephoneText.getText().toString()));
        activity.startActivityForResult(intent, activity.requestCode);

    }

    @Override
    public void onNegative() {

    }
}
