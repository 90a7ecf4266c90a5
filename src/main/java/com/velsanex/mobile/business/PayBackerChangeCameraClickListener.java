/*
 * Opens the system camera from the upload screen's picker popup and closes the popup afterwards in
 * both branches.
 */
package com.velsanex.mobile.business;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

/**
 * 启动系统照相机监听器
 */
class PayBackerChangeCameraClickListener implements View.OnClickListener {

	final PayBackerChangeFileUploadActivity activity;
	
	PayBackerChangeCameraClickListener(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		//打开系统相机拍照，照片输出到媒体库中新建的Uri
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			activity.photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);  
			activity.startActivityForResult(intent, PayBackerChangeFileUploadActivity.takePhotoRequestCode);
		}else {
			Toast.makeText(activity, "no sdcard", Toast.LENGTH_LONG).show();
		}
		activity.pickerPopup.dismiss();
	}

}
