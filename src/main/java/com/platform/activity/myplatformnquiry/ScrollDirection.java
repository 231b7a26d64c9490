package com.platform.activity.myplatformnquiry;

/**
 * Model<br>
 * 滑动方向<br>
 * <p>UP & DOWN</p>
 */

public enum ScrollDirection {
    /**
     * Used by hideView: UP negates the height so the view slides upward. DOWN slides it downward.
     */
    UP,
    DOWN;
}
