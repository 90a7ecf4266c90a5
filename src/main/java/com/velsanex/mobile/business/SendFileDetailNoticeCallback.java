/*
 * Loads notices for the read-only detail screen. onSuccess appends each "List" entry's
 * NoticeContent to tipTv in array order, one per line, and leaves the loading dialog as it is.
 * onError closes the dialog and shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class SendFileDetailNoticeCallback implements ResponseCallback{
	final SendFileDetialShowActivity activity;
	SendFileDetailNoticeCallback(final SendFileDetialShowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(Object object) {
		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);
	}
	@Override
	public void onSuccess(Object object) {
		JSONObject ob = (JSONObject) object;
		JSONArray userMsgJsonArray = ob.getJSONArray("List");
		for (int i = 0; i < userMsgJsonArray.size(); i++) {
			JSONObject userJson = userMsgJsonArray.getJSONObject(i);
			String content = JsonUtil.getString(userJson, "NoticeContent");
			//内容中的<br/>标签替换为换行
			content = content.replaceAll("<br/>", "\n");
			// Earlier text in tipTv is kept, so a second reply adds after the first; for example
			// "a<br/>b" is appended as "a", a line break, "b" and a line break.
			activity.tipTv
					.append(content + "\n");
		}
	}
}
