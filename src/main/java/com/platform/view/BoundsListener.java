package com.platform.view;

/**
 * Notified with four int values when the reporting view's bounds change.
 */
public interface BoundsListener {
	public void onBoundsChanged(int first, int hei, int srcH, int destH) ;
}
