package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

/**
 * Fills the read-only detail screen. Numeric codes select display names from the activity's name
 * arrays.
 */
class SendFileDetailShowCallback implements ResponseCallback{
	final SendFileDetialShowActivity activity;
	SendFileDetailShowCallback(final SendFileDetialShowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		int name3;
		int name2;
		int name1;
		if (object != null) {
			JSONObject ob = (JSONObject) object;
			activity.dataSeqTv.setText(new StringBuilder(String.valueOf(ob
					.getString("DataSeq"))).toString());
			// A code that is not an integer falls back to index 0. For example, " 2 " trims to 2
			// and selects fileTypeNames[2], while "abc" selects fileTypeNames[0].
			try {
				name3 = Integer.parseInt(ob.getString("DataType")
						.trim());
			} catch (NumberFormatException e) {
				name3 = 0;
			}
			try {
				name2 = Integer
						.parseInt(ob.getString("SendMethod").trim());
			} catch (NumberFormatException e) {
				name2 = 0;
			}
			try {
				name1 = Integer.parseInt(ob.getString("SealFlag").trim());
			} catch (NumberFormatException e) {
				name1 = 0;
			}
			// Each parsed code indexes its own array: DataType into fileTypeNames, SendMethod into
			// sendMethodNames, SealFlag into yesNoNames.
			activity.fileTypeTv.setText(new StringBuilder(
					String.valueOf(activity.fileTypeNames[name3])).toString());
			activity.sendMethodTv.setText(new StringBuilder(
					String.valueOf(activity.sendMethodNames[name2])).toString());
			activity.sealFlagTv.setText(new StringBuilder(
					String.valueOf(activity.yesNoNames[name1])).toString());
			activity.remarksTv.setText(new StringBuilder(
					String.valueOf(ob.getString("Remarks"))).toString());
			activity.sendTimeTv.setText(new StringBuilder(
					String.valueOf(ob.getString("SendTime"))).toString());
			int s;
			// SendFlag follows the same fallback to index 0, and the parse error is also printed.
			try {
				s = Integer.parseInt(ob.getString("SendFlag")
						.trim());
			} catch (NumberFormatException e) {
				s = 0;
				e.printStackTrace();
			}
			activity.dealStateTv.setText(new StringBuilder(
					String.valueOf(activity.dealStateNames[s])).toString());
		}

	}
	@Override
	public void onError(Object object) {

		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.activity2,
				JsonUtil.getString((JSONObject) ob, "message"), null);
	}
}
