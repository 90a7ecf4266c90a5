/*
 * Adapts a Volley bitmap success callback to ResponseCallback by passing the Bitmap unchanged to
 * onSuccess; the owner reference is stored but never read here.
 */
package com.cn.melvitix.core.http;

import android.graphics.Bitmap;

import com.android.volley.Response;

class BitmapResponseListener implements Response.Listener<Bitmap> {

    final HttpHelper owner;

    private final ResponseCallback callback ;

    BitmapResponseListener(HttpHelper owner , ResponseCallback callback ){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Bitmap response) {
        callback.onSuccess(response);
    }
}
