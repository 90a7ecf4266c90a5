/*
 * Dismisses the activity's popup. When imageFolders is not null, it empties that list and then
 * calls scanImages; when the list is null, nothing else happens.
 */
package com.velsanex.mobile.business;

import android.view.View;

class InsuranceClearDirsClickListener implements
		View.OnClickListener {

	final InsuranceFileUploadActivity activity;

	InsuranceClearDirsClickListener(InsuranceFileUploadActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View arg0) {
		activity.popupWindow.dismiss();
		if (activity.imageFolders != null) {
			activity.imageFolders.clear();
			activity.scanImages();
		}

	}
}
