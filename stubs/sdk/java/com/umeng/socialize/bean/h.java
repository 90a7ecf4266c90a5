// Stand-in for the Umeng social share SDK's com.umeng.socialize.bean.SocializeEntity (obfuscated to
// `h` as the app names it): the share record handed to SnsPostListener.onComplete; the app reads
// nothing from it.
package com.umeng.socialize.bean;

public class h {
}
