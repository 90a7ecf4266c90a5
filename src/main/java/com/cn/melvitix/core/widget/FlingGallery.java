/*
 * Gallery whose fling steps through items one at a time and ignores the fling's speed, instead of
 * scrolling freely.
 */
package com.cn.melvitix.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FlingGallery extends Gallery {
    public FlingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A fling moves by a single item, like a D-pad key press.
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        int kevent;
        // A finger moving right maps to DPAD_LEFT, the previous item; for example, a move from x
        // 300 to x 120 gives -180, so DPAD_RIGHT moves to the next item.
        if (isMovingRight(e1, e2))
            kevent = KeyEvent.KEYCODE_DPAD_LEFT;
        else
            kevent = KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(kevent, null);
        // Returning true marks the fling as handled.
        return(true);
    }

    private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
        float x = e2.getX() - e1.getX();
        // Zero horizontal travel counts as not moving right, so it also moves to the next item.
        return x > 0 ? true : false;
    }
    
}
