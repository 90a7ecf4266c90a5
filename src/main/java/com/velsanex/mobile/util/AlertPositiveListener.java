/*
 * Positive-button listener for showLeftAlignedDialog. It dismisses the dialog first and then calls
 * onPositive. The callback must be non-null because there is no check.
 */
package com.velsanex.mobile.util;

import android.app.AlertDialog;
import android.view.View;

class AlertPositiveListener implements View.OnClickListener {

	private final DialogUtils.ConfirmCallback callback;
	private final AlertDialog dialog;

	AlertPositiveListener(AlertDialog dialog, DialogUtils.ConfirmCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		callback.onPositive();
	}
}
