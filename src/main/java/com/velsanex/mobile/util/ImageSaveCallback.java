/*
 * Handles the result of an image download. On success it passes the bitmap to the waiting
 * AdImageLoader.ImageCallback, then encodes it with BitmapEncoder and writes the bytes to the
 * given file. On error it only logs the response.
 */
package com.velsanex.mobile.util;

import android.graphics.Bitmap;

import com.cn.melvitix.core.http.ResponseCallback;
import com.cn.melvitix.core.io.BitmapEncoder;
import com.cn.melvitix.core.io.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageSaveCallback implements ResponseCallback {

    private final AdImageLoader.ImageCallback callback;
    private final File file;

    ImageSaveCallback(AdImageLoader.ImageCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onSuccess(Object response) {
        Logger.log("图片下载---", "下载成功！");
        // The caller gets the bitmap before the file write, so a write failure below cannot keep
        // it from the image. The response must be a Bitmap or this cast throws.
        callback.onImageLoaded((Bitmap) response);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] data = BitmapEncoder.getInstance().encode((Bitmap) response);
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            // A failed save is only printed and is never reported back to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object errorResponse) {
        Logger.log("图片下载---", "下载失败：" + errorResponse);
    }
}
