/*
 * Confirm callback for the upload activity. Confirming empties the upload directory before
 * finishing the activity. Cancelling leaves the screen and its files untouched.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.util.DialogUtils;
import com.velsanex.mobile.util.ImageUtil;

class FinishConfirmListener implements
		DialogUtils.ConfirmCallback {

	final InsuranceFileUploadActivity activity;

	FinishConfirmListener(InsuranceFileUploadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onPositive() {
		ImageUtil.clearUploadDir(activity);
		activity.FinishActivity();

	}

	@Override
	public void onNegative() {

	}
}
