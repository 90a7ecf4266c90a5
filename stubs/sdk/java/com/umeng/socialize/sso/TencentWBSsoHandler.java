// Stand-in for the Umeng social share SDK's com.umeng.socialize.sso.TencentWBSsoHandler, the
// Tencent Weibo handler.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
