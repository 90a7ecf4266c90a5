/*
 * Response callback for a NewApplyActivity submission; both paths dismiss the loading dialog
 * first. A success reply that is non-null and non-empty shows the confirmation dialog whatever its
 * code. An error shows the reply's message.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 新建投保提交回调
 * 
 */
class SubmitResponseCallback implements ResponseCallback {

	final NewApplyActivity activity;

	SubmitResponseCallback(NewApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {

		activity.loadingDialog.dismiss();

		// Because t is an Object, the "" test only matches a reply that is itself an empty String.
		// Such a reply returns without showing anything.
		if (t != null && !"".equals(t)) {

			JSONObject resultJson = (JSONObject) t;

			if (resultJson.getString("code") != null
					&& resultJson.getString("code").equals("000000")) {
			}

			// "提交成功" is shown for every non-empty reply. Its confirm is handled by
			// SubmitSuccessDialogListener.
			DialogUtils
					.showMessageDialog(activity.baseActivity, "提交成功",
							new SubmitSuccessDialogListener(this));

		} else {
			return;
		}

	}

	@Override
	public void onError(Object t) {
		activity.loadingDialog.dismiss();

		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject) t, "message"), null);
	}

}
