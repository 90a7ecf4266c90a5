/*
 * Handles the online notice request. On success, every entry in the reply's List array has its
 * NoticeContent appended to tipText, with <br/> tags turned into line breaks. On error, the
 * loading dialog closes and the reply's message field is shown in a dialog.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 在线信息更新公告回调监听器
 */
class OnlineMsgUpdateListener implements ResponseCallback {

	final OnlineMsgUpdateActivity activity;
	
	OnlineMsgUpdateListener(OnlineMsgUpdateActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onError(Object data) {
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"),null);
	}

	@Override
	public void onSuccess(Object data) {
		JSONObject json = (JSONObject)data;
		JSONArray arr = json.getJSONArray("List");
		for(int i=0;i<arr.size();i++){
			JSONObject obj = arr.getJSONObject(i);
			activity.tipText.append(JsonUtil.getString(obj, "NoticeContent").replaceAll("<br/>", "\n")+"\n");
		}
	}

}
