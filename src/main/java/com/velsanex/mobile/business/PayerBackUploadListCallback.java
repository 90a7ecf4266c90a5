/*
 * Handles the upload-history reply for PayBackerChangePreActivity. onSuccess turns each "List"
 * entry into an ImgUpload holding file id, upload time, transfer type and state, retry time, path
 * date, file type and source name. A non-empty result opens PayerBackFileUploadHistoryActivity
 * with the contract number and that list; an empty one shows a one-button notice that nothing was
 * uploaded today. Either way the loading dialog closes afterwards. onError closes it and shows the
 * "message" text.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.ImgUpload;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;

class PayerBackUploadListCallback implements ResponseCallback {
	final PayBackerChangePreActivity activity;
	PayerBackUploadListCallback(final PayBackerChangePreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		JSONObject responseJson = (JSONObject) object;
		JSONArray userMsgJsonArray = responseJson.getJSONArray("List");
		ArrayList<ImgUpload> userResults = new ArrayList<ImgUpload>();
		for (int i = 0; i < userMsgJsonArray.size(); i++) {
			JSONObject userJson = userMsgJsonArray.getJSONObject(i);
			ImgUpload userResult = new ImgUpload();
			userResult.setFileId(userJson.getString("fileId"));
			userResult.setUploadTime(userJson.getString("uploadTime"));
			userResult.setTranType(userJson.getString("tranType"));
			userResult.setTranState(userJson.getString("tranState"));
			userResult.setRetryTime(userJson.getString("retryTime"));
			userResult.setPathDate(userJson.getString("pathDate"));
			userResult.setFileType(userJson.getString("fileType"));
			userResult.setFileSourceName(userJson.getString("fileSourceName"));
			userResults.add(userResult);
		}
		if (userResults.size() != 0) {
			Bundle bundle = new Bundle();
			// The key is "applyNo" but the value is the activity's contractNo, so the receiving
			// screen finds a contract number under that key.
			bundle.putString("applyNo", activity.contractNo);
			bundle.putSerializable("List", userResults);
			activity.StartActivity(PayerBackFileUploadHistoryActivity.class,
					bundle);
		} else {
			DialogUtils.showSingleButtonDialog(activity.baseActivity, "确定",
					"提示", "对不起,今天你还没有上传任何图片",
					new EmptyUploadDialogListener(this));
		}
		
		activity.loadingDialog.dismiss();
	}
	@Override
	public void onError(Object object) {
		activity.loadingDialog.dismiss();
		JSONObject responseJson = (JSONObject) object;
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(responseJson, "message"), null);
	}
}
