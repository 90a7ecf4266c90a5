/*
 * Queries MediaStore for JPEG and PNG images and groups them by parent directory into ImageFloder
 * entries on the upload activity. Each directory is handled once: its files are listed through
 * InsuranceImageFileFilter, the count is added to pictureCount, and the directory with the most
 * images becomes cameraFile. The activity's seenPaths set removes duplicate directories during the
 * run and is set back to null afterwards. When the cursor is exhausted, it posts message 3 to
 * uploadHandler and dismisses the loading dialog.
 */
package com.velsanex.mobile.business;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cn.melvitix.core.io.Logger;
import com.velsanex.mobile.entity.ImageFloder;

import java.io.File;
import java.util.HashSet;

class ImageScanRunnable implements Runnable {

	final InsuranceFileUploadActivity activity;

	ImageScanRunnable(InsuranceFileUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		ContentResolver cResolver = activity.getContentResolver();

		// Only rows whose MIME type is image/jpeg or image/png are returned, sorted by
		// modification date in ascending order.
		Cursor cursor = cResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE
				+ "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);

		Logger.debug("TAG", cursor.getCount() + "");

		String firstImage = null;

		while (!cursor.isClosed() && cursor.moveToNext()) {
			// 获取图片的路径
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));

			File fc = new File(path);
			Logger.debug("TAG", path + "  length:" + fc.length());

			if (firstImage == null) {// 第一张图的路径
				firstImage = path;
			}

			// 获取该图片的父路径名
			File parentFile = new File(path).getParentFile();
			Logger.debug("TAG", "parentFile:" + parentFile);
			if (parentFile != null) {
				String dirPath = parentFile.getAbsolutePath();
				// Created on first use, so the null reset after the loop gives each scan an empty
				// set.
				if (activity.seenPaths == null) {
					activity.seenPaths = new HashSet<String>();
				}
				if (activity.seenPaths.contains(dirPath)) {
					continue;
				} else {
					activity.seenPaths.add(dirPath);
				}
				ImageFloder imageFloder = new ImageFloder();
				imageFloder.setDir(dirPath);
				imageFloder.setFirstImagePath(path);

				// The count covers every file in the directory that passes the filter, not just
				// MediaStore rows. A null listing skips the folder, but its path stays in
				// seenPaths.
				String[] list = parentFile.list(new InsuranceImageFileFilter(this));
				if (list == null) {
					continue;
				}
				int picSize = list.length;
				activity.pictureCount += picSize;

				imageFloder.setCount(picSize);
				activity.imageFolders.add(imageFloder);

				// cameraFile ends as the folder with the most images above folderImageCount's starting
				// value. On a tie, the earlier folder is kept.
				if (picSize > activity.folderImageCount) {
					activity.folderImageCount = picSize;
					activity.cameraFile = parentFile;
				}
			}

		}
		cursor.close();
		activity.seenPaths = null;

		activity.uploadHandler.sendEmptyMessage(3);
		activity.loadingDialog.dismiss();

	}

}
