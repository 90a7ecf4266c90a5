/*
 * Maps the chosen spinner position onto the app's stored applyNos, saves that number as applyNo,
 * passes it to changeContractNo and records the position; with no stored numbers, applyNo becomes
 * an empty string.
 */
package com.velsanex.mobile.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 合同下拉框选择监听器
 */
class PayBackPreSpinnerListener implements AdapterView.OnItemSelectedListener {

	final PayBackPreActivity activity;
	
	PayBackPreSpinnerListener(PayBackPreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String[] applyNos=activity.app.getApplyNos();
		if(applyNos.length!=0){
			activity.applyNo=applyNos[position];
			
			activity.changeContractNo(activity.app.getApplyNos()[position]);
			//设置当前spinner的选中项
			activity.app.setSelectedPosition(position);
		}else{
			activity.applyNo="";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
