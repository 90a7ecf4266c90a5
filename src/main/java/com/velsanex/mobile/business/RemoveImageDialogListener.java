/*
 * Deletes the grid image at the stored position once the user confirms. Its path is removed from
 * selectedPaths, the item is removed, and an add-button tile is kept as the final item; the
 * adapter and the selected count are then refreshed.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.entity.DefinedGridViewItem;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 删除图片
 *
 */
class RemoveImageDialogListener implements DialogUtils.ConfirmCallback {

	final PayBackerChangeFileUploadActivity activity;
	private final int position;
	
	RemoveImageDialogListener(PayBackerChangeFileUploadActivity activity, int position){
		this.activity=activity;
		this.position = position;
	}
	
	@Override
	public void onPositive() {
		//清除保存路径
		if (activity.selectedPaths.contains(activity.gridItems.get(position).getPicPath())) {
			activity.selectedPaths.remove(activity.gridItems.get(position).getPicPath());
		}
		
		// The check below reads the last element, so at least one item must remain after this
		// removal.
		activity.gridItems.remove(position);
		//末项不是添加按钮时补上
		if(!activity.gridItems.get(activity.gridItems.size()-1).isLast()){
			DefinedGridViewItem item = new DefinedGridViewItem();
			item.setLast(true);
			item.setBitmap(null);
			activity.gridItems.add(item);
		}
		activity.gridAdapter.notifyDataSetChanged();
		activity.updateSelectedCount();
	}

	@Override
	public void onNegative() {
		
	}

}
