/*
 * Filename filter that ImageScanRunnable uses to count a directory's images. It accepts names
 * ending in .jpg, .png or .jpeg, in all-lowercase or all-uppercase, whose first dot is not the
 * first character and whose file is non-empty. For example, ".jpg" and "a.Jpg" are rejected.
 */
package com.velsanex.mobile.business;

import java.io.File;
import java.io.FilenameFilter;

class InsuranceImageFileFilter implements FilenameFilter {
	final ImageScanRunnable scanner;

	InsuranceImageFileFilter(ImageScanRunnable scanner) {
		this.scanner = scanner;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return (filename.endsWith(".jpg") // 此处确定只过滤出jpg等文件
				|| filename.endsWith(".png") || filename.endsWith(".jpeg")
				|| filename.endsWith(".JPG") || filename.endsWith(".PNG") || filename
					.endsWith(".JPEG"))
				&& filename.contains(".")
				&& (filename.indexOf(".") > 0)
				&& (new File(dir.getPath() + File.separator + filename)
						.length() > 0);
	}
}
