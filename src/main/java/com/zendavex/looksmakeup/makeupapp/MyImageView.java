package com.zendavex.looksmakeup.makeupapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The photo with three square markers: left eye, right eye and mouth. Each point is the top-left
 * corner of its marker. While the markers show, a drag moves the one under the finger; while they
 * are hidden the view takes no touch, so touches reach the stickers below.
 */
public class MyImageView extends ImageView {
	private Point lEye = new Point(), rEye = new Point(), mouth = new Point();
	private int markerSize;
	private boolean markersShown = true;
	private Point dragged;
	private int dragOffsetX, dragOffsetY;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Places the eye markers eyeDistance apart on each side of (x, y) and the mouth marker one
	 * eyeDistance below it; each marker is half an eyeDistance wide.
	 */
	public void setDisplayPoints(int x, int y, int faceCount, int faceIndex, int eyeDistance) {
		markerSize = eyeDistance / 2;
		int half = markerSize / 2;
		lEye.set(x - eyeDistance / 2 - half, y - half);
		rEye.set(x + eyeDistance / 2 - half, y - half);
		mouth.set(x - half, y + eyeDistance - half);
		invalidate();
	}

	public Point getLEyePoint() {
		return new Point(lEye);
	}

	public Point getREyePoint() {
		return new Point(rEye);
	}

	public Point getMouthPoint() {
		return new Point(mouth);
	}

	public Point getREyePointRightTop() {
		return new Point(rEye.x + markerSize, rEye.y);
	}

	public void showMarkers() {
		markersShown = true;
		invalidate();
	}

	public void hideMarkers() {
		markersShown = false;
		dragged = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (markersShown) {
			drawMarker(canvas, lEye, Color.CYAN);
			drawMarker(canvas, rEye, Color.CYAN);
			drawMarker(canvas, mouth, Color.MAGENTA);
		}
	}

	private void drawMarker(Canvas canvas, Point p, int color) {
		float r = markerSize / 2f;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(110);
		canvas.drawCircle(p.x + r, p.y + r, r, paint);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawCircle(p.x + r, p.y + r, r, paint);
	}

	private boolean isOnMarker(Point p, int x, int y) {
		return x >= p.x && x < p.x + markerSize && y >= p.y && y < p.y + markerSize;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!markersShown)
			return false;
		int x = (int) event.getX(), y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = isOnMarker(lEye, x, y) ? lEye : isOnMarker(rEye, x, y) ? rEye
					: isOnMarker(mouth, x, y) ? mouth : null;
			if (dragged != null) {
				dragOffsetX = x - dragged.x;
				dragOffsetY = y - dragged.y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.set(x - dragOffsetX, y - dragOffsetY);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragged = null;
			break;
		}
		return true;
	}
}
