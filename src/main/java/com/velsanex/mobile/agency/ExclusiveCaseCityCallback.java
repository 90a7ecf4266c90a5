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
        // The field is replaced, not cleared, so pre.items is this response's list.
        pre.items = new ArrayList<String>();
        for (int i = 0, size = cityJson.size(); i < size; i++) {
            JSONObject jsonObject = cityJson.getJSONObject(i);
            pre.items.add(JsonUtil.getString(jsonObject, "CITY"));
        }
        // Several or zero cities get 请选择 at index 0. A lone city gets it unless
        // AppUtils.isMunicipality accepts the name, in which case that city is the only entry.
        if (pre.items.size() != 1) {
            pre.items.add(0, "请选择");
        } else {
            if (!AppUtils.isMunicipality(pre.items.get(0))) {
                pre.items.add(0, "请选择");
            }
        }
        if (pre.items != null && pre.items.size() != 0) {
            Message msg = new Message();
            msg.what = 39319;
            Bundle b = new Bundle();
            b.putSerializable("cityList", pre.items);
            msg.setData(b);
            pre.messageHandler.sendMessage(msg);
        }
        // Dismissed on both the success and error paths.
        pre.loadingDialog.dismiss();
    }

    @Override
    public void onError(Object data) {
        pre.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(pre.activity2, errorMsg, null);
    }
}
