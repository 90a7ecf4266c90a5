/*
 * Loads city names for ExclusiveCasePre from the "CITY" field of each response entry and decides
 * whether to add the "请选择" placeholder. It then posts pre.cityNames to pre.messageHandler with
 * code 39319 under key "cityList". Errors dismiss the loading dialog and show the response's
 * "message".
 */
package com.velsanex.mobile.agency;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.AppUtils;
import com.velsanex.mobile.util.DialogUtils;

import java.util.ArrayList;

class ExclusiveCaseCityCallback implements ResponseCallback {
    final ExclusiveCasePre pre;

    ExclusiveCaseCityCallback(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray cityJson = JsonUtil.getJsonArray(body, "List");
        // The field is replaced, not cleared, so pre.cityNames is this response's list.
        pre.cityNames = new ArrayList<String>();
        for (int i = 0, size = cityJson.size(); i < size; i++) {
            JSONObject jsonObject = cityJson.getJSONObject(i);
            pre.cityNames.add(JsonUtil.getString(jsonObject, "CITY"));
        }
        // The placeholder is skipped only when exactly one city came back and
        // AppUtils.isMunicipality accepts it, so that city becomes the first item. Any other
        // single city, and zero or several cities, get the placeholder at index 0.
        if (pre.cityNames.size() != 1) {
            pre.cityNames.add(0, "请选择");
        } else {
            if (!AppUtils.isMunicipality(pre.cityNames.get(0))) {
                pre.cityNames.add(0, "请选择");
            }
        }
        if (pre.cityNames != null && pre.cityNames.size() != 0) {
            Message msg = new Message();
            msg.what = 39319;
            Bundle b = new Bundle();
            b.putSerializable("cityList", pre.cityNames);
            msg.setData(b);
            pre.messageHandler.sendMessage(msg);
        }
        // Dismissed after the list is queued for the handler, on the success path only.
        pre.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        pre.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(pre.baseActivity, errorMsg, null);
    }
}
