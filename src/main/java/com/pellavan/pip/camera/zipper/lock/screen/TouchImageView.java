/*
 * Shows the drawable through its own Matrix, which fit() resets to a centred fit whenever the
 * bitmap or the view size changes; any earlier pan and zoom is dropped then. Each touch goes first
 * to a ScaleGestureDetector that zooms about the focus point, while single-finger moves pan. Every
 * change goes through moved(), which applies the matrix and notifies the optional listener.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that starts fitted in the view; one finger drags it, two fingers zoom it.
 */
public class TouchImageView extends ImageView {

	/**
	 * Called after each pan or zoom step, once the new matrix has been applied.
	 */
	public interface OnTouchImageViewListener {
		void onMove();
	}

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private OnTouchImageViewListener listener;
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				moved();
				return true;
			}
		});
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		// Before layout the width is zero and there is nothing to fit to; onSizeChanged calls fit
		// again once the size is known.
		if (getDrawable() == null || getWidth() == 0)
			return;
		RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		matrix.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// follow the finger that stays down
			index = event.getActionMasked() == MotionEvent.ACTION_DOWN || index != 0 ? 0 : 1;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves during a pinch only update the last position, so zooming does not also drag
			// the image.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				moved();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		return true;
	}

	private void moved() {
		setImageMatrix(matrix);
		if (listener != null)
			listener.onMove();
	}
}
