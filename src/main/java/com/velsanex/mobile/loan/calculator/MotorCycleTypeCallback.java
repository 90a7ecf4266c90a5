/*
 * Handles the reply to the motorcycle type query posted from LoanCalculatorActivity.onCreate.
 * onSuccess copies the "List" rows into three parallel arrays on the activity and fills the name
 * spinner. It also attaches a CarNameSelectListener, which starts the config query for whichever
 * name is selected. onError dismisses the loading dialog and shows the reply's "message".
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
 * 车型码表查询回调接口
 */
class MotorCycleTypeCallback implements ResponseCallback{
	
	final LoanCalculatorActivity activity;
	
	MotorCycleTypeCallback(LoanCalculatorActivity activity){
		this.activity=activity;
	}
	
	
	@Override
	public void onSuccess(Object object) {
		JSONObject json = (JSONObject) object;
		JSONArray list = json.getJSONArray("List");
		
		List<String> ids = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		List<String> picIds = new ArrayList<String>();
		
		// Adding one entry per row to every list keeps ids, names and picture ids aligned by
		// index; an empty list leaves all three arrays empty.
		for (int i = 0; i < list.size(); i++) {
			ids.add("" + list.getJSONObject(i).getString("MotorCycleId"));
			names.add("" + list.getJSONObject(i).getString("MotorCycleName"));
			picIds.add("" + list.getJSONObject(i).getString("MotorCyclePicId"));
		}

		activity.motorCycleIds = ids.toArray(new String[ids.size()]);
		activity.motorCycleNames = names.toArray(new String[names.size()]);
		activity.motorCyclePicIds = picIds.toArray(new String[picIds.size()]);
		
		// The adapter shows motorCycleNames, parallel to motorCycleIds, so a spinner position maps
		// straight onto the array that CarNameSelectListener indexes.
		StringSpinnerAdapter adapter = new StringSpinnerAdapter(
				activity.appContext, activity.motorCycleNames);
		activity.carNameSpinner.setAdapter(adapter);
		// The listener holds this callback and, through its activity field, reaches motorCycleIds
		// and loadAutoConfigs.
		activity.carNameSpinner.setOnItemSelectedListener(new CarNameSelectListener(this));
		
	}

	
	@Override
	public void onError(Object object) {
		activity.loadingDialog.dismiss();
		String msg = JsonUtil.getString((JSONObject) object, "message");
		DialogUtils.showMessageDialog(activity.baseActivity, msg, null);
	}
	
	
}
