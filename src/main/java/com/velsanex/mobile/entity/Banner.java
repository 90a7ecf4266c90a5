package com.velsanex.mobile.entity;

/**
 * An advert of the home carousel as the click and share code reads it. MixedTextBean is the bean
 * that carries it.
 */
public interface Banner {

	/** The advert's link (AdLink), sent as ActivityPath. */
	String getActivityPath();

	/** The text to share (the advert's title). */
	String getContent();

	/** The link to share (the advert's URL under Constant.baseUrl). */
	String getTargetUrl();
}
