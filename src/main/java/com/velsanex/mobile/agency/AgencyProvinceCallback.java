/*
 * Builds the province list for AgencyDetialActivity from the "PROVINCE" value of each response
 * entry and puts the placeholder "请选择" first. It posts the list to the activity's handler with
 * code 39320 under key "provinceList". Errors dismiss the loading dialog and show the response's
 * "message".
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;

class AgencyProvinceCallback implements ResponseCallback {
    final AgencyDetialActivity activity;

    AgencyProvinceCallback(AgencyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray provinceJson = JsonUtil.getJsonArray(body, "List");
        ArrayList<String> provinceList = new ArrayList<>();
        for (int i = 0, size = provinceJson.size(); i < size; i++) {
            JSONObject jsonObject = provinceJson.getJSONObject(i);
            provinceList.add(JsonUtil.getString(jsonObject, "PROVINCE"));
        }
        // Unlike the city list, the placeholder is added unconditionally, so position 0 is never a
        // real province, matching AgencyProvinceListener, which treats position 0 as no selection.
        provinceList.add(0, "请选择");
        if (provinceList != null && provinceList.size() != 0) {
            Message msg = new Message();
            msg.what = 39320;
            Bundle b = new Bundle();
            b.putSerializable("provinceList", provinceList);
            msg.setData(b);
            activity.handler.sendMessage(msg);
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        activity.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(activity.baseActivity, errorMsg, null);
    }
}
