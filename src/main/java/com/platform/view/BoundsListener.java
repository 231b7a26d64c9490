/*
 * Callback receiving a rectangle as left, top, right and bottom values.
 */
package com.platform.view;

public interface BoundsListener {
	public void onBoundsChanged(int left, int top, int right, int bottom) ;
}
