/*
 * Response callback for an InsuranceAddPreActivity query. On success, it rebuilds activity.items
 * from the reply's "List" array, mapping applyNo, contractNo, personRole, personType and userName
 * into one FiveTextBean per entry. It then stores the items, plus an array of the applyNo values,
 * on the app object. On error, it shows the reply's message. Both paths dismiss the loading
 * dialog.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.entity.FiveTextBean;
import com.velsanex.mobile.util.DialogUtils;

/**
 * 投保人姓名查询回调
 *
 */
class InsurancePersonCallback implements ResponseCallback {
	final InsuranceAddPreActivity activity;

	InsurancePersonCallback(InsuranceAddPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		JSONObject resultJson =(JSONObject) t;
		JSONArray jsonArray = resultJson.getJSONArray("List");

		// The array is sized to the JSON array, so applyNo[i] matches items entry i. An empty
		// "List" yields an empty array and empty items.
		String applyNo[] = new String[jsonArray.size()];
		activity.items.clear();
		for (int i = 0; i < jsonArray.size(); i++) {
			FiveTextBean bean = new FiveTextBean();
			bean.setFirstText(jsonArray.getJSONObject(i).getString("applyNo"));
			bean.setSecondText(jsonArray.getJSONObject(i).getString(
					"contractNo"));
			bean.setThirdText(jsonArray.getJSONObject(i).getString(
					"personRole"));
			bean.setFourthText(jsonArray.getJSONObject(i).getString(
					"personType"));
			bean.setFifthText(jsonArray.getJSONObject(i)
					.getString("userName"));
			applyNo[i] = jsonArray.getJSONObject(i).getString("applyNo");
			activity.items.add(bean);
		}
		// activity.items is refilled above, so the app receives just this response's rows.
		activity.app.setApplyItems(activity.items);// 保存投保信息
		activity.app.setApplyNos(applyNo);// 保存投保号
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(Object t) {
		activity.loadingDialog.dismiss();// 关闭进度框
		DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString((JSONObject) t, "message"),null);
	}
}
