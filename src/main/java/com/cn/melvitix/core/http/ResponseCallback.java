/*
 * Success-or-error callback used by the HTTP listeners; payloads are typed Object, so receivers
 * must cast them.
 */
package com.cn.melvitix.core.http;

public interface ResponseCallback {


    public void onError(Object result);



    public void onSuccess(Object result);
}
