/*
 * Builds fade animations: an AlphaAnimation from one opacity to another that runs for the given
 * milliseconds.
 */
package com.cn.melvitix.core.io;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationHelper {

	public static Animation alphaAnimation(float from, float to, long durationMillis) {
		Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(durationMillis);
		return animation;
	}
}
