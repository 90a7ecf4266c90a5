/*
 * Main-thread side of NormalWebViewActivity's bridge, keyed by the activity's message codes.
 * 0x9999 calls the page's global CallBack with the escaped response and its TransName, 0x9998
 * closes the loading dialog and 0x9997 opens it.
 */
package com.velsanex.mobile.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class NormalWebViewHandler extends Handler {
	final NormalWebViewActivity activity;
	NormalWebViewHandler(NormalWebViewActivity activity){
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
				// Backslashes are escaped first, then quotes, so the added escapes are not
				// doubled; a null result reaches the page as the text null.
				result = result.replace("\\", "\\\\").replace("'", "\\'");
			}
			// For example, result {"k":"it's"} with TransName T1 gives
			// CallBack('{"k":"it\'s"}','T1').
			activity.webView.loadUrl("javascript:CallBack('"
					+ result +"','"+bundle.getString("TransName")+ "')");
			break;
		case 0x9998:
			// Once the activity is finishing, the dialog is left alone.
			if (activity.isFinishing())
				return;
			if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			break;
			
		case 0x9997:
			// Shown only if not already up, so two overlapping nativeCall requests share one
			// dialog, and the first reply to arrive closes it.
			if(activity.loadingDialog!=null&&!activity.loadingDialog.isShowing())
				activity.loadingDialog.show();
			break;
			
		default:break;
		}
	}
	
}
