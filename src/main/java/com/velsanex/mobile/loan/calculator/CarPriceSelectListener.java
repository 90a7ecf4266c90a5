/*
 * Copies the selected config's price into the activity's carPrice view by reading autoConfigPrices
 * at the spinner position, which lines up because the adapter was built from the parallel
 * autoConfigNames array.
 */
package com.velsanex.mobile.loan.calculator;

import android.view.View;
import android.widget.AdapterView;

class CarPriceSelectListener implements AdapterView.OnItemSelectedListener {
	
	final AutoConfigCallback callback;
	
	CarPriceSelectListener(AutoConfigCallback callback){
		this.callback=callback;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		callback.activity.carPrice.setText(""+callback.activity.autoConfigPrices[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
