/*
 * Loads data for the contract number picked in LoanPayBillInfoActivity's spinner: the position
 * indexes app.getApplyNos(), is saved as the selected position, and the number it picks is passed
 * to changeContractNo; with no contract numbers nothing happens.
 */
package com.velsanex.mobile.loan.loancheck;

import android.view.View;
import android.widget.AdapterView;

// 合同号下拉框选中触发监听器
class LoanPayBillItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final LoanPayBillInfoActivity activity;

	LoanPayBillItemSelectedListener(LoanPayBillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String[] applyNos = activity.app.getApplyNos();

		if (applyNos.length == 0) {
			return;
		}

		String applyNo = applyNos[position];
		activity.app.setSelectedPosition(position);
		activity.changeContractNo(applyNo);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
