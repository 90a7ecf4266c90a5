package com.velsanex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DefinedScrollView extends ScrollView {
	
	private GestureDetector gestureDetector;
	
	public DefinedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
	}

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
	}

	public DefinedScrollView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
	}
	
	/**
	 * The view takes over a gesture only when the scroll view would and the detector finds it
	 * mostly vertical, so horizontal swipes stay with the children. Both see every event.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = super.onInterceptTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) && intercept;
	}
	
	/**
	 * Treats a scroll as handled only when it moves more vertically than horizontally; equal
	 * movement gives false.
	 */
	class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return Math.abs(distanceY) > Math.abs(distanceX) ? true : false;
		}
	}
}
