/*
 * Routes each raw server response by its "code" field: "000000" passes the parsed JSON to the
 * wrapped callback's onSuccess, and "999999" passes it to that callback's onError. "888888"
 * dismisses loading, marks the app logged out, cancels all HTTP requests and shows the server's
 * message with a dialog that opens the main menu. Any other code shows a generic data error. A
 * transport error shows a timeout dialog whose confirmation exits only from the splash screen.
 */
package com.velsanex.mobile.ui;

import com.alibaba.fastjson.JSONObject;
import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.JsonUtil;
import com.velsanex.mobile.util.DialogUtils;

class ApiResponseCallback implements ResponseCallback {
    ApiResponseCallback(BaseActivity baseActivity,ResponseCallback responseCallback) {
        activity=baseActivity;
        callback=responseCallback;
    }

    final BaseActivity activity;
    private final ResponseCallback callback;

    @Override
    public void onError(Object response) {
        activity.loadingDialog.dismiss();
        DialogUtils.showMessageDialog(activity.baseActivity,"连接服务器超时",new ExitSplashListener(this));
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) JsonUtil.parse((String) response);
        } catch (ClassCastException exception) {
            // Only this exact cast message turns into a placeholder object with code "xxxxxx",
            // which reaches the final generic-error branch; any other cast failure leaves
            // jsonObject null.
            if ("java.lang.Object cannot be cast to com.alibaba.fastjson.JSONObject".equals(exception.getMessage())) {
                jsonObject = new JSONObject();
                jsonObject.put("code", "xxxxxx");
            }
        }

        if ("000000".equals(JsonUtil.getString(jsonObject,"code"))) {
            callback.onSuccess(jsonObject);
        } else if ("888888".equals(JsonUtil.getString(jsonObject,"code"))) {
            activity.loadingDialog.dismiss();
            activity.app.setLoggedIn(false);
            activity.httpClient.cancelAll();
            DialogUtils.showMessageDialog(activity.baseActivity, JsonUtil.getString(jsonObject,"message"),new NavigateToMainMenuListener(this));
        } else if ("999999".equals(JsonUtil.getString(jsonObject,"code"))) {
            callback.onError(jsonObject);
        } else {
            activity.loadingDialog.dismiss();
            DialogUtils.showMessageDialog(activity.baseActivity, "服务器返回数据异常", null);
        }
    }
}
