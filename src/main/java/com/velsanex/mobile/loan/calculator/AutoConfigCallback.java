/*
 * Handles the reply to the auto-config query that LoanCalculatorActivity.loadAutoConfigs posts for
 * the chosen motorcycle. onSuccess reads the "List" array into four parallel string arrays on the
 * activity. It then rebuilds the type spinner from the names and attaches a CarPriceSelectListener
 * that holds this callback, so later selections look up prices through callback.activity. onError
 * dismisses the activity's loading dialog and shows the reply's "message" in a dialog.
 */
package com.velsanex.mobile.loan.calculator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.adapter.StringSpinnerAdapter;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型配置查询回调接口
 *
 */
class AutoConfigCallback implements  ResponseCallback{
	
	/**
	 * Activity whose package-private fields this callback fills; the price listener reaches the
	 * activity through this field.
	 */
	final LoanCalculatorActivity activity;
	
	AutoConfigCallback(LoanCalculatorActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		JSONArray list = json.getJSONArray("List");

		List<String> ids = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		List<String> prices = new ArrayList<String>();
		List<String> motorCycleIds=new ArrayList<String>();

		// Each row adds one entry to all four lists, so index i refers to the same config in every
		// array; a missing key becomes the text "null" through the string concatenation.
		for (int i = 0; i < list.size(); i++) {
			ids.add("" + list.getJSONObject(i).getString("AutoConfigId"));
			names.add("" + list.getJSONObject(i).getString("AutoConfigName"));
			prices.add("" + list.getJSONObject(i).getString("AutoConfigPrice"));
			motorCycleIds.add(""+list.getJSONObject(i).getString("MotorCycleId"));
		}

		activity.autoConfigIds = ids.toArray(new String[ids.size()]);
		activity.autoConfigNames = names.toArray(new String[names.size()]);
		activity.autoConfigPrices = prices.toArray(new String[prices.size()]);
		activity.configMotorCycleIds = motorCycleIds.toArray(new String[motorCycleIds.size()]);

		// The type spinner lists autoConfigNames, parallel to autoConfigPrices, which
		// CarPriceSelectListener indexes by the same position.
		StringSpinnerAdapter adapter = new StringSpinnerAdapter(
				activity.appContext, activity.autoConfigNames);
		activity.carTypeSpinner.setAdapter(adapter);
		activity.carTypeSpinner.setOnItemSelectedListener(new CarPriceSelectListener(this));
	}
	
	@Override
	public void onError(Object object) {
		activity.loadingDialog.dismiss();
		String msg = JsonUtil.getString((JSONObject) object, "message");
		DialogUtils.showMessageDialog(activity.baseActivity, msg, null);
	}
	
}
