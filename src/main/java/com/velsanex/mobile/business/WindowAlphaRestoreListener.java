/*
 * When the popup closes, restores the activity window to full opacity and sets a dim amount of
 * 0.7, then reapplies the attributes so the change takes effect.
 */
package com.velsanex.mobile.business;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaRestoreListener implements PopupWindow.OnDismissListener {

	final PayBackerChangeFileUploadActivity activity;
	
	WindowAlphaRestoreListener(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onDismiss() {
		//设置Activity的alpha值
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount=0.7f; 
		activity.getWindow().setAttributes(lp);
	}

}
