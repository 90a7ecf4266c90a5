package com.cn.melvitix.core.io;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds with a pressed state.
 */
public class StateDrawables {

	private static final StateDrawables instance = new StateDrawables();

	public static StateDrawables getInstance() {
		return instance;
	}

	public Drawable createStateDrawable(Drawable normal, Drawable pressed) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/**
	 * Pairs d with a darkened copy of itself for the pressed state. A view without a background
	 * keeps none.
	 */
	public Drawable createPressedDrawable(Drawable d) {
		if (d == null) {
			return null;
		}
		Drawable pressed = d.getConstantState().newDrawable().mutate();
		pressed.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		return createStateDrawable(d, pressed);
	}
}
