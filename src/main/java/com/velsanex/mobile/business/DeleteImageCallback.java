/*
 * On confirm, removes the grid item at the stored position from OnlineMsgNewActivity and drops its
 * path from selectedPaths. It makes sure the list again ends with an item flagged last, then
 * refreshes the adapter and the selected count.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.entity.DefinedGridViewItem;
import com.velsanex.mobile.util.DialogUtils;

class DeleteImageCallback implements DialogUtils.ConfirmCallback {
    final OnlineMsgNewActivity activity;
    private final int position;

    DeleteImageCallback(OnlineMsgNewActivity onlineMsgNewActivity, int position) {
        this.activity = onlineMsgNewActivity;
        this.position = position;
    }

    @Override
    public void onPositive() {
        // The contains check guards the remove, so a path that is not selected is left alone.
        if (activity.selectedPaths.contains(activity.gridItems.get(position).getPicPath())) {
            activity.selectedPaths.remove(activity.gridItems.get(position).getPicPath());
        }
        activity.gridItems.remove(position);
        // If the list now ends on a real image, a placeholder with no bitmap and the last flag is
        // appended after it.
        if (!activity.gridItems.get(activity.gridItems.size() - 1).isLast()) {
            DefinedGridViewItem lastItem = new DefinedGridViewItem();
            lastItem.setLast(true);
            lastItem.setBitmap(null);
            activity.gridItems.add(lastItem);
        }
        activity.picAdapter.notifyDataSetChanged();
        activity.updateSelectedCount();
    }

    @Override
    public void onNegative() {

    }
}
