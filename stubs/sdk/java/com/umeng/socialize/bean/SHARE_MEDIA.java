// Stand-in for the Umeng social share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the platforms
// the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS, RENREN, DOUBAN
}
