/*
 * State of one grid cell: the picture shown, a second bitmap slot, the file path it came from and
 * whether its upload succeeded.
 */
package com.velsanex.mobile.entity;

import android.graphics.Bitmap;

/**
 * One cell of a picture grid. last marks the "add" cell, which has no picture.
 */
public class DefinedGridViewItem {

	/**
	 * Defaults to false, so only a cell given setLast(true) counts as the add cell.
	 */
	private boolean last;
	private Bitmap bitmap;
	private Bitmap oldBitmap;
	private String picPath;
	/**
	 * Starts false, so a new cell counts as not uploaded until setUploadSuc(true) is called.
	 */
	private boolean uploadSuc;

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setOldBitmap(Bitmap oldBitmap) {
		this.oldBitmap = oldBitmap;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public boolean isUploadSuc() {
		return uploadSuc;
	}

	public void setUploadSuc(boolean uploadSuc) {
		this.uploadSuc = uploadSuc;
	}
}
