/*
 * Fills AgencyDetialActivity.cityNames with the "CITY" value of each entry in a city list
 * response. It then posts that list to the activity's handler with code 39319 under key
 * "cityList". The shared field is replaced by a new list on each success, so later readers of
 * cityNames see only the latest response. Errors dismiss the loading dialog and show the
 * response's "message" text.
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

class AgencyCityCallback implements ResponseCallback {
    final AgencyDetialActivity activity;

    AgencyCityCallback(AgencyDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray cityJson = JsonUtil.getJsonArray(body, "List");
        this.activity.cityNames = new ArrayList<>();
        for (int i = 0, size = cityJson.size(); i < size; i++) {
            JSONObject jsonObject = cityJson.getJSONObject(i);
            this.activity.cityNames.add(JsonUtil.getString(jsonObject, "CITY"));
        }
        // The placeholder "请选择" is added unless exactly one city came back. One city stays a
        // single real entry, zero cities give a one-item placeholder list, and three cities give
        // four items.
        if (this.activity.cityNames.size() != 1) {
            this.activity.cityNames.add(0, "请选择");
        }
        if (this.activity.cityNames != null
                && this.activity.cityNames.size() != 0) {
            Message msg = new Message();
            msg.what = 39319;
            Bundle b = new Bundle();
            b.putSerializable("cityList", this.activity.cityNames);
            msg.setData(b);
            this.activity.handler.sendMessage(msg);
        }
        // Dismissed after the message is queued; the handler processes the list later, when its
        // queue reaches it.
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        this.activity.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(this.activity.baseActivity, errorMsg, null);
    }
}
