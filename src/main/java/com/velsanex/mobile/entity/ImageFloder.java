package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * One folder of pictures: its path, its first picture and how many it holds.
 */
public class ImageFloder implements Serializable {

	private String dir;
	private String firstImagePath;
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/** The last segment of dir with its leading "/", e.g. "/Camera". */
	public String getName() {
		return dir.substring(dir.lastIndexOf("/"));
	}
}
