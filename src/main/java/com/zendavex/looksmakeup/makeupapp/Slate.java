/*
 * Draws a blue marker at each pressed touch point taken from a map passed in through update. While
 * the map is null or empty, onDraw draws nothing. Each update call swaps in the caller's map and
 * asks the view to redraw.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

import java.util.Enumeration;
import java.util.Hashtable;

public class Slate extends View {
	/**
	 * Radius in pixels of both circles drawn for each point.
	 */
	final int RADIUS_POINT = 15;
	Hashtable<Integer, TouchPoint> ptrMap;

	public Slate(Context context) {
		super(context);
		setTag("drawingSurface");
		ptrMap = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (ptrMap != null && !ptrMap.isEmpty()) {
			Paint painter = new Paint();
			painter.setColor(Color.BLUE);
			Enumeration<TouchPoint> touchPoints = ptrMap.elements();
			TouchPoint current;
			while (touchPoints.hasMoreElements()) {
				current = touchPoints.nextElement();
				// Points whose isDown is false are skipped. Each pressed point gets an opaque
				// outline and then a translucent fill (alpha 80) of the same radius.
				if (current.isDown) {
					painter.setAlpha(255);
					painter.setStyle(Style.STROKE);
					canvas.drawCircle(current.getX(), current.getY(),
							RADIUS_POINT, painter);
					painter.setStyle(Style.FILL);
					painter.setAlpha(80);
					canvas.drawCircle(current.getX(), current.getY(),
							RADIUS_POINT, painter);
				}
			}
		}
	}

	public void update(Hashtable<Integer, TouchPoint> map) {
		// Keeps the caller's map itself rather than a copy, so later changes to that map appear at
		// the next redraw.
		ptrMap = map;
		// invalidate only schedules onDraw; nothing is drawn during this call.
		this.invalidate();
	}
}
