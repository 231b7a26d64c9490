package com.platform.activity.myplatformnquiry;

import android.animation.Animator;

class AnimatorEndListener implements Animator.AnimatorListener {

    final MyCapacity capacity;

    AnimatorEndListener(MyCapacity capacity) {
        this.capacity = capacity;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        capacity.hideFabButtons();
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }
}
