package com.velsanex.mobile.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.adapter.BusiApplyHistoryAdapter;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class OnlineMsgHistoryCallback implements ResponseCallback {
  final OnlineMsgHistoryActivity activity;

  OnlineMsgHistoryCallback(OnlineMsgHistoryActivity paramOnlineMsgHistoryActivity) {
    activity = paramOnlineMsgHistoryActivity;
  }

  @Override
  public void onError(Object paramObject) {
    // The dialog is dismissed on both paths before anything else is shown.
    activity.loadingDialog.dismiss();
    JSONObject json = (JSONObject) paramObject;
    DialogUtils.showMessageDialog(activity.activity2, JsonUtil.getString(json, "message"), null);
  }

  @Override
  public void onSuccess(Object paramObject) {
    activity.loadingDialog.dismiss();
    JSONObject json = (JSONObject) paramObject;
    JSONArray jsonArray = json.getJSONArray("List");
    ArrayList<Map<String, String>> map = new ArrayList<Map<String, String>>();

    for (int i = 0; i < jsonArray.size(); i++) {
      Map<String, String> map2 = new HashMap<String, String>();
      map2.clear();

      JSONObject json2 = jsonArray.getJSONObject(i);
      // The adapter reads these row keys. NoteSubject is stored under "notetype" and SubmitDate
      // under "SubmitTime", so the key names must stay in step with BusiApplyHistoryAdapter.
      map2.put("noteseq", jsonArray.getJSONObject(i).getString("NoteSeq"));
      map2.put("notetype", jsonArray.getJSONObject(i).getString("NoteSubject"));
      map2.put("RetFlag", jsonArray.getJSONObject(i).getString("RetFlag"));
      map2.put("SubmitTime", jsonArray.getJSONObject(i).getString("SubmitDate"));
      map.add(map2);
    }
    // A new adapter is set even when the list is empty, which replaces any rows shown before.
    BusiApplyHistoryAdapter apply1 =
        new BusiApplyHistoryAdapter(activity.activity2, map, activity.applyNo);
    activity.listView.setAdapter(apply1);

  }
}
