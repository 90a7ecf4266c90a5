/*
 * Rotates a view about a vertical axis through a fixed center while moving the camera along Z, for
 * a card-flip effect. initialize creates the Camera that applyTransformation uses on every frame.
 */
package com.cn.melvitix.core.misc;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;

	private Camera camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, 
			float depth, boolean reverse) {
		
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		
		// Rotation is linear in time, so going from 0 to 90 degrees gives 45 at interpolatedTime
		// 0.5.
		final float rotation = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		// With reverse the depth grows from 0 to depth over the run; otherwise it starts at depth
		// and ends at 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		
		camera.rotateY(rotation);
		camera.getMatrix(matrix);
		// restore undoes the translate and rotate, so the next frame starts from the saved state.
		camera.restore();

		// Moving the center to the origin before the matrix and back after it makes the rotation
		// pivot on (centerX, centerY), not on the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
