/*
 * Receives ImageMessage results from LoadImageTask and sets each bitmap on its ImageView, on the
 * thread of this handler's Looper.
 */
package com.velsanex.mobile.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 位图加载结果Handler：把加载好的位图显示到ImageView
 */
class ResultHandler extends Handler {
	final ImageLoader loader;

	ResultHandler(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		// 获取参数中保存的ImageView容器，加载的位图和路径名称
		ImageLoader.ImageMessage m = (ImageLoader.ImageMessage) msg.obj;
		ImageView imageView = m.imageView;
		Bitmap bitmap = m.bitmap;
		String path = m.path;
		// 只有当路径名和ImageView的Tag相同时，才允许显示
		// 这主要是为了在重用ListView时，防止加载错误图片
		// (因为ListView中ImageView是可以重复使用的)
		if (imageView.getTag().toString().equals(path)) {
			// The tag is compared through toString, so any tag object whose string form equals the
			// path passes.
			imageView.setImageBitmap(bitmap);
		}
	}
}
