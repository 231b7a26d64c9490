/*
 * RecyclerView that replaces the parent's height spec with AT_MOST 536870911 (Integer.MAX_VALUE >>
 * 2), the largest size a MeasureSpec holds below its mode bits, so the parent's height limit never
 * reaches the layout.
 */
package com.platform.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecycleViewInScroll extends RecyclerView {

    public RecycleViewInScroll(Context context) {
        super(context);
    }

    public RecycleViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
