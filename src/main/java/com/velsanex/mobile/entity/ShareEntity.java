/*
 * Mutable holder of what to share: four strings describing the content and its links, plus an int
 * choosing the share type, each with a getter and setter.
 */
package com.velsanex.mobile.entity;

/**
 * What is shared: title, content, target link, image link, and the share type
 * (Constant.shareTypeApp or Constant.shareTypeOffer).
 */
public class ShareEntity {

	private String shareTitle;
	private String shareContent;
	private String shareTargetUrl;
	/**
	 * shareImageUrl stays null unless set; nothing here derives it from the other fields.
	 */
	private String shareImageUrl;
	/**
	 * shareType defaults to 0 when never set, and nothing here checks that a set value is one of
	 * the two Constant share types.
	 */
	private int shareType;

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTargetUrl() {
		return shareTargetUrl;
	}

	public void setShareTargetUrl(String shareTargetUrl) {
		this.shareTargetUrl = shareTargetUrl;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
}
