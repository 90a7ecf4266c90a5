// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, which no registry serves.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean isWXAppInstalled();
}
