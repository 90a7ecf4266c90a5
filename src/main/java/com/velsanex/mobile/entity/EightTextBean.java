/*
 * Plain holder of eight positional strings for one paid record; ElevenTextBean extends it with
 * three more slots, so both row types share these first eight.
 */
package com.velsanex.mobile.entity;

/**
 * Eight texts of one paid record: deduct day, period, total, principal, interest, fine, fee,
 * funds description.
 */
public class EightTextBean {

	/**
	 * Each slot is null until set, and all hold text, so amounts such as the total or the fine
	 * need parsing before arithmetic.
	 */
	private String firstText;
	private String secondText;
	private String thirdText;
	private String fourthText;
	private String fifthText;
	private String sixthText;
	private String seventhText;
	/**
	 * The last slot of a paid record; ElevenTextBean goes on from here with ninthText to
	 * eleventhText.
	 */
	private String eighthText;

	public String getFirstText() {
		return firstText;
	}

	public void setFirstText(String firstText) {
		this.firstText = firstText;
	}

	public String getSecondText() {
		return secondText;
	}

	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}

	public String getThirdText() {
		return thirdText;
	}

	public void setThirdText(String thirdText) {
		this.thirdText = thirdText;
	}

	public String getFourthText() {
		return fourthText;
	}

	public void setFourthText(String fourthText) {
		this.fourthText = fourthText;
	}

	public String getFifthText() {
		return fifthText;
	}

	public void setFifthText(String fifthText) {
		this.fifthText = fifthText;
	}

	public String getSixthText() {
		return sixthText;
	}

	public void setSixthText(String sixthText) {
		this.sixthText = sixthText;
	}

	public String getSeventhText() {
		return seventhText;
	}

	public void setSeventhText(String seventhText) {
		this.seventhText = seventhText;
	}

	public String getEighthText() {
		return eighthText;
	}

	public void setEighthText(String eighthText) {
		this.eighthText = eighthText;
	}
}
