/*
 * Maps a spinner pick on the insurance-add screen to an apply number. The position indexes the
 * applyNos array stored on the app object, the chosen number goes to submitContractNo, and the
 * position is saved.
 */
package com.velsanex.mobile.business;

import android.view.View;
import android.widget.AdapterView;

class InsuranceAddSpinnerListener implements AdapterView.OnItemSelectedListener{
	final InsuranceAddPreActivity owner;
	InsuranceAddSpinnerListener(final InsuranceAddPreActivity owner){
		this.owner =owner;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		 String [] applyNo = owner.app.getApplyNos();
		// When no numbers are stored, applyNo becomes empty and nothing is submitted.
		if (applyNo.length != 0) {
			owner.applyNo = applyNo[position];// 获取spinner选项中的applyNo参数
			owner.submitContractNo(owner.app.getApplyNos()[position]);
			owner.app.setSelectedPosition(position);// 保存spinner对应的position
		} else {
			owner.applyNo = "";
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
