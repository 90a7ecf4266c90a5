package com.velsanex.mobile.loan.calculator;

import android.view.View;
import android.widget.AdapterView;

class CarNameSelectListener implements AdapterView.OnItemSelectedListener {
	final MotorCycleTypeCallback callback;
	
	CarNameSelectListener(MotorCycleTypeCallback callback){
		this.callback=callback;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position is valid here because the spinner adapter was built from motorCycleNames, which
		// parallels motorCycleIds.
		callback.activity.selectedMotorCycleId=callback.activity.motorCycleIds[position];
		
		callback.activity.loadAutoConfigs();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
