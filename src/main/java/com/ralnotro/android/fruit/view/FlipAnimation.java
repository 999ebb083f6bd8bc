package com.ralnotro.android.fruit.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Turns a card about its vertical axis. The front shows until halfway, the back after it; the
 * direction flag picks which way the card turns.
 */
public class FlipAnimation extends Animation {

	private final ImageView mFront;
	private final ImageView mBack;
	private final boolean mForward;
	private Camera mCamera;
	private float mCenterX;
	private float mCenterY;

	public FlipAnimation(ImageView front, ImageView back, boolean forward, int duration) {
		mFront = front;
		mBack = back;
		mForward = forward;
		setDuration(duration);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The animation runs on the card's frame, which is the parent given here.
		mCenterX = parentWidth / 2f;
		mCenterY = parentHeight / 2f;
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = 180f * interpolatedTime;
		if (interpolatedTime >= 0.5f) {
			// Past halfway the angle jumps from 90 to -90, so the back faces the viewer
			// unmirrored; at 0.75 it is -45.
			degrees -= 180f;
			// Visibility switches once, on the first frame past halfway.
			if (mBack.getVisibility() != View.VISIBLE) {
				mFront.setVisibility(View.GONE);
				mBack.setVisibility(View.VISIBLE);
			}
		}
		if (!mForward) {
			degrees = -degrees;
		}
		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// Moving to the origin and back turns the card about its centre instead of its left edge.
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
