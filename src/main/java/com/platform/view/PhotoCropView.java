/*
 * Overlay view that keeps a crop rectangle in its own pixel coordinates, dims everything outside
 * it, and lets one finger move it or drag a corner. onSizeChanged creates the rectangle on the
 * first non-empty layout and pulls it back inside on later resizes. onTouchEvent picks a mode on
 * ACTION_DOWN through hitTest and sends each move delta to moveBy or resizeBy, which clamp to the
 * view and the minimum side. Every layout and move reports rounded bounds to the listener, and a
 * listener set after layout gets the current bounds at once.
 */
package com.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * 裁剪框：盖在待裁剪的图片上，框外变暗。拖动框内移动，拖动四角改变大小。
 * 框每次变化（以及第一次布局时）通过 BoundsListener.onBoundsChanged(left, top, right, bottom)
 * 报告框在本视图内的像素坐标。框线和角标都画在框外，截屏裁剪时不会带进图片。
 */
public class PhotoCropView extends View {

    private static final int DIM_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    /**
     * Touch modes; NONE means the current gesture is ignored until the next ACTION_DOWN.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /**
     * Scaled by density: at density 3, corners react within 72 px, the frame stays at least 144 px
     * on each side and the corner marks are 48 px long.
     */
    private final float cornerTouch, minSize, cornerLength;
    private BoundsListener listener;
    /**
     * False until the first non-empty size; onDraw and setLocationListener wait for it.
     */
    private boolean laidOut;
    private int mode = NONE;
    /**
     * Last pointer position, so each move applies only the delta since the previous event.
     */
    private float lastX, lastY;

    public PhotoCropView(Context context) {
        this(context, null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerTouch = 24 * density;
        minSize = 48 * density;
        cornerLength = 16 * density;
        dimPaint.setColor(DIM_COLOR);
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        cornerPaint.setColor(FRAME_COLOR);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    /** 设置监听器；已布局时立即报告一次当前的框 */
    public void setLocationListener(BoundsListener listener) {
        this.listener = listener;
        if (laidOut) notifyBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Empty sizes are ignored, so the frame is never built from a zero-sized view.
        if (w <= 0 || h <= 0) return;
        if (!laidOut) {
            // 初始：居中的正方形，边长为短边的 70%
            float side = Math.min(w, h) * 0.7f;
            // For 1000 × 600 the side is 420 and the frame runs from (290, 90) to (710, 510).
            frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            laidOut = true;
        } else {
            // 尺寸变了：把框收进新的范围内
            frame.right = Math.min(frame.right, w);
            frame.bottom = Math.min(frame.bottom, h);
            // right was clamped first, so left is measured from the new right edge, kept at least
            // minSize (or the whole width if narrower) away, then floored at 0; top follows the
            // same rule.
            frame.left = Math.max(0, Math.min(frame.left, frame.right - Math.min(minSize, w)));
            frame.top = Math.max(0, Math.min(frame.top, frame.bottom - Math.min(minSize, h)));
        }
        notifyBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first layout because the frame is not set yet.
        if (!laidOut) return;
        int w = getWidth(), h = getHeight();
        // 框外四块变暗
        canvas.drawRect(0, 0, w, frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, w, h, dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
        // 框线画在框外侧
        float f = framePaint.getStrokeWidth() / 2;
        // Growing the stroke rectangle by half the stroke width keeps the whole line outside the
        // frame.
        canvas.drawRect(frame.left - f, frame.top - f, frame.right + f, frame.bottom + f, framePaint);
        float c = cornerPaint.getStrokeWidth() / 2;
        float l = frame.left - c, t = frame.top - c, r = frame.right + c, b = frame.bottom + c;
        // Eight segments as x0, y0, x1, y1, two per corner: one horizontal and one vertical leg of
        // cornerLength from the outset corner point.
        float[] corners = {
                l, t, l + cornerLength, t, l, t, l, t + cornerLength,
                r, t, r - cornerLength, t, r, t, r, t + cornerLength,
                l, b, l + cornerLength, b, l, b, l, b - cornerLength,
                r, b, r - cornerLength, b, r, b, r, b - cornerLength};
        canvas.drawLines(corners, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = hitTest(x, y);
                // Returning false for a touch outside the frame and corner zones leaves the
                // gesture to the views beneath.
                if (mode == NONE) return false;
                lastX = x;
                lastY = y;
                ViewParent parent = getParent();
                // Keeps a scrolling parent from taking over the drag once it has started on the
                // frame.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) return false;
                // Every corner mode goes to resizeBy, which reads mode to decide which edges move.
                if (mode == MOVE) moveBy(x - lastX, y - lastY);
                else resizeBy(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                notifyBounds();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture was being handled, then clears the mode for the
                // next one.
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
            default:
                // Other actions, such as an extra pointer, are consumed while dragging and ignored
                // otherwise.
                return mode != NONE;
        }
    }

    /** 四角优先，其次框内（移动），框外不处理 */
    private int hitTest(float x, float y) {
        // Each edge is tested within cornerTouch on one axis; a corner needs both, and the checks
        // run in the order below, so in a frame narrower than twice cornerTouch a touch near the
        // top resolves to LEFT_TOP before RIGHT_TOP.
        boolean nearLeft = Math.abs(x - frame.left) <= cornerTouch;
        boolean nearRight = Math.abs(x - frame.right) <= cornerTouch;
        boolean nearTop = Math.abs(y - frame.top) <= cornerTouch;
        boolean nearBottom = Math.abs(y - frame.bottom) <= cornerTouch;
        if (nearLeft && nearTop) return LEFT_TOP;
        if (nearRight && nearTop) return RIGHT_TOP;
        if (nearLeft && nearBottom) return LEFT_BOTTOM;
        if (nearRight && nearBottom) return RIGHT_BOTTOM;
        // Outside the corner zones, only points inside the frame start a move.
        return frame.contains(x, y) ? MOVE : NONE;
    }

    /** 平移，不出视图 */
    private void moveBy(float dx, float dy) {
        // The delta is clamped so left never goes below 0 and right never passes the width: left
        // 20 with dx -50 moves by only -20.
        dx = Math.max(-frame.left, Math.min(dx, getWidth() - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, getHeight() - frame.bottom));
        frame.offset(dx, dy);
    }

    /** 拖动一个角，保持最小边长且不出视图 */
    private void resizeBy(float dx, float dy) {
        // The minimum side is minSize unless the view is smaller; each moving edge is clamped
        // between the view edge and min away from the opposite edge, so the frame never inverts.
        float min = Math.min(minSize, Math.min(getWidth(), getHeight()));
        if (mode == LEFT_TOP || mode == LEFT_BOTTOM) {
            frame.left = clamp(frame.left + dx, 0, frame.right - min);
        } else {
            frame.right = clamp(frame.right + dx, frame.left + min, getWidth());
        }
        if (mode == LEFT_TOP || mode == RIGHT_TOP) {
            frame.top = clamp(frame.top + dy, 0, frame.bottom - min);
        } else {
            frame.bottom = clamp(frame.bottom + dy, frame.top + min, getHeight());
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** 报告框的 left、top、right、bottom（本视图坐标，px） */
    private void notifyBounds() {
        if (listener != null) {
            // Rounded to whole pixels, so small drags can report the same bounds more than once.
            listener.onBoundsChanged(Math.round(frame.left), Math.round(frame.top),
                    Math.round(frame.right), Math.round(frame.bottom));
        }
    }
}
