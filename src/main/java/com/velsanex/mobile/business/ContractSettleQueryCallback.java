/*
 * Handles the settlement query reply for ContractSettlePreActivity. onSuccess copies status, send
 * date, receiver, express company and express number into a Mail. It then either opens
 * ContractSettleFileActivity with the current applyNo and that Mail, or shows a one-button dialog.
 * onError closes the loading dialog and shows the "message" text.
 */
package com.velsanex.mobile.business;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.Mail;
import com.velsanex.mobile.util.DialogUtils;

class ContractSettleQueryCallback implements ResponseCallback{
	final ContractSettlePreActivity activity;
	ContractSettleQueryCallback(final ContractSettlePreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		JSONObject ob = (JSONObject) object;
		Mail mail = new Mail();
		mail.setStatus(ob.getString("Status"));
		mail.setSendDate(ob.getString("SendDate"));
		mail.setReceiver(ob.getString("Receiver"));
		mail.setExpressCompanyName(ob.getString("ExpressCompanyName"));
		mail.setExpressNo(ob.getString("ExpressNo"));
		// The branch turns on the exact text of "message": only the fixed loan-not-yet-settled
		// notice shows the dialog, and any other value, including a missing message, opens the
		// file screen.
		if (!"非常抱歉，您的贷款尚未结清不能查询!".equals(ob.getString("message"))) {
			Bundle bundle = new Bundle();
			bundle.putString("applyNo", activity.applyNo);
			bundle.putSerializable("Data", mail);
			activity.StartActivity(ContractSettleFileActivity.class, bundle);
		} else {
			DialogUtils.showSingleButtonDialog(activity.baseActivity,
					"确定", "提示", ob.getString("message"),
					new ContractSettleQueryDialogListener(this));
		}
	}

	@Override
	public void onError(Object object) {
		activity.loadingDialog.dismiss();
		JSONObject ob = (JSONObject) object;
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);		
	}

}
