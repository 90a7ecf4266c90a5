/*
 * Stores the response's PeriodTime on the login activity, multiplied by 1000, so "60" becomes
 * 60000. Errors are ignored, and a non-numeric value throws NumberFormatException.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;

class PeriodTimeCallback implements ResponseCallback {
    PeriodTimeCallback(LoginActivity loginActivity) {activity=loginActivity;}
    final LoginActivity activity;

    @Override
    public void onError(Object response) {}

    @Override
    public void onSuccess(Object response) {
        JSONObject json=(JSONObject)response;
        activity.periodTimeMillis=1000*Integer.parseInt(json.getString("PeriodTime"));
    }
}
