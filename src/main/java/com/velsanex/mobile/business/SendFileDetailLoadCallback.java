/*
 * Fills the editable detail form of SendFileDetialActivity from a loaded record. Sequence, remarks
 * and send time go into text fields, and the data type, send method and seal flag codes go to
 * initSpinners. onError closes the loading dialog and shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class SendFileDetailLoadCallback implements ResponseCallback{
	final SendFileDetialActivity activity;
	SendFileDetailLoadCallback(final SendFileDetialActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		// The dialog is already closed here, so a null reply leaves the form unchanged.
		if (object != null) {
			JSONObject ob = (JSONObject) object;
			// String.valueOf turns a missing field into the text "null".
			activity.dataSeqEt.setText(String.valueOf(ob.getString("DataSeq")));
			activity.remarksEt.setText(String.valueOf(ob.getString("Remarks")));
			activity.sendTimeEt.setText(String.valueOf(ob.getString("SendTime")));
			activity.initSpinners(ob.getString("DataType"),
					ob.getString("SendMethod"),ob.getString("SealFlag"));		
			}
	}
	@Override
	public void onError(Object object) {
		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);
	}
}
