/*
 * Click handler for the camera option. When external storage is mounted, it inserts an empty
 * MediaStore image row, passes that row's Uri as the capture output and starts the camera for
 * REQUEST_TAKE_PHOTO. Otherwise it shows a "no sdcard" toast. The popup is dismissed in both
 * cases.
 */
package com.velsanex.mobile.business;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class InsuranceCameraClickListener implements View.OnClickListener {

	final InsuranceFileUploadActivity activity;

	InsuranceCameraClickListener(InsuranceFileUploadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			activity.cameraUri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
			activity.startActivityForResult(intent,
					InsuranceFileUploadActivity.REQUEST_TAKE_PHOTO);

		} else {
			Toast.makeText(activity, "no sdcard", Toast.LENGTH_LONG).show();
		}
		activity.popupWindow.dismiss();

	}
}
