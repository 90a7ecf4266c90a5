/*
 * Applies one stored frame to the ImageFrame reached through its handler.
 */
package com.velsanex.mobile.view;

/**
 * 把一帧的坐标设置到所属ImageFrame上的Runnable
 */
class FrameRunnable implements Runnable {
	final ImageFrame.FrameHandler frameHandler;
	private final Integer[] frame;

	FrameRunnable(ImageFrame.FrameHandler frameHandler, Integer[] frame) {
		this.frameHandler = frameHandler;
		// The array must hold at least four non-null values, because run unboxes elements 0 to 3
		// into setFrame in that order.
		this.frame = frame;
	}

	@Override
	public void run() {
		// 设置该帧的位置
		frameHandler.getImageFrame().setFrame(frame[0], frame[1], frame[2], frame[3]);
	}
}
