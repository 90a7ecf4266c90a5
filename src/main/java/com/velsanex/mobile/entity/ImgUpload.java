/*
 * Serializable record of one upload history entry; every field has a setter, and uploadTime is the
 * only one read back through a getter in this class.
 */
package com.velsanex.mobile.entity;

import java.io.Serializable;

/**
 * One record of the upload history.
 */
public class ImgUpload implements Serializable {

	private String fileId;
	/**
	 * getUploadTime returns this value unchanged, or null if it was never set.
	 */
	private String uploadTime;
	private String tranType;
	private String tranState;
	/**
	 * retryTime is held as text just as received.
	 */
	private String retryTime;
	private String pathDate;
	private String fileType;
	private String fileSourceName;

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	public void setTranState(String tranState) {
		this.tranState = tranState;
	}

	public void setRetryTime(String retryTime) {
		this.retryTime = retryTime;
	}

	public void setPathDate(String pathDate) {
		this.pathDate = pathDate;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setFileSourceName(String fileSourceName) {
		this.fileSourceName = fileSourceName;
	}
}
