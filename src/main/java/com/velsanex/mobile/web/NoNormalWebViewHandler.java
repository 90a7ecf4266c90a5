/*
 * Runs on the main thread and turns a result message from NoNormalRequestCallback into a call of
 * the page function named FuncName, passing the response text as one single-quoted string.
 * Messages with any other what code are ignored.
 */
package com.velsanex.mobile.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class NoNormalWebViewHandler extends Handler {
	final NoNormalWebViewActivity activity;
	NoNormalWebViewHandler(NoNormalWebViewActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 0x9999:
			// 转义后作为JS单引号字符串参数传入
			String result = bundle.getString("result");
			if (result != null) {
				// Backslashes are doubled before quotes are escaped, because the reverse order
				// would double the backslash just added; for example, it's becomes it\'s.
				result = result.replace("\\", "\\\\").replace("'", "\\'");
			}
			// A missing result is joined in as the text null, giving for example cb('null').
			activity.webView.loadUrl("javascript:"+bundle.getString("FuncName")+"('" + result + "')");
			break;
	
		}
	}
	
}
