/*
 * Background thread that owns a Looper and the LoaderHandler that dispatches queued load tasks.
 */
package com.velsanex.mobile.view;

import android.os.Looper;

/**
 * 图片加载器的后台轮询线程
 */
class ImageLoaderThread extends Thread {
	final ImageLoader loader;

	ImageLoaderThread(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is created after Looper.prepare so it binds to this thread's queue.
		// Releasing handlerReady then lets waiting code use pollHandler.
		loader.pollHandler = new LoaderHandler(this);
		loader.handlerReady.release();
		Looper.loop();
	}
}
