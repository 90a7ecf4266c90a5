// Stand-in for an Umeng social share SDK SSO handler that the app names by its obfuscated name
// com.umeng.socialize.sso.i (a weibo handler, probably TencentWBSsoHandler).
package com.umeng.socialize.sso;

public class i extends UMSsoHandler {
}
