package com.zendavex.looksmakeup.makeupapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

/**
 * A sticker over the photo. It fills its parent and draws its bitmap at (x, y), width wide with
 * the bitmap's aspect kept, turned by the angle and sized by the scale about its own centre. It
 * keeps the fingers that hold it, up to maxPoints.
 */
public class Photograph extends View {
	private Bitmap bitmap;
	private float x, y;
	private int width;
	private float angle;
	private float scale = 1f;
	private int maxPoints;
	private ArrayList<TouchPoint> pointsOfContact = new ArrayList<TouchPoint>();
	private Paint paint = new Paint();
	/** While true the bitmap is drawn filtered; Home sets it while a finger holds the sticker. */
	public boolean isHighQuality;

	public Photograph(Context context, Bitmap bitmap, Bitmap original, int angle, int width,
			int maxPoints, boolean isHighQuality, int x, int y) {
		super(context);
		this.bitmap = bitmap;
		this.angle = angle;
		this.width = width;
		this.maxPoints = maxPoints;
		this.isHighQuality = isHighQuality;
		this.x = x;
		this.y = y;
	}

	/** The area drawn before the turn: scaled about the centre of the unscaled area. */
	private RectF getBounds() {
		float height = width * (float) bitmap.getHeight() / bitmap.getWidth();
		float cx = x + width / 2f, cy = y + height / 2f;
		float halfW = width * scale / 2f, halfH = height * scale / 2f;
		return new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF bounds = getBounds();
		paint.setFilterBitmap(isHighQuality);
		canvas.save();
		canvas.rotate(angle, bounds.centerX(), bounds.centerY());
		canvas.drawBitmap(bitmap, null, bounds, paint);
		canvas.restore();
	}

	/** True when (px, py) of the parent falls on the turned area that the sticker draws. */
	public boolean isPointInROI(int px, int py) {
		RectF bounds = getBounds();
		double rad = Math.toRadians(-angle);
		float dx = px - bounds.centerX(), dy = py - bounds.centerY();
		float ux = (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) + bounds.centerX();
		float uy = (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) + bounds.centerY();
		return bounds.contains(ux, uy);
	}

	public void translate(int dx, int dy) {
		x += dx;
		y += dy;
		invalidate();
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
		invalidate();
	}

	/** Adds change times factor to the scale, which stays above a tenth. */
	public void setScale(int change, float factor) {
		scale = Math.max(0.1f, scale + change * factor);
		invalidate();
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public void refresh() {
		invalidate();
	}

	public void addTouchPoint(TouchPoint point) {
		if (pointsOfContact.size() < maxPoints)
			pointsOfContact.add(point);
	}

	public void removeTouchPoint(int pointerId) {
		for (int i = pointsOfContact.size() - 1; i >= 0; i--) {
			if (pointsOfContact.get(i).pointerId == pointerId)
				pointsOfContact.remove(i);
		}
	}

	public int getCountPointsOfContact() {
		return pointsOfContact.size();
	}

	public TouchPoint[] getPointsOfContact() {
		return pointsOfContact.toArray(new TouchPoint[0]);
	}
}
