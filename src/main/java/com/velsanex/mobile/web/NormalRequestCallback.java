/*
 * Carries the result of a page's nativeCall back to the page through the activity's handler. Both
 * paths first post dismissDialogMessage to close the loading dialog that nativeCall opened. On
 * success it then posts the response JSON text with its TransName as resultMessage; on error it
 * shows the response's message field in a dialog, and the page gets no call.
 */
package com.velsanex.mobile.web;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.io.JsonUtil;
import com.cn.melvitix.core.http.ResponseCallback;
import com.velsanex.mobile.util.DialogUtils;

class NormalRequestCallback implements ResponseCallback {
	private final String transName;

	final NormalWebViewActivity.NormalJsBridge jsBridge;
	NormalRequestCallback(NormalWebViewActivity.NormalJsBridge jsBridge,String transName) {
		this.jsBridge=jsBridge;
		this.transName = transName;
	}
	@Override
	public void onSuccess(Object object) {
		JSONObject obj = (JSONObject) object;
		jsBridge.activity.handler.sendEmptyMessage(jsBridge.activity.dismissDialogMessage);
		Message msg = new Message();
		msg.what = jsBridge.activity.resultMessage;
		Bundle bundle = new Bundle();
		bundle.putString("result", obj.toString());
		// NormalWebViewHandler reads result and TransName by exactly these keys.
		bundle.putString("TransName", transName);
		msg.setData(bundle);
		jsBridge.activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(Object object) {

		JSONObject obj = (JSONObject) object;
		jsBridge.activity.handler.sendEmptyMessage(jsBridge.activity.dismissDialogMessage);// 隐藏加载对话框
		DialogUtils.showMessageDialog(jsBridge.activity.baseActivity, JsonUtil.getString(obj, "message"),null);
	}

}
