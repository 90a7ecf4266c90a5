package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class PayBackCalcuNoticeListener implements ResponseCallback {

	final PayBackCalcuActivity activity;
	
	PayBackCalcuNoticeListener(PayBackCalcuActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onError(Object data) {
		// The error reply is cast to a JSON object for its message field.
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.activity2, JsonUtil.getString((JSONObject)data, "message"),null);	
	}

	@Override
	public void onSuccess(Object data) {
		JSONObject obj=(JSONObject)data;
		// Notices are appended to tishiText in list order; each <br/> becomes a line break and
		// each notice ends with one.
		JSONArray arr=obj.getJSONArray("List");
		for(int i=0;i<arr.size();i++){
			JSONObject obj1=arr.getJSONObject(i);
			activity.tishiText.append(JsonUtil.getString(obj1, "NoticeContent").replaceAll("<br/>", "\n")+"\n");
		}
	}

}
