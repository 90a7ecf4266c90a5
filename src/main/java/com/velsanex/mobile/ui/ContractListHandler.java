/*
 * Turns a contract-list reply into shared contract state. Each entry of the reply's "List" array
 * becomes a FiveTextBean appended to activity.contractList, and its applyNo and contractNo go into
 * two arrays at the same index. The list and arrays are stored on the app object with the
 * selection reset to 0. continueAfterContracts then resumes the activity's flow with the isTips
 * value given at construction.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.util.DialogUtils;

class ContractListHandler implements ResponseCallback {

	LoginActivity activity;

	/**
	 * Passed through unchanged to continueAfterContracts once the list has been stored.
	 */
	private final String isTips;

	ContractListHandler(LoginActivity activity, String isTips) {
		this.activity = activity;
		this.isTips = isTips;
	}

	@Override
	public void onSuccess(Object content) {
		activity.loadingDialog.dismiss();
		JSONObject json = (JSONObject) content;
		JSONArray arr = json.getJSONArray("List");
		// Both arrays are sized to the entry count, so index i of applyNos and contractNos
		// describes the same entry. An empty "List" yields zero-length arrays, and position 0 is
		// still stored.
		String[] applyNos = new String[arr.size()];
		String[] contractNos = new String[arr.size()];
		for (int i = 0; i < arr.size(); i++) {
			FiveTextBean item = new FiveTextBean();
			item.setFirstText(arr.getJSONObject(i).getString("applyNo"));
			item.setSecondText(arr.getJSONObject(i).getString("contractNo"));
			item.setThirdText(arr.getJSONObject(i).getString("personRole"));
			item.setFourthText(arr.getJSONObject(i).getString("personType"));
			item.setFifthText(arr.getJSONObject(i).getString("userName"));
			applyNos[i] = arr.getJSONObject(i).getString("applyNo");
			contractNos[i] = arr.getJSONObject(i).getString("contractNo");
			// Items are appended, so entries already in contractList stay ahead of the new ones.
			activity.contractList.add(item);
		}
		// The app object keeps this same list instance, so later changes to activity.contractList
		// are visible through getApplyItems.
		activity.app.setApplyItems(activity.contractList);
		activity.app.setApplyNos(applyNos);
		activity.app.setContractNos(contractNos);
		activity.app.setSelectedPosition(0);
		activity.loadingDialog.dismiss();
		activity.continueAfterContracts(isTips);
	}

	@Override
	public void onError(Object err) {
		activity.loadingDialog.dismiss();
		// The error payload must be a fastjson JSONObject; its "message" field becomes the dialog
		// text.
		String msg = JsonUtil.getString((JSONObject) err, "message");
		DialogUtils.showMessageDialog(activity.baseActivity, msg, null);
	}
}
