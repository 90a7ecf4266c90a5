/*
 * Maps a spinner pick on the send-file screen to the apply number at that position in the app's
 * applyNos array. It sends that number through requestChangeContractNo and saves the position;
 * with an empty array applyNo becomes "" and nothing is sent.
 */
package com.velsanex.mobile.business;

import android.view.View;
import android.widget.AdapterView;

class SendFilePreSpinnerListener implements AdapterView.OnItemSelectedListener{
	final SendFilePreActivity owner;
	SendFilePreSpinnerListener(final SendFilePreActivity owner){
		this.owner = owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		String [] name = owner.app.getApplyNos();
		if (name.length != 0) {
			owner.applyNo = name[position];// 获取spinner选项中的applyNo参数
			owner.requestChangeContractNo(owner.app.getApplyNos()[position]);
			owner.app.setSelectedPosition(position);// 保存spinner对应的position
		} else {
			owner.applyNo = "";
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
