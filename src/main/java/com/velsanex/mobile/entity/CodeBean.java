package com.velsanex.mobile.entity;

/**
 * A spinner option: the code checked by the screen and the description shown (toString) and sent.
 */
public class CodeBean {

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return description;
	}
}
