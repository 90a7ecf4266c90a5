/*
 * Popup dismiss listener that restores the activity window to full opacity (alpha 1) and sets its
 * dim amount to 0.7.
 */
package com.velsanex.mobile.business;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowDimDismissListener implements PopupWindow.OnDismissListener {

	final InsuranceFileUploadActivity activity;

	WindowDimDismissListener(InsuranceFileUploadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = 1f;
		params.dimAmount = 0.7f;
		// Edits to the copied LayoutParams take effect only once they are written back with
		// setAttributes.
		activity.getWindow().setAttributes(params);
	}
}
