/*
 * Serializable record of how the settlement documents were posted: status, send date, receiver,
 * courier name and tracking number, each a string with a getter and setter.
 */
package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * Mailing state of the settlement documents.
 */
public class Mail implements Serializable {

	/**
	 * status is kept as raw text; no value is checked or mapped here.
	 */
	private String status;
	private String sendDate;
	private String receiver;
	private String expressCompanyName;
	/**
	 * expressNo is null until setExpressNo is called.
	 */
	private String expressNo;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getExpressCompanyName() {
		return expressCompanyName;
	}

	public void setExpressCompanyName(String expressCompanyName) {
		this.expressCompanyName = expressCompanyName;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}
}
