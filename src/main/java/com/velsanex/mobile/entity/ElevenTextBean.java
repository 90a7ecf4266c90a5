package com.velsanex.mobile.entity;

/**
 * Texts of one plan-and-bill row. The first slot is never used, so the row starts at the second:
 * period, maturity day, amount, interest, repay, repaid, left, debit day, status, overdue days.
 */
public class ElevenTextBean extends EightTextBean {

	private String ninthText;
	private String tenthText;
	private String eleventhText;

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
