/*
 * Logs a Volley error under the owner's TAG, then calls ResponseCallback.onError with the error's
 * message, or with a fixed user-facing message when the error has none.
 */
package com.cn.melvitix.core.http;

import com.cn.melvitix.core.io.Logger;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class MessageErrorListener implements Response.ErrorListener {

    final HttpHelper owner;

    private final ResponseCallback callback ;

    MessageErrorListener(HttpHelper owner , ResponseCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.d(owner.TAG, "http数据请求错误！");
        Logger.error(owner.TAG, "错误信息：" + volleyError.getMessage());
        // Only a non-null message is forwarded; otherwise the generic retry-later text is sent.
        if( null != volleyError && null != volleyError.getMessage()){
            callback.onError(volleyError.getMessage());
        }else {
            callback.onError("服务器通信异常,请稍后重试!");
        }

    }
}
