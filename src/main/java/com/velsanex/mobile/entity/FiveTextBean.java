/*
 * Five write-only text slots for one contract row; ContractInfo fills them through its named
 * setters, and this class exposes no getters.
 */
package com.velsanex.mobile.entity;

/**
 * Five texts of one contract row: applyNo, contractNo, personRole, personType, userName.
 */
public class FiveTextBean {

	/**
	 * Any slot whose setter is never called stays null.
	 */
	private String firstText;
	private String secondText;
	private String thirdText;
	private String fourthText;
	private String fifthText;

	public void setFirstText(String firstText) {
		this.firstText = firstText;
	}

	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}

	public void setThirdText(String thirdText) {
		this.thirdText = thirdText;
	}

	public void setFourthText(String fourthText) {
		this.fourthText = fourthText;
	}

	public void setFifthText(String fifthText) {
		this.fifthText = fifthText;
	}
}
