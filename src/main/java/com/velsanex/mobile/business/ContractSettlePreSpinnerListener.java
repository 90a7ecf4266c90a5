/*
 * Reacts to a spinner pick by taking the app's stored apply number at the same index, keeping it
 * as applyNo, submitting it through submitContractNo and saving the position; an empty array only
 * clears applyNo.
 */
package com.velsanex.mobile.business;

import android.view.View;
import android.widget.AdapterView;

class ContractSettlePreSpinnerListener implements AdapterView.OnItemSelectedListener {

	final ContractSettlePreActivity activity;
	
	ContractSettlePreSpinnerListener(ContractSettlePreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String[] applyNos=activity.app.getApplyNos();
		// The position indexes applyNos directly, so the spinner entries must match that array's
		// order.
		if(applyNos.length!=0){
			activity.applyNo=applyNos[position];
			
			activity.submitContractNo(activity.app.getApplyNos()[position]);
			//设置合同结清申请下拉框当前选中的索引值
			activity.app.setSelectedPosition(position);
		}else{
			activity.applyNo="";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
