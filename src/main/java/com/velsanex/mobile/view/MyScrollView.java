/*
 * A ScrollView that stops intercepting a gesture once it turns mostly horizontal, leaving it to
 * child views until the finger lifts. ScrollGestureListener sets scrollEnabled to false on the
 * first horizontal scroll step and keeps it there. onInterceptTouchEvent resets it on ACTION_UP.
 */
package com.velsanex.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;
	private boolean scrollEnabled;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ScrollGestureListener());  
		scrollEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP){
			scrollEnabled = true;
		}
		// Because of short-circuit evaluation, the detector sees an event only when the scroll
		// view itself would intercept it.
		return(super.onInterceptTouchEvent(ev) && gestureDetector
                .onTouchEvent(ev));
	}
		
	public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // onScroll：任意方向滑动:包括上下左右
        	if(scrollEnabled == true) {
	        	// Equal distances count as vertical. Once the flag is false, this check is
	        	// skipped, so it stays false for the rest of the gesture.
	        	if (Math.abs(distanceY) >= Math.abs(distanceX)) {
	        		scrollEnabled = true;
	        	} else {
	        		scrollEnabled = false;
	        	}
        	}
            return scrollEnabled;
        }
    }
}
