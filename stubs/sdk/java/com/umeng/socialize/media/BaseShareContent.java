// Stand-in for the Umeng social share SDK's com.umeng.socialize.media.BaseShareContent, the parent
// of the per-platform share contents: title, text, target URL and image.
package com.umeng.socialize.media;

public class BaseShareContent {
	public String title;
	public String content;
	public String targetUrl;
	public UMImage image;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}
}
