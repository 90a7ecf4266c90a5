/*
 * Serializable string holder for one coupon entry, filled through setters; every field is text,
 * including the release time and the sort order.
 */
package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * One entry of the coupon list. url is relative to Constant.baseUrl.
 */
public class CouponEntity implements Serializable {

	private String adPath;
	private String activityPath;
	/**
	 * releaseTime is stored exactly as received, with no format check.
	 */
	private String releaseTime;
	private String adType;
	private String state;
	/**
	 * sortOrder is text, so comparing two values as strings puts "10" before "9"; numeric ordering
	 * needs a parse first.
	 */
	private String sortOrder;
	private String adTitle;
	private String adDesc;
	private String url;

	public void setAdPath(String adPath) {
		this.adPath = adPath;
	}

	public String getActivityPath() {
		return activityPath;
	}

	public void setActivityPath(String activityPath) {
		this.activityPath = activityPath;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public void setAdDesc(String adDesc) {
		this.adDesc = adDesc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
