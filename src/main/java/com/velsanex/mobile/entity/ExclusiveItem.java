package com.velsanex.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of plans: a title and its lines.
 */
public class ExclusiveItem implements Serializable {

	private String title;
	private List<ChildItem> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ChildItem> getList() {
		return list;
	}

	public void setList(List<ChildItem> list) {
		this.list = list;
	}
}
