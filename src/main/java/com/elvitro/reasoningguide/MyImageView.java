/*
 * A touch-drawing view that keeps every stroke in one Path: a down moves the pen, each move adds a
 * straight segment, and onDraw strokes the whole path with the one Paint, so a colour change shows
 * on all strokes at the next redraw.
 */
package com.elvitro.reasoningguide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch canvas for rough work: each finger stroke is drawn as a line in the set colour until
 * reset() clears them all.
 */
public class MyImageView extends View {
	private final Paint paint = new Paint();
	private final Path path = new Path();

	public MyImageView(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void reset() {
		// Emptying the one path drops every stroke at once.
		path.reset();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Up and every other action return false, so only down and move lead to a redraw.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The canvas sits in a scroll view, which would otherwise take the stroke as a scroll.
			getParent().requestDisallowInterceptTouchEvent(true);
			path.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(event.getX(), event.getY());
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}
}
