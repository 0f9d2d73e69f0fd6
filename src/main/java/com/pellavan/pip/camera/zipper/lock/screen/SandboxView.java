/*
 * Displays one bitmap through a Matrix that starts as a centred fit and is then changed in place
 * by touch. onSizeChanged resets the fit, and onDraw paints through the matrix. onTouchEvent
 * compares each event with the finger state saved from the previous one and posts translate, scale
 * and rotate steps.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bitmap, first fitted in the view: one finger moves it, two fingers scale and rotate it.
 */
public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/** The fingers at the last event: their middle, and the distance and angle between two. */
	private float lastX, lastY, lastSpan, lastAngle;
	private int lastCount;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h),
				Matrix.ScaleToFit.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A lifting finger counts as zero fingers, so the next move starts a fresh gesture instead
		// of jumping. More than two fingers are treated as two.
		int count = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
				|| event.getActionMasked() == MotionEvent.ACTION_UP ? 0 : Math.min(event.getPointerCount(), 2);
		float x = event.getX(0), y = event.getY(0);
		float span = 0, angle = 0, midX = x, midY = y;
		if (count == 2) {
			float dx = event.getX(1) - x, dy = event.getY(1) - y;
			span = (float) Math.hypot(dx, dy);
			angle = (float) Math.toDegrees(Math.atan2(dy, dx));
			midX = x + dx / 2;
			midY = y + dy / 2;
		}
		// The matrix changes only on a move with the same finger count as the last event; going
		// from one finger to two just records the new middle, span and angle.
		if (count == lastCount && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(midX - lastX, midY - lastY);
			if (count == 2) {
				// Example: fingers spreading from 100 to 150 pixels apart scale the image by 1.5
				// about their middle.
				matrix.postScale(span / lastSpan, span / lastSpan, midX, midY);
				matrix.postRotate(angle - lastAngle, midX, midY);
			}
			invalidate();
		}
		lastCount = count;
		lastX = midX;
		lastY = midY;
		lastSpan = span;
		lastAngle = angle;
		return true;
	}
}
