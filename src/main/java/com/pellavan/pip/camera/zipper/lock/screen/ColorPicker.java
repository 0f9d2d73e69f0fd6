/*
 * Draws a touchable colour field and turns the last touch point into a colour. onSizeChanged
 * builds two gradients for the current size, and onDraw paints the hue band, then the darkening
 * band, then a ring at the touch. onTouchEvent stores the clamped point that both onDraw and
 * getColor read.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A field of colours to touch: the hue runs from left to right, the brightness from the top down.
 * getColor() gives the colour under the last touch.
 */
public class ColorPicker extends View {

	/**
	 * Seven stops close the hue wheel: with red at both ends, the six colours sit evenly, one
	 * every 60 degrees.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
			Color.MAGENTA, Color.RED };

	private final Paint huePaint = new Paint();
	private final Paint darkPaint = new Paint();
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float x, y;

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(4);
		markPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
		// Runs from transparent at the top to black at the bottom, so drawn over the hues it
		// darkens them down the view.
		darkPaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
		canvas.drawRect(0, 0, getWidth(), getHeight(), darkPaint);
		canvas.drawCircle(x, y, 16, markPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamping keeps a drag that leaves the view on its edge, so getColor stays within hue 0
		// to 360 and value 0 to 1.
		x = Math.max(0, Math.min(event.getX(), getWidth()));
		y = Math.max(0, Math.min(event.getY(), getHeight()));
		invalidate();
		return true;
	}

	public int getColor() {
		// Example: on a 300 by 200 view, a touch at (150, 50) gives hue 180 and value 0.75, a
		// fully saturated cyan at three quarters brightness. The hue % 360 below folds the right
		// edge, 360, back to red.
		float hue = getWidth() > 0 ? 360f * x / getWidth() : 0;
		float value = getHeight() > 0 ? 1f - y / getHeight() : 1;
		return Color.HSVToColor(new float[] { hue % 360, 1f, value });
	}
}
