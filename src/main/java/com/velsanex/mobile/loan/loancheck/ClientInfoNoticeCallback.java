/*
 * Handles the notice request for LoanClientInfoActivity: on success each List entry's
 * NoticeContent is added to the activity's warningText, and on error the loading dialog is closed
 * and the response's message field is shown in a dialog.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

//请求预警信息的回调
class ClientInfoNoticeCallback implements ResponseCallback {
	final LoanClientInfoActivity activity;

	ClientInfoNoticeCallback(LoanClientInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		JSONObject obj = (JSONObject) response;
		JSONArray array = obj.getJSONArray("List");
		for (int i = 0; i < array.size(); i++) {
			JSONObject jsb = array.getJSONObject(i);
			// Text is appended after what warningText already holds, with every <br/> turned into
			// a line break, so "A<br/>B" adds A, a newline, B and a closing newline.
			activity.warningText.append(
					JsonUtil.getString(jsb, "NoticeContent").replaceAll("<br/>", "\n") + "\n");
		}
	}

	@Override
	public void onError(Object response) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
				null);
	}
}
