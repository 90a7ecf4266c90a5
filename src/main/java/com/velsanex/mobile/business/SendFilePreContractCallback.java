/*
 * Builds the contract list for SendFilePreActivity from the reply's "List" array. Each row becomes
 * a ContractInfo in the activity's contracts list, and its applyNo goes into a String array at the
 * same index. Both are stored on the shared app object, where SendFilePreSpinnerListener reads
 * applyNos by spinner position, and then the loading dialog closes. onError closes it and shows
 * the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.ContractInfo;
import com.velsanex.mobile.util.DialogUtils;

class SendFilePreContractCallback implements ResponseCallback{
	final SendFilePreActivity activity;
	SendFilePreContractCallback(final SendFilePreActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		JSONObject ob = (JSONObject) object;
		JSONArray userMsgJsonArray = ob.getJSONArray("List");
		String[] applyNo;
		applyNo = new String[userMsgJsonArray.size()];// 申请编号名称集合
		// Clearing replaces rows from an earlier reply. With an empty "List" the saved array has
		// length 0, which the spinner listener treats as no selection.
		activity.contracts.clear();
		for (int i = 0; i < userMsgJsonArray.size(); i++) {
			ContractInfo c = new ContractInfo();
			c.setApplyNo(userMsgJsonArray.getJSONObject(i).getString(
					"applyNo"));
			c.setContractNo(userMsgJsonArray.getJSONObject(i).getString(
					"contractNo"));
			c.setPersonRole(userMsgJsonArray.getJSONObject(i).getString(
					"personRole"));
			c.setPersonType(userMsgJsonArray.getJSONObject(i).getString(
					"personType"));
			c.setUserName(userMsgJsonArray.getJSONObject(i).getString(
					"userName"));
			applyNo[i] = userMsgJsonArray.getJSONObject(i).getString(
					"applyNo");
			activity.contracts.add(c);
		}
		activity.app.setApplyItems(activity.contracts);// 保存合同列表
		activity.app.setApplyNos(applyNo);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(Object object) {
		JSONObject ob = (JSONObject) object;
		activity.loadingDialog.dismiss();
		DialogUtils.showMessageDialog(activity.baseActivity,
				JsonUtil.getString(ob, "message"), null);	
	}
	
}
