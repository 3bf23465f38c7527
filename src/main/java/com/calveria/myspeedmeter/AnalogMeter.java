/*
 * onDraw redraws the whole dial from the view's current size on each pass: a ring, a tick and a
 * label every MARK_STEP, then the hand and its hub. The setters only store a value and call
 * invalidate, so the change shows on the next draw and no drawing happens in the caller.
 */
package com.calveria.myspeedmeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The analog dial: scale marks from 0 to MAX_SPEED along a 240 degree arc, and a hand that points
 * at the speed set, in the theme colour.
 */
public class AnalogMeter extends View {

	/**
	 * Labels run 0, 20, … 240, which is 13 marks; a speed above this pins the hand at the end of
	 * the scale.
	 */
	private static final int MAX_SPEED = 240;
	private static final int MARK_STEP = 20;
	/**
	 * Canvas y grows downward, so angles turn clockwise: 150 is lower left, and 150 + 240 = 390,
	 * that is 30, is lower right, which leaves the gap at the bottom.
	 */
	private static final float START_ANGLE = 150;
	private static final float SWEEP_ANGLE = 240;

	private int speed = 0;
	private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AnalogMeter(Context context, AttributeSet attrs) {
		super(context, attrs);
		dialPaint.setColor(Color.WHITE);
		dialPaint.setStyle(Paint.Style.STROKE);
		dialPaint.setStrokeWidth(4);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		handPaint.setColor(Color.GREEN);
		handPaint.setStrokeWidth(10);
		handPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setSpeed(int speed) {
		this.speed = speed;
		invalidate();
	}

	public void setHandColor(int r, int g, int b) {
		handPaint.setColor(Color.rgb(r, g, b));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Built from the shorter half-side with a 10% margin, so the ring and ticks stay inside a
		// view that is not square.
		float radius = Math.min(cx, cy) * 0.9f;
		textPaint.setTextSize(radius / 8);
		canvas.drawCircle(cx, cy, radius, dialPaint);
		for (int mark = 0; mark <= MAX_SPEED; mark += MARK_STEP) {
			double angle = angleOf(mark);
			float cos = (float) Math.cos(angle);
			float sin = (float) Math.sin(angle);
			// Ticks run from 85% of the radius to the ring; the labels sit further in, at 70%.
			canvas.drawLine(cx + cos * radius * 0.85f, cy + sin * radius * 0.85f, cx + cos * radius, cy + sin * radius, dialPaint);
			canvas.drawText(String.valueOf(mark), cx + cos * radius * 0.7f, cy + sin * radius * 0.7f, textPaint);
		}
		// Only the top is capped: 300 draws like 240, while a negative speed is passed on
		// unchanged.
		double hand = angleOf(Math.min(speed, MAX_SPEED));
		canvas.drawLine(cx, cy, cx + (float) Math.cos(hand) * radius * 0.8f, cy + (float) Math.sin(hand) * radius * 0.8f, handPaint);
		canvas.drawCircle(cx, cy, radius / 15, handPaint);
	}

	/** The hand's angle for a speed, in radians, clockwise from the positive x axis. */
	private double angleOf(int value) {
		// SWEEP_ANGLE is a float, so the division is not truncated. For example, 120 gives 150 +
		// 240 × 120 / 240 = 270 degrees, straight up.
		return Math.toRadians(START_ANGLE + SWEEP_ANGLE * value / MAX_SPEED);
	}
}
