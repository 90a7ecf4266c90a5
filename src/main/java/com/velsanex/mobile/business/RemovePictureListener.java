/*
 * Confirm callback that deletes the grid item at the stored position from the upload activity. It
 * first drops that item's path from selectedPaths, then refreshes the adapter and the selected
 * count.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.entity.DefinedGridViewItem;
import com.velsanex.mobile.util.DialogUtils;

class RemovePictureListener implements DialogUtils.ConfirmCallback {

	final InsuranceFileUploadActivity activity;
	private final int position;

	RemovePictureListener(InsuranceFileUploadActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;

	}

	@Override
	public void onPositive() {
		if (activity.selectedPaths.contains(activity.items.get(position)
				.getPicPath())) {
			activity.selectedPaths.remove(activity.items.get(position)
					.getPicPath());
		}
		activity.items.remove(position);
		// Keeps a trailing placeholder marked last. If the new final item is a picture, an empty
		// item with a null bitmap is appended.
		if (!activity.items.get(activity.items.size() - 1).isLast()) {
			DefinedGridViewItem item = new DefinedGridViewItem();
			item.setLast(true);
			item.setBitmap(null);
			activity.items.add(item);
		}
		activity.pictureAdapter.notifyDataSetChanged();
		activity.updateSelectedCount();

	}

	@Override
	public void onNegative() {

	}
}
