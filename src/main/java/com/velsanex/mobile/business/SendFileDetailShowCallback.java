/*
 * Shows a stored record read-only on SendFileDetialShowActivity. The DataType, SendMethod,
 * SealFlag and SendFlag codes are trimmed, parsed and used as indexes into fileTypeNames,
 * sendMethodNames, yesNoNames and dealStateNames. A code that is not a number falls back to index
 * 0. Sequence, remarks and send time are shown as text, and onError closes the loading dialog and
 * shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class SendFileDetailShowCallback implements ResponseCallback{
	final SendFileDetialShowActivity activity;
	SendFileDetailShowCallback(final SendFileDetialShowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		int dataTypeIndex;
		int sendMethodIndex;
		int sealFlagIndex;
		if (object != null) {
			JSONObject ob = (JSONObject) object;
			// String.valueOf makes a missing DataSeq show as the text "null".
			activity.dataSeqTv.setText(String.valueOf(ob.getString("DataSeq")));
			try {
				// For example, " 2 " trims to "2" and shows fileTypeNames[2], while "A" throws
				// NumberFormatException and shows fileTypeNames[0].
				dataTypeIndex = Integer.parseInt(ob.getString("DataType")
						.trim());
			} catch (NumberFormatException e) {
				dataTypeIndex = 0;
			}
			try {
				sendMethodIndex = Integer
						.parseInt(ob.getString("SendMethod").trim());
			} catch (NumberFormatException e) {
				sendMethodIndex = 0;
			}
			try {
				sealFlagIndex = Integer.parseInt(ob.getString("SealFlag").trim());
			} catch (NumberFormatException e) {
				sealFlagIndex = 0;
			}
			activity.fileTypeTv.setText(String.valueOf(activity.fileTypeNames[dataTypeIndex]));
			activity.sendMethodTv.setText(String.valueOf(activity.sendMethodNames[sendMethodIndex]));
			activity.sealFlagTv.setText(String.valueOf(activity.yesNoNames[sealFlagIndex]));
			activity.remarksTv.setText(String.valueOf(ob.getString("Remarks")));
			activity.sendTimeTv.setText(String.valueOf(ob.getString("SendTime")));
			int sendFlagIndex;
			try {
				sendFlagIndex = Integer.parseInt(ob.getString("SendFlag")
						.trim());
			} catch (NumberFormatException e) {
				sendFlagIndex = 0;
				e.printStackTrace();
			}
			activity.dealStateTv.setText(String.valueOf(activity.dealStateNames[sendFlagIndex]));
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
