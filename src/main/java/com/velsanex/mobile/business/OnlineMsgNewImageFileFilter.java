/*
 * Applies the same test as CommonImageFileFilter: a .jpg, .png or .jpeg ending in all-lower or
 * all-upper case, a dot after the first character, and a non-empty file in dir. LoadImagesRunnable
 * uses it to count a folder's images.
 */
package com.velsanex.mobile.business;

import java.io.File;
import java.io.FilenameFilter;

class OnlineMsgNewImageFileFilter implements FilenameFilter {
    final LoadImagesRunnable owner;

    OnlineMsgNewImageFileFilter(LoadImagesRunnable loadImagesRunnable) {
        this.owner = loadImagesRunnable;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // For example, a zero-byte "b.png" fails on length, and "b.Png" fails on case.
        return (filename.endsWith(".jpg") || filename.endsWith(".png")
            || filename.endsWith(".jpeg") || filename.endsWith(".JPG")
            || filename.endsWith(".PNG") || filename.endsWith(".JPEG"))
            && filename.contains(".")
            && filename.indexOf(".") > 0
            && new File(dir.getPath() + File.separator + filename).length() > 0;
    }
}
