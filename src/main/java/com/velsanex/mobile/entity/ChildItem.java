/*
 * Serializable pair of strings for one plan line, written and read only through its setters and
 * getters; ExclusiveItem gathers these in its list under a title.
 */
package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * One plan line: its name and its content.
 */
public class ChildItem implements Serializable {

	private String menuName;
	private String menuContent;

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuContent() {
		return menuContent;
	}

	public void setMenuContent(String menuContent) {
		this.menuContent = menuContent;
	}
}
