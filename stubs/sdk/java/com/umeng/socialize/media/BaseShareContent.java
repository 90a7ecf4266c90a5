// Stand-in for the Umeng social share SDK's com.umeng.socialize.media.BaseShareContent, the parent
// of the per-platform share contents, with the obfuscated setters the app calls.
package com.umeng.socialize.media;

public class BaseShareContent {
	public String title;
	public String content;
	public String targetUrl;
	public UMImage image;

	/** setTitle */
	public void a(String title) {
		this.title = title;
	}

	/** setShareContent */
	public void d(String content) {
		this.content = content;
	}

	/** setTargetUrl */
	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** setShareImage */
	public void a(UMImage image) {
		this.image = image;
	}
}
