/*
 * On each message it pulls one task from the loader, starts it on the thread pool, then blocks
 * until a permit is free.
 */
package com.velsanex.mobile.view;

import android.os.Handler;
import android.os.Message;

/**
 * 图片加载Handler（在ImageLoaderThread线程中运行）
 */
class LoaderHandler extends Handler {
	final ImageLoaderThread thread;

	LoaderHandler(ImageLoaderThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		// 取出一个任务交给线程池执行
		thread.loader.threadPool.execute(thread.loader.takeTask());
		// Blocking here stalls this looper, so the next message waits until a finished
		// LoadImageTask releases a permit.
		try {
			// 获取信号量，限制同时运行的任务数
			thread.loader.threadSemaphore.acquire();
		} catch (InterruptedException e) {
		}
	}
}
