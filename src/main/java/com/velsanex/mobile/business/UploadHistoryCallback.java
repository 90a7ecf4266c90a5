/*
 * Response callback for InsuranceAddPreActivity's upload-history request. On success, it copies
 * each entry of the reply's "List" array into an ImgUpload, taking eight string fields. It then
 * opens InsuranceFileUploadHistoryActivity with the activity's applyNo and the list, or, when the
 * list is empty, shows a single-button notice. On error, it shows the reply's message. Both paths
 * dismiss the loading dialog.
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

/**
 * 上传历史按钮回调
 *
 */
class UploadHistoryCallback implements ResponseCallback {
	final InsuranceAddPreActivity activity;

	UploadHistoryCallback(InsuranceAddPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		JSONObject resultJson = (JSONObject) t;

		JSONArray jsonArray = resultJson.getJSONArray("List");
		ArrayList<ImgUpload> imgUploads = new ArrayList<ImgUpload>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject result = jsonArray.getJSONObject(i);
			ImgUpload img = new ImgUpload();
			img.setFileId(result.getString("fileId"));
			img.setUploadTime(result.getString("uploadTime"));
			img.setTranType(result.getString("tranType"));
			img.setTranState(result.getString("tranState"));
			img.setRetryTime(result.getString("retryTime"));
			img.setPathDate(result.getString("pathDate"));
			img.setFileType(result.getString("fileType"));
			img.setFileSourceName(result.getString("fileSourceName"));
			imgUploads.add(img);
		}

		// The branch depends only on the number of entries, so a "List" array with zero elements
		// takes the notice path.
		if (imgUploads.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putString("applyNo", activity.applyNo);
			bundle.putSerializable("List", imgUploads);
			activity.StartActivity(InsuranceFileUploadHistoryActivity.class,
					bundle);
		} else {
			DialogUtils
					.showSingleButtonDialog(activity.baseActivity, "确定",
							"提示",
							"对不起,今天你还没有上传任何图片",
							new UploadEmptyDialogListener(this));
		}

		// The dialog is dismissed after the branch, so the new activity or the notice is already
		// requested when the progress dialog closes.
		activity.loadingDialog.dismiss();

	}

	@Override
	public void onError(Object t) {
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString((JSONObject) t, "message"), null);
		activity.loadingDialog.dismiss();// 关闭进度框
	}

}
