/*
 * Plain string holder for one car type, filled through its setters and read through its getters;
 * being Serializable, an instance can be passed around as one whole object.
 */
package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * One car type. Shown by a plain ArrayAdapter, so toString gives its name.
 */
public class CarEntity implements Serializable {

	private String motorCycleId;
	private String motorCycleName;
	private String motorCyclePicId;
	private String motorCycleType;
	private String motorCycleAreaType;
	/**
	 * The price is kept as text, so any arithmetic on it needs the caller to parse it first.
	 */
	private String lowConfigPrice;

	public String getMotorCycleId() {
		return motorCycleId;
	}

	public void setMotorCycleId(String motorCycleId) {
		this.motorCycleId = motorCycleId;
	}

	public String getMotorCycleName() {
		return motorCycleName;
	}

	public void setMotorCycleName(String motorCycleName) {
		this.motorCycleName = motorCycleName;
	}

	public void setMotorCyclePicId(String motorCyclePicId) {
		this.motorCyclePicId = motorCyclePicId;
	}

	public void setMotorCycleType(String motorCycleType) {
		this.motorCycleType = motorCycleType;
	}

	public String getMotorCycleAreaType() {
		return motorCycleAreaType;
	}

	public void setMotorCycleAreaType(String motorCycleAreaType) {
		this.motorCycleAreaType = motorCycleAreaType;
	}

	public String getLowConfigPrice() {
		return lowConfigPrice;
	}

	public void setLowConfigPrice(String lowConfigPrice) {
		this.lowConfigPrice = lowConfigPrice;
	}

	@Override
	public String toString() {
		// Returns null until setMotorCycleName has been called.
		return motorCycleName;
	}
}
