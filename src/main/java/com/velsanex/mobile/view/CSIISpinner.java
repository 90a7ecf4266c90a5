/*
 * A Spinner that consumes every touch itself and reports taps through its own listener. The
 * superclass touch handler is never called, so touches do not open the spinner's own popup; what a
 * tap does is left to the listener.
 */
package com.velsanex.mobile.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Spinner;

public class CSIISpinner extends Spinner {

	private boolean m_moved = false;
	private Point m_downPoint = new Point();
	private OnSpinnerClickListener clickListener;

	public CSIISpinner(Context context) {
		super(context);
	}

	public CSIISpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CSIISpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				m_downPoint.x = x;
				m_downPoint.y = y;
				break;
			case MotionEvent.ACTION_MOVE:
				m_moved = true;
				break;
			// A gesture that moved still counts as a tap if the raw y on release is within 20 px
			// of the down point in either direction: down at 500 and up at 515 fires, up at 530
			// does not. Horizontal distance is not checked.
			case MotionEvent.ACTION_UP:
				if (m_moved) {
					if (y - m_downPoint.y <=  20 && m_downPoint.y - y <=  20)
						notifyClick();
					m_moved = false;
				} else
					notifyClick();
				break;
		}
		return true;
	}

	private void notifyClick() {
		// Nothing fires while the view is disabled or before a listener is set.
		if (clickListener != null && isEnabled())
			clickListener.onClick();
	}

	/**
	 * Overloads View.setOnClickListener with a different parameter type rather than overriding it.
	 */
	public void setOnClickListener(OnSpinnerClickListener clickListener){
		this.clickListener = clickListener;
	}

	public interface OnSpinnerClickListener {
		void onClick();
	}

}
