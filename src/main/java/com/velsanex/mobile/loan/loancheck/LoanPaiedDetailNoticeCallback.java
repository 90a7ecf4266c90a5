/*
 * Fills LoanPaiedDetailActivity's warningText from a notice response, one NoticeContent per List
 * entry, and reports a failed request by showing the response's message field in a dialog without
 * touching any loading dialog.
 */
package com.velsanex.mobile.loan.loancheck;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

//请求预警信息的回调
class LoanPaiedDetailNoticeCallback implements ResponseCallback {
	final LoanPaiedDetailActivity activity;

	LoanPaiedDetailNoticeCallback(LoanPaiedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		JSONObject obj = (JSONObject) response;
		JSONArray array = obj.getJSONArray("List");
		for (int i = 0; i < array.size(); i++) {
			JSONObject jsb = array.getJSONObject(i);
			// Each entry adds its text after the existing content, with <br/> turned into newlines
			// plus one closing newline.
			activity.warningText.append(
					JsonUtil.getString(jsb, "NoticeContent").replaceAll("<br/>", "\n") + "\n");
		}
	}

	@Override
	public void onError(Object response) {
		DialogUtils.showMessageDialog(activity.activity, JsonUtil.getString((JSONObject) response, "message"),
				null);
	}
}
