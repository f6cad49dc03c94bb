package com.zendavex.looksmakeup.makeupapp;

/**
 * One finger on the screen: where it is, which pointer it is, whether it is down, and whether it
 * belongs to a sticker (extra holds that sticker's tag).
 */
public class TouchPoint {
	private int x, y;
	public int pointerId;
	public int index;
	public Object extra;
	public boolean isDown;
	private boolean valid = true;

	public TouchPoint(int x, int y, int pointerId, int index, Object extra) {
		this.x = x;
		this.y = y;
		this.pointerId = pointerId;
		this.index = index;
		this.extra = extra;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void putXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setValidity(boolean valid) {
		this.valid = valid;
	}

	public boolean isValid() {
		return valid;
	}
}
