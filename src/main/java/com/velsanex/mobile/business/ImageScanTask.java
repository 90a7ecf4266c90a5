/*
 * Scans the media store for JPEG and PNG images, ordered by modification date, and builds one
 * ImageFloder per parent directory, taking its count from that directory's own listing. Results go
 * into the upload activity's shared fields: imageFolders, the running pictureCount, and
 * folderImageCount with cameraFile for the fullest directory, while pathSet keeps a directory from
 * being visited twice. When the cursor runs out, the task closes it, resets pathSet, posts message
 * 3 to uploadHandler and dismisses the loading dialog, and the handler then opens the folder
 * chooser.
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

class ImageScanTask implements Runnable {

	final PayBackerChangeFileUploadActivity activity;
	
	ImageScanTask(PayBackerChangeFileUploadActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		Uri mImageUri= MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		
		ContentResolver mContentResolver = activity.getContentResolver(); 
		//只查询jpg和png的图片  
		  Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
		  Logger.debug("TAG", cursor.getCount()+"");
		  String firstImage = null;  
		  while (!cursor.isClosed()&&cursor.moveToNext()) {  
			   // 获取图片的路径  
			   String path = cursor.getString(cursor  
			     .getColumnIndex(MediaStore.Images.Media.DATA));  
			   Logger.debug("TAG", path);
			   if (firstImage == null)  
			    firstImage = path;  
			   // 获取该图片的父路径名  
			   File parentFile = new File(path).getParentFile();  
			   if (parentFile == null)  
			    continue;  
			   String dirPath = parentFile.getAbsolutePath();
			   //利用一个HashSet防止多次扫描同一个文件夹  
			   ImageFloder imageFloder = null;  
			   // pathSet is created lazily here and set back to null after the loop, so each run
			   // starts with an empty set.
			   if (activity.pathSet == null)  
			    activity.pathSet = new HashSet<String>();  
			   if (activity.pathSet.contains(dirPath)) {  
			    continue;  
			   } else {  
			    activity.pathSet.add(dirPath);  
			    imageFloder = new ImageFloder();  
			    imageFloder.setDir(dirPath);  
			    imageFloder.setFirstImagePath(path);  
			   }  
			   
			   // The count comes from the folder's files through PayBackerChangeImageFileFilter, not
			   // from the query.
			   String[] imageNames = parentFile.list(new PayBackerChangeImageFileFilter(this));
			   // list returns null when the directory cannot be read; that folder is then skipped,
			   // although its path stays in pathSet for the rest of the run.
			   if (imageNames == null)
			    continue;
			   int picSize = imageNames.length;  
			   activity. pictureCount+=picSize;
			   imageFloder.setCount(picSize);  
			   activity. imageFolders.add(imageFloder);  
			   
			   // With folders of 5 and 8 images, pictureCount grows by 13, folderImageCount is 8 and
			   // cameraFile is the 8-image folder.
			   if (picSize > activity.folderImageCount) {  
				    activity.folderImageCount = picSize;  
				    activity. cameraFile = parentFile;  
			   }  
		}
		  cursor.close();
		  activity.pathSet = null;
		  activity.uploadHandler.sendEmptyMessage(3);
		  activity.loadingDialog.dismiss();
	}

}
