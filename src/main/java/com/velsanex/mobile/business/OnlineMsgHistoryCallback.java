/*
 * Turns a message-history reply into rows for OnlineMsgHistoryActivity's list. On success it
 * closes the loading dialog and maps each entry of the List array to a string map. It then
 * installs a new BusiApplyHistoryAdapter built from those rows and the activity's applyNo. On
 * error it closes the dialog and shows the reply's message field.
 */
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

  OnlineMsgHistoryCallback(OnlineMsgHistoryActivity onlineMsgHistoryActivity) {
    activity = onlineMsgHistoryActivity;
  }

  @Override
  public void onError(Object result) {
    activity.loadingDialog.dismiss();
    JSONObject json = (JSONObject) result;
    DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(json, "message"), null);
  }

  @Override
  public void onSuccess(Object result) {
    activity.loadingDialog.dismiss();
    JSONObject json = (JSONObject) result;
    JSONArray jsonArray = json.getJSONArray("List");
    ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();

    for (int i = 0; i < jsonArray.size(); i++) {
      Map<String, String> row = new HashMap<String, String>();
      row.clear();

      JSONObject note = jsonArray.getJSONObject(i);
      // Server fields are stored under other keys: NoteSubject goes under notetype and SubmitDate
      // under SubmitTime. Code reading these rows must use the new keys.
      row.put("noteseq", note.getString("NoteSeq"));
      row.put("notetype", note.getString("NoteSubject"));
      row.put("RetFlag", note.getString("RetFlag"));
      row.put("SubmitTime", note.getString("SubmitDate"));
      rows.add(row);
    }
    BusiApplyHistoryAdapter adapter =
        new BusiApplyHistoryAdapter(activity.baseActivity, rows, activity.applyNo);
    activity.listView.setAdapter(adapter);

  }
}
