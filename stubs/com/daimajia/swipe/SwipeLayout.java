/*
 * A stand-in for com.daimajia.swipe.SwipeLayout (the AndroidSwipeLayout library), written for this
 * app with only the members it calls. Convention: the first child is the bottom view, whose
 * layout_gravity (left or right) names its edge; the last child is the surface.
 */
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Opening moves the surface aside by the bottom view's width. LayDown leaves the bottom view in
 * place beneath; PullOut slides it in beside the surface. A horizontal drag that starts on the
 * surface moves it with the finger and settles open or closed at half the bottom view's width.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right, Top, Bottom }

    public enum ShowMode { LayDown, PullOut }

    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge requestedEdge = DragEdge.Right;
    private float offset, downX, downY, startOffset;
    private boolean opened, tracking, dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        apply();
    }

    /** Opens; the edge counts only when the bottom view's layout_gravity names none. */
    public void open(boolean smooth, DragEdge edge) {
        if (edge == DragEdge.Left || edge == DragEdge.Right) requestedEdge = edge;
        opened = true;
        moveTo(openOffset(), smooth);
    }

    /** Closes with an animation. */
    public void close() {
        opened = false;
        moveTo(0, true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!dragging && (animator == null || !animator.isRunning())) offset = opened ? openOffset() : 0;
        apply();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            View s = surface();
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            tracking = bottom() != null && downY >= s.getTop() && downY < s.getBottom()
                    && downX >= s.getLeft() + offset && downX < s.getRight() + offset;
        } else if (action == MotionEvent.ACTION_MOVE && tracking && !dragging) {
            startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (tracking && !dragging) startDrag(ev);
            if (dragging) {
                offset = clamp(startOffset + ev.getX() - downX);
                apply();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                opened = Math.abs(offset) > Math.abs(openOffset()) / 2;
                moveTo(opened ? openOffset() : 0, true);
            }
            dragging = tracking = false;
            return true;
        }
        return tracking;
    }

    /** Starts dragging on a mainly horizontal move that would actually move the surface. */
    private void startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy) || clamp(offset + dx) == offset) return;
        if (animator != null) animator.cancel();
        dragging = true;
        startOffset = offset;
        downX = ev.getX();
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /** The bottom view's edge, from its horizontal layout_gravity. */
    private DragEdge edge() {
        View b = bottom();
        int gravity = b == null ? LayoutParams.UNSPECIFIED_GRAVITY : ((LayoutParams) b.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            return requestedEdge;
        }
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return absolute == Gravity.RIGHT ? DragEdge.Right : DragEdge.Left;
    }

    /** Surface offset when open: right by the bottom view's width for Left, left for Right. */
    private float openOffset() {
        View b = bottom();
        float width = b == null ? 0 : b.getWidth();
        return edge() == DragEdge.Left ? width : -width;
    }

    private float clamp(float value) {
        float open = openOffset();
        return Math.max(Math.min(0, open), Math.min(value, Math.max(0, open)));
    }

    private void moveTo(float target, boolean smooth) {
        if (animator != null) animator.cancel();
        if (!smooth || target == offset || !isLaidOut()) {
            offset = target;
            apply();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                apply();
            }
        });
        animator.start();
    }

    /** Places the surface, and in PullOut the bottom view beside it; the bottom view hides when closed. */
    private void apply() {
        View s = surface(), b = bottom();
        if (s == null) return;
        s.setTranslationX(offset);
        if (b == null) return;
        float hidden = edge() == DragEdge.Left ? -b.getWidth() : b.getWidth();
        b.setTranslationX(showMode == ShowMode.PullOut ? offset + hidden : 0);
        b.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
    }
}
