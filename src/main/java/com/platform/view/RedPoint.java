/*
 * Small view that paints a filled red circle centred in its padded area and keeps a shown flag in
 * step with its visibility. show and hide are the way to change it: the flag goes into the saved
 * instance state and is replayed through show or hide on restore, so the dot comes back as it was.
 */
package com.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 未读消息红点。show / hide 切换可见性（隐藏时不占点击），显示状态随实例状态保存。
 */
public class RedPoint extends View {

    private static final int POINT_COLOR = 0xFFE53935;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shown;

    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(POINT_COLOR);
        // Starts from the XML visibility, so a view declared GONE or INVISIBLE begins hidden.
        shown = getVisibility() == VISIBLE;
    }

    /** 显示红点 */
    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    /** 隐藏红点（INVISIBLE，不影响周围布局） */
    public void hide() {
        shown = false;
        // INVISIBLE keeps the measured space so neighbours do not move; calling setVisibility
        // directly skips the flag, and a later restore follows the flag instead.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时默认 10dp
        int size = Math.round(10 * getResources().getDisplayMetrics().density);
        // resolveSize honours exact and at-most specs; with wrap_content, no padding and density 2
        // the view asks for 20 × 20 px.
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius comes from the shorter padded side, so a non-square view draws a centred
        // circle, and padding that uses up the space draws nothing.
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) return;
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, radius, paint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.shown = shown;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Goes through show or hide so the visibility is set again, not only the flag.
        if (saved.shown) show();
        else hide();
    }

    /** 保存红点是否显示 */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new RedPointSavedStateCreator();
        boolean shown;

        public SavedState(Parcel source) {
            super(source);
            // Stored as 1 or 0; any non-zero value reads as shown.
            shown = source.readInt() != 0;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
