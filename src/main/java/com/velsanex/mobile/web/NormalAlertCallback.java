/*
 * Dialog callback for NormalChromeClient's JavaScript alerts; both buttons do nothing, because the
 * alert was already confirmed when the dialog opened.
 */
package com.velsanex.mobile.web;

import com.velsanex.mobile.util.DialogUtils.ConfirmCallback;

class NormalAlertCallback implements ConfirmCallback {
	final NormalWebViewActivity.NormalChromeClient chromeClient;

	NormalAlertCallback(NormalWebViewActivity.NormalChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public void onPositive() {
		
	}

	@Override
	public void onNegative() {
		
	}
	
}
