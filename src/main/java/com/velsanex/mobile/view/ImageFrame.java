package com.velsanex.mobile.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose frame (left, top, right, bottom) can be set from outside, one position at a
 * time, through its FrameHandler.
 */
public class ImageFrame extends ImageView {

	public ImageFrame(Context context) {
		super(context);
	}

	public ImageFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return super.setFrame(left, top, right, bottom);
	}

	/**
	 * Handler that runs the frame positions posted for its ImageFrame.
	 */
	public static class FrameHandler extends Handler {
		private final ImageFrame imageFrame;

		public FrameHandler(ImageFrame imageFrame) {
			this.imageFrame = imageFrame;
		}

		ImageFrame getImageFrame() {
			return imageFrame;
		}
	}
}
