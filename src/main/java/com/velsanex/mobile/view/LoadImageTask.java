/*
 * Worker-pool job for one ImageView. It sizes, decodes and caches the bitmap, posts it to the UI
 * handler, and then returns a semaphore permit to the polling thread.
 */
package com.velsanex.mobile.view;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

/**
 * 加载图片并放到指定 ImageView 的任务
 */
class LoadImageTask implements Runnable {
    final ImageLoader loader;
    private final ImageView view;
    private final String url;

	LoadImageTask(ImageLoader loader, ImageView view, String url) {
		this.loader = loader;
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		// 获取ImageView大小
		ImageLoader.ImageSize size = loader.getImageSize(view);
		int width = size.width;
		int height = size.height;
		// 按指定大小解码位图
		Bitmap bitmap = loader.decodeSampledBitmap(url, width, height);
		// 把位图放到缓冲中
		loader.cacheBitmap(url, bitmap);
		// 通过消息进入UI进行显示
		ImageLoader.ImageMessage msg = loader.new ImageMessage();
		// The bitmap sent is read back from the cache under url rather than taken from the local
		// variable.
		msg.bitmap = loader.getCachedBitmap(url);
		msg.imageView = view;
		msg.path = url;
		// Message.obtain takes a pooled message; the payload travels in obj, and ResultHandler
		// casts it back.
		Message m = Message.obtain();
		m.obj = msg;
		// Because the post comes before the release, the polling thread can start its next task
		// only after this result is queued.
		loader.uiHandler.sendMessage(m);
		// 释放信号量
		loader.threadSemaphore.release();
	}
}
