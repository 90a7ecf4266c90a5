/*
 * Carries the result of a page's postRequest back to that page. onSuccess packs the response JSON
 * text and the name of the page's callback function into a Message for the activity's handler,
 * which calls that function in the WebView. onError shows the response's message field in a dialog
 * instead, and the page gets no call.
 */
package com.velsanex.mobile.web;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.io.JsonUtil;
import com.cn.melvitix.core.http.ResponseCallback;
import com.velsanex.mobile.util.DialogUtils;

class NoNormalRequestCallback implements ResponseCallback {
	private final String funcName;
	final NoNormalWebViewActivity.NoNormalJsBridge jsBridge;
	NoNormalRequestCallback(NoNormalWebViewActivity.NoNormalJsBridge jsBridge,String funcName) {
		this.jsBridge=jsBridge;
		this.funcName = funcName;
	}
	@Override
	public void onSuccess(Object object) {
		JSONObject obj = (JSONObject) object;
		Message msg = new Message();
		msg.what = jsBridge.activity.resultMessage;
		Bundle bundle = new Bundle();
		bundle.putString("result", obj.toString());
		// NoNormalWebViewHandler reads these two keys by name, so renaming either one breaks the
		// JavaScript call.
		bundle.putString("FuncName", funcName);
		msg.setData(bundle);
		jsBridge.activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(Object object) {

		JSONObject obj = (JSONObject) object;
		DialogUtils.showMessageDialog(jsBridge.activity.baseActivity, JsonUtil.getString(obj, "message"),null);
	}

}
