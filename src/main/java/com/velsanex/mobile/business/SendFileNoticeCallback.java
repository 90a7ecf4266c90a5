/*
 * Loads notices for the editable detail screen. Each "List" entry's NoticeContent, with every
 * "<br/>" replaced by a line break, is appended to tipTv followed by a newline, and earlier text
 * is kept. onError closes the loading dialog and shows the "message" text; onSuccess leaves the
 * dialog as it is.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class SendFileNoticeCallback implements ResponseCallback{
	final SendFileDetialActivity activity;
	SendFileNoticeCallback(final SendFileDetialActivity activity){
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
			activity.tipTv
					.append(content + "\n");
		}
	}

	
}
