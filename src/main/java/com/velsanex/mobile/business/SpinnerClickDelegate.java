/*
 * Forwards the CSIISpinner's own click callback to performClick on that same spinner, which
 * triggers the spinner's standard click handling.
 */
package com.velsanex.mobile.business;

import com.velsanex.mobile.view.CSIISpinner;

class SpinnerClickDelegate implements CSIISpinner.OnSpinnerClickListener {

	final NewApplyActivity activity;
	private final CSIISpinner spinner;

	SpinnerClickDelegate(NewApplyActivity activity,CSIISpinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onClick() {
		spinner.performClick();
	}
}
