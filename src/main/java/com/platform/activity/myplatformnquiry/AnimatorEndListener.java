/*
 * Animator listener that reacts only when an animation ends, by asking the shared MyCapacity
 * screen to hide its floating action buttons; start, repeat and cancel do nothing.
 */
package com.platform.activity.myplatformnquiry;

import android.animation.Animator;

class AnimatorEndListener implements Animator.AnimatorListener {

    final MyCapacity capacity;

    AnimatorEndListener(MyCapacity capacity) {
        this.capacity = capacity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        capacity.hideFabButtons();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
