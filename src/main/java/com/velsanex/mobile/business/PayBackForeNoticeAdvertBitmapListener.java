/*
 * Passes a downloaded bitmap to showImage after dismissing the loading dialog, so the success data
 * must be a Bitmap. On error it shows the error data's text in a long toast, or a fixed retry
 * message when the data is null.
 */
package com.velsanex.mobile.business;

import android.graphics.Bitmap;
import android.widget.Toast;
import com.cn.melvitix.core.http.ResponseCallback;

class PayBackForeNoticeAdvertBitmapListener implements ResponseCallback {

	final PayBackForeNoticeActivity activity;
	
	PayBackForeNoticeAdvertBitmapListener(PayBackForeNoticeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		activity.loadingDialog.dismiss();
		activity.showImage((Bitmap)data);
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		if(data!=null){
			Toast.makeText(activity.appContext, data.toString(), Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(activity.appContext, "请稍后重试", Toast.LENGTH_LONG).show();
		}
	}


}
