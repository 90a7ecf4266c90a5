/*
 * Loads notices for the calculation screen. On success, each NoticeContent in the reply's List is
 * appended to tishiText on its own line, with <br/> replaced by newlines. On error, the loading
 * dialog is dismissed and the reply's message field is shown in a dialog.
 */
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
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject)data, "message"),null);	
	}

	@Override
	public void onSuccess(Object data) {
		JSONObject json=(JSONObject)data;
		JSONArray notices=json.getJSONArray("List");
		for(int i=0;i<notices.size();i++){
			JSONObject notice=notices.getJSONObject(i);
			activity.tishiText.append(JsonUtil.getString(notice, "NoticeContent").replaceAll("<br/>", "\n")+"\n");
		}
	}

}
