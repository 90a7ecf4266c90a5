/*
 * Starts the camera from the add-message screen's popup. When external storage is mounted, it
 * inserts an empty row into the media store and keeps the returned Uri in activity.imageUri. It
 * passes the same Uri as EXTRA_OUTPUT, so the camera writes the photo there, and the result
 * returns to the activity under REQUEST_TAKE_PHOTO. Otherwise it shows a toast.
 */
package com.velsanex.mobile.business;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class OnlineMsgNewCameraClickListener implements View.OnClickListener {
    final OnlineMsgNewActivity activity;

    OnlineMsgNewCameraClickListener(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }



    @Override
    public void onClick(View v) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            activity.imageUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
            activity.startActivityForResult(cameraIntent, OnlineMsgNewActivity.REQUEST_TAKE_PHOTO);

        } else {
            Toast.makeText(activity, "no sdcard",
                Toast.LENGTH_LONG).show();
        }
        // The popup is dismissed in both branches.
        activity.popupWindow.dismiss();
    }
}
