/*
 * Builds the province list for ExclusiveCasePre from each entry's "PROVINCE" and puts "请选择" first.
 * It posts the list to pre.messageHandler with code 39320 under key "provinceList". The success
 * path leaves the loading dialog alone, while errors dismiss it and show the response's "message".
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

class ExclusiveCaseProvinceCallback implements ResponseCallback {
    final ExclusiveCasePre pre;

    ExclusiveCaseProvinceCallback(ExclusiveCasePre pre) {
        this.pre = pre;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject body = (JSONObject) data;
        JSONArray provinceJson = JsonUtil.getJsonArray(body, "List");
        ArrayList<String> provinceList = new ArrayList<String>();
        for (int i = 0, size = provinceJson.size(); i < size; i++) {
            JSONObject jsonObject = provinceJson.getJSONObject(i);
            provinceList.add(JsonUtil.getString(jsonObject, "PROVINCE"));
        }
        // Position 0 is thus always the placeholder, which ExclusiveCaseProvinceListener treats as
        // no province chosen.
        provinceList.add(0, "请选择");
        if (provinceList == null || provinceList.size() == 0) {
            return;
        }
        Message msg = new Message();
        msg.what = 39320;
        Bundle b = new Bundle();
        b.putSerializable("provinceList", provinceList);
        msg.setData(b);
        pre.messageHandler.sendMessage(msg);
    }

    @Override
    public void onError(Object data) {
        pre.loadingDialog.dismiss();
        String errorMsg = JsonUtil.getString((JSONObject) data, "message");
        DialogUtils.showMessageDialog(pre.baseActivity, errorMsg, null);
    }
}
