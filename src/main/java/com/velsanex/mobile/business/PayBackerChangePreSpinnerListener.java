/*
 * Copies the applyNos entry at the selected position into contractNo, passes it to changeContract
 * and saves the position on the app; an empty applyNos array resets contractNo to an empty string.
 */
package com.velsanex.mobile.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 还款人变更合同选择监听器
 */
class PayBackerChangePreSpinnerListener implements AdapterView.OnItemSelectedListener {

	final PayBackerChangePreActivity activity;
	
	PayBackerChangePreSpinnerListener(PayBackerChangePreActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String[] applyNos=activity.app.getApplyNos();
		if(applyNos.length!=0){
			activity.contractNo=applyNos[position];
			
			activity.changeContract(activity.app.getApplyNos()[position]);
			//设置当前spinner的选中项
			activity.app.setSelectedPosition(position);
		}else{
			activity.contractNo="";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
