/*
 * Scans the media store for JPEG and PNG images and builds OnlineMsgNewActivity's folder list,
 * with one ImageFloder per distinct parent directory. Each entry holds the folder's first image
 * path and its count of files that pass OnlineMsgNewImageFileFilter. Each count is added into
 * pictureCount, and the largest folder is tracked in folderImageCount and cameraFile. When the
 * cursor runs out, message 3 goes to the handler and the loading dialog is dismissed.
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

class LoadImagesRunnable implements Runnable {
    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // 只查询JPEG和PNG的图片
        ContentResolver mContentResolver = activity.getContentResolver();
        // Rows come back sorted by date modified, so the first row seen for a folder supplies its
        // first image path.
        Cursor mCursor = mContentResolver.query(mImageUri, null,
            MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?",
            new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
        Logger.debug("TAG", mCursor.getCount() + "");
        String firstImage = null;
        // isClosed is checked before each move, so a closed cursor ends the loop.
        while (!mCursor.isClosed() && mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            Logger.debug("TAG", path);
            if (firstImage == null) {
                firstImage = path;
            }
            File parentFile = new File(path).getParentFile();
            // Paths with no parent directory are skipped.
            if (parentFile == null) {
                continue;
            }
            // 拿到每一个文件夹中图片的数量
            String dirPath = parentFile.getAbsolutePath();
            // seenPaths drops repeat folders within one scan. It is set back to null at the end
            // so the next scan starts empty.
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

            // The count comes from reading the directory on disk, not from the media store rows.
            // For example, a folder with 3 indexed rows and 5 valid image files counts 5.
            String[] list = parentFile.list(new OnlineMsgNewImageFileFilter(this));
            // list returns null when the directory cannot be read; the folder is then left out but
            // stays in seenPaths for this scan.
            if (list == null) {
                continue;
            }
            int picSize = list.length;
            // pictureCount is a running total over all folders, and this method never resets it.
            activity.pictureCount += picSize;
            imageFloder.setCount(picSize);
            activity.imageFolders.add(imageFloder);

            // Strict greater-than keeps the first folder on a tie. For counts 4, 7, 7,
            // folderImageCount ends at 7 and cameraFile at the second folder.
            if (picSize > activity.folderImageCount) {
                activity.folderImageCount = picSize;
                activity.cameraFile = parentFile;
            }
        }
        mCursor.close();
        activity.seenPaths = null;

        // 通知Handler扫描图片完成
        activity.handler.sendEmptyMessage(3);
        activity.loadingDialog.dismiss();
    }

    final OnlineMsgNewActivity activity;

    LoadImagesRunnable(OnlineMsgNewActivity onlineMsgNewActivity) {
        this.activity = onlineMsgNewActivity;
    }
}
