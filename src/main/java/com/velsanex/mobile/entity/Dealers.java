/*
 * Serializable string holder for one dealer, filled by setters and read by getters; all values,
 * the coordinates included, stay text until a caller parses them.
 */
package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * One dealer. lat and lon are decimal strings. Shown by a plain ArrayAdapter, so toString gives
 * its name (netShow).
 */
public class Dealers implements Serializable {

	private String vendorID;
	private String netShow;
	private String addRess;
	private String postCode;
	private String server_tel;
	/**
	 * lat and lon must be parsed, for example Double.parseDouble("31.23"), before use as
	 * coordinates; a null value makes that parse throw NullPointerException and a non-numeric one
	 * NumberFormatException.
	 */
	private String lat;
	private String lon;

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	public String getNetShow() {
		return netShow;
	}

	public void setNetShow(String netShow) {
		this.netShow = netShow;
	}

	public String getAddRess() {
		return addRess;
	}

	public void setAddRess(String addRess) {
		this.addRess = addRess;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getServer_tel() {
		return server_tel;
	}

	public void setServer_tel(String server_tel) {
		this.server_tel = server_tel;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	@Override
	public String toString() {
		// Returns null when netShow was never set.
		return netShow;
	}
}
