/*
 * Runs when a CSIISpinner on SendFileDetialActivity is clicked. If the first item is a Message
 * with type code "-1", it is removed from the given list and the adapter is notified; then
 * performClick opens the spinner.
 */
package com.velsanex.mobile.business;

import android.widget.ArrayAdapter;

import com.velsanex.mobile.entity.Message;
import com.velsanex.mobile.view.CSIISpinner;

import java.util.ArrayList;

class SpinnerRefreshListener implements CSIISpinner.OnSpinnerClickListener{
	final SendFileDetialActivity activity;
	private final CSIISpinner spinner;
	private final ArrayList list;
	private final ArrayAdapter adapter;
	SpinnerRefreshListener(final SendFileDetialActivity activity,final CSIISpinner spinner,
			final ArrayList list,final ArrayAdapter adapter){
		this.activity = activity;
		this.spinner = spinner;
		this.list = list;
		this.adapter = adapter;
	}
	@Override
	public void onClick() {
		// The first item must be a Message or the cast fails; once removed, later clicks find a
		// real first item and only refresh.
		if ("-1".equals(((Message) spinner.getItemAtPosition(0)).getTypeCode())) {
			list.remove(0);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
		}
		spinner.performClick();
	}
}
