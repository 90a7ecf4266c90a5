/*
 * Closes the picker popup and, when folders were scanned, empties imageFolders and starts a fresh
 * scan; a null list means nothing happens beyond closing the popup.
 */
package com.velsanex.mobile.business;

import android.view.View;

/**
 * 清除扫描目录监听器
 */
class PayBackerChangeClearDirsClickListener implements View.OnClickListener {

	final PayBackerChangeFileUploadActivity activity;
	
	PayBackerChangeClearDirsClickListener(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickerPopup.dismiss();
		//清空已经扫描到的图片目录
		if (activity.imageFolders!=null) {
			activity.imageFolders.clear();
			//重新扫描图片
			activity.scanImages();
		}
	}

}
