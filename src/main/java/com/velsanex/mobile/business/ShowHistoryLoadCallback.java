/*
 * Fills the history list of ShowHistoryActivity. Each "List" entry becomes a map with keys
 * dataseq, datatype, sendtime and dealstate, and the maps, in reply order, back a new
 * ApplyHistoryAdapter set on historyList. datatype holds a display name looked up in
 * fileTypeNames, while dealstate keeps the raw SendFlag text. The loading dialog closes before
 * parsing, a null reply leaves the list as it was, and onError shows the "message" text.
 */
package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.adapter.ApplyHistoryAdapter;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShowHistoryLoadCallback implements ResponseCallback{
	final ShowHistoryActivity activity;
	ShowHistoryLoadCallback(final ShowHistoryActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object object) {
		activity.loadingDialog.dismiss();
		if (object != null) {
			JSONObject ob = (JSONObject) object;
			JSONArray jsonArray = ob.getJSONArray("List");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each row needs its own map; sharing one would make every entry show the last
				// row's values.
				Map<String, String> map = new HashMap<String, String>();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				map.clear();
				map.put("dataseq", String.valueOf(jsonObject.getString("DataSeq")));
				// A non-numeric DataType, or one with no entry in fileTypeNames, falls back to index 0
				// of fileTypeNames, as the detail screen does.
				int dataTypeIndex;
				try {
					dataTypeIndex = Integer.parseInt(jsonObject.getString(
							"DataType").trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					dataTypeIndex = 0;
				}
				// For example, with three names a DataType of "5" or "-1" shows fileTypeNames[0],
				// while "2" shows fileTypeNames[2].
				if (dataTypeIndex < 0 || dataTypeIndex >= activity.fileTypeNames.length) {
					dataTypeIndex = 0;
				}
				map.put("datatype", String.valueOf(activity.fileTypeNames[dataTypeIndex]));
				map.put("sendtime", String.valueOf(jsonObject.getString("SendTime")));
				map.put("dealstate", String.valueOf(jsonObject.getString("SendFlag")));
				list.add(map);
			}
			ApplyHistoryAdapter adapter = new ApplyHistoryAdapter(
					activity.baseActivity, list);
			activity.historyList.setAdapter(adapter);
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
