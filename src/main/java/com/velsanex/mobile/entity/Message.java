package com.velsanex.mobile.entity;

/**
 * A spinner option: the code sent to the server and the name shown (toString).
 */
public class Message {

	private String typeCode;
	private String typeName;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		return typeName;
	}
}
