/*
 * Accepts names ending in .jpg, .png or .jpeg in all lower or all upper case, with a dot after the
 * first character, and only for non-empty files; a 0-byte photo.JPG fails, and so does a name like
 * .png.
 */
package com.velsanex.mobile.business;

import java.io.File;
import java.io.FilenameFilter;

class PayBackerChangeImageFileFilter implements FilenameFilter {

	final ImageScanTask task;
	
	PayBackerChangeImageFileFilter(ImageScanTask task){
		this.task=task;
	}
	
	@Override
	public boolean accept(File dir, String filename) {
		return ((filename.endsWith(".jpg") 
	    		  || filename.endsWith(".png") 
	    		  || filename.endsWith(".jpeg") 
	    		  || filename.endsWith(".JPG") 
	    		  || filename.endsWith(".PNG") 
	    		  || filename.endsWith(".JPEG")) 
	        && filename.contains(".")
	        && filename.indexOf(".")>0)
	        && new File(dir.getPath()+File.separator+filename).length()>0;
	}

}
