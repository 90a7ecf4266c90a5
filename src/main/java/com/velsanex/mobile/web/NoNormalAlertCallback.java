/*
 * Dialog callback for the JavaScript alerts shown by NoNormalChromeClient; both buttons do
 * nothing, because the alert is already confirmed when the dialog opens.
 */
package com.velsanex.mobile.web;

import com.velsanex.mobile.util.DialogUtils.ConfirmCallback;

class NoNormalAlertCallback implements ConfirmCallback {
	final NoNormalWebViewActivity.NoNormalChromeClient chromeClient;

	NoNormalAlertCallback(NoNormalWebViewActivity.NoNormalChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public void onPositive() {
		
	}

	@Override
	public void onNegative() {
		
	}
	
}
