/*
 * Forwards a Volley error's message straight to ResponseCallback.onError, with no logging and no
 * fallback text, so the callback gets null when the error has no message.
 */
package com.cn.melvitix.core.http;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class SimpleErrorListener  implements Response.ErrorListener  {

    final HttpHelper owner;

    private final ResponseCallback callback ;

    SimpleErrorListener(HttpHelper owner , ResponseCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onError(volleyError.getMessage());
    }

}
