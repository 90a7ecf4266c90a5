/*
 * Handles the same bitmap callback as the advert listener. Success closes the loading dialog and
 * casts the data to Bitmap for showImage. Failure shows the error text in a long toast, or a fixed
 * message when no error data arrives.
 */
package com.velsanex.mobile.business;

import android.graphics.Bitmap;
import android.widget.Toast;
import com.cn.melvitix.core.http.ResponseCallback;

class PayBackForeNoticeBitmapListener implements ResponseCallback {

	final PayBackForeNoticeActivity activity;
	
	PayBackForeNoticeBitmapListener(PayBackForeNoticeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object data) {
		activity.loadingDialog.dismiss();
		Bitmap bm=(Bitmap)data;
		activity.showImage(bm);
	}

	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		if(data!=null){
			Toast.makeText(activity.appContext, data.toString(), Toast.LENGTH_LONG).show();
		}else Toast.makeText(activity.appContext, "请稍后重试", Toast.LENGTH_LONG).show();
	}

}
