/*
 * Logs that the HTTP request finished and the full response body under the owner's TAG, then
 * passes the string unchanged to ResponseCallback.onSuccess.
 */
package com.cn.melvitix.core.http;

import com.cn.melvitix.core.io.Logger;
import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {

    final HttpHelper owner;

    private final ResponseCallback callback ;

    StringResponseListener(HttpHelper owner , ResponseCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String s) {
        Logger.d(owner.TAG, "http数据请求结束！");
        Logger.d(owner.TAG, "请求结果：" + s);
        callback.onSuccess(s);
    }
}
