package com.velsanex.mobile.entity;

/**
 * Texts of one plan-and-bill row. The first slot is never used, so the row starts at the second:
 * period, maturity day, amount, interest, repay, repaid, left, debit day, status, overdue days.
 */
public class ElevenTextBean {

	private String secondText;
	private String thirdText;
	private String fourthText;
	private String fifthText;
	private String sixthText;
	private String seventhText;
	private String eighthText;
	private String ninthText;
	private String tenthText;
	private String eleventhText;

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

	public String getNinthText() {
		return ninthText;
	}

	public void setNinthText(String ninthText) {
		this.ninthText = ninthText;
	}

	public String getTenthText() {
		return tenthText;
	}

	public void setTenthText(String tenthText) {
		this.tenthText = tenthText;
	}

	public String getEleventhText() {
		return eleventhText;
	}

	public void setEleventhText(String eleventhText) {
		this.eleventhText = eleventhText;
	}
}
