/*
 * Slides registered views off screen when a RecyclerView scrolls down and back when it scrolls up.
 * onScrolled adds each dy to a running offset and, once past the threshold, sums consecutive
 * same-sign deltas; more than 10 pixels one way calls hideViews or showViews. The hidden flag
 * turns repeat calls into no-ops, so each switch animates every view in viewDirections once.
 */
package com.platform.activity.myplatformnquiry;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 控制器<br>
 * 滚动监听器<br>
 * <p>RecyclerView -> ScrollHideListener instance -> view set ScrollDirection</p>
 */

public class ScrollHideListener extends RecyclerView.OnScrollListener {
    /**
     * Each view and the way it leaves: UP moves it above its place, DOWN below.
     */
    private HashMap<View, ScrollDirection> viewDirections;
    /**
     * Zero until setScrollThreshold is called, so toggling can start at once.
     */
    private int scrollThreshold;
    private boolean hidden;
    private int scrollOffset;
    /**
     * Sum of consecutive deltas in one direction; a change of sign restarts it from the new dy.
     */
    private int pendingDy;

    public ScrollHideListener() {
        super();
        this.viewDirections = new HashMap();
    }

    /**
     * Height plus vertical margins, the distance that moves the view fully out of its slot; the
     * layout params must be MarginLayoutParams or the cast throws ClassCastException.
     */
    private int getTotalHeight(View view) {
        int height = view.getHeight();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        return height + margins;
    }

    /**
     * Animates translationY from its current value to the target, over the platform's medium
     * animation time.
     */
    private void animateTranslation(View view, int translation, Interpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{translation});
        Resources resources = view.getContext().getResources();
        int duration = resources.getInteger(android.R.integer.config_mediumAnimTime);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    private void showViews() {
        if (this.hidden) {
            this.hidden = false;
            Iterator iterator = this.viewDirections.keySet().iterator();

            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                this.showView(view);
            }
        }

    }

    private void showView(View view) {
        this.animateTranslation(view, 0, new DecelerateInterpolator(3.0F));
    }

    /**
     * A 40 px view with 8 px top and bottom margins moves to 56 for DOWN or -56 for UP.
     */
    private void hideView(View view, ScrollDirection direction) {
        int height = this.getTotalHeight(view);
        if (direction == ScrollDirection.UP) {
            height = -height;
        }

        this.animateTranslation(view, height, new AccelerateInterpolator(3.0F));
    }

    public void hideViews() {
        if (!this.hidden) {
            this.hidden = true;
            Iterator iterator = this.viewDirections.keySet().iterator();

            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                this.hideView(view, this.viewDirections.get(view));
            }
        }

    }

    public void setScrollThreshold(int threshold) {
        this.scrollThreshold = threshold;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The offset keeps the net scroll since attach; below the threshold no state changes.
        this.scrollOffset += dy;
        if (this.scrollOffset >= this.scrollThreshold) {
            // 同向累计滚动超过 10 像素才切换显示状态
            if (dy > 0) {
                // With dy 4, 4, 4 the sum goes 4, 8, 12 and the views hide on the third; a dy of
                // -3 after that restarts it at -3.
                this.pendingDy = this.pendingDy > 0 ? this.pendingDy + dy : dy;
                if (this.pendingDy > 10) {
                    this.hideViews();
                }
            } else if (dy < 0) {
                this.pendingDy = this.pendingDy < 0 ? this.pendingDy + dy : dy;
                if (this.pendingDy < -10) {
                    this.showViews();
                }
            }
        }
    }

    /**
     * Registering a view again keeps only the last direction; a view added while hidden is not
     * moved until the next switch.
     */
    public void setViewDirection(View view, ScrollDirection direction) {
        this.viewDirections.put(view, direction);
    }
}
