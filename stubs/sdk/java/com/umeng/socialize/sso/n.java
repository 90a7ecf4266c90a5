// Stand-in for an Umeng social share SDK SSO handler that the app names by its obfuscated name
// com.umeng.socialize.sso.n (a weibo handler, probably SinaSsoHandler).
package com.umeng.socialize.sso;

public class n extends UMSsoHandler {
}
