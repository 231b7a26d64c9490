/*
 * Custom view that draws a centre circle or portrait bitmap ringed by nine round buttons, puts a
 * count badge on the MESSAGE button, and turns taps into listener calls. onSizeChanged works out
 * the geometry once per size, and onDraw, performClickAt and itemCenter read it. loadLabels picks
 * the item set from the view tag lazily, before drawing or hit testing. Rotation has two stages:
 * setOffsetDegrees adds a drag delta to baseOffset, resetTouch commits the current angle, and
 * resetOffset animates back to zero. The angle survives recreation through SavedState.
 */
package com.platform.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.platform.capacity.R;

/**
 * 圆形菜单：中间是头像（未设置时画一个圆），周围一圈是菜单项，MESSAGE 项带未读角标。
 * 触摸由宿主的 OnTouchListener 处理，宿主再调用 setOffsetDegrees、performClickAt、resetTouch。
 * android:tag="sup" 时用供应商的菜单文字，否则用采购商的。
 */
public class CircleMenu extends View {

    /** 采购商菜单项，从正上方起顺时针排列 */
    private static final CircleMenuItem[] NEED_ITEMS = {
            CircleMenuItem.MESSAGE, CircleMenuItem.NEW_ORDER, CircleMenuItem.MY_ORDER,
            CircleMenuItem.WAIT_ORDER, CircleMenuItem.SEND_ORDER, CircleMenuItem.ACCOUNT,
            CircleMenuItem.KEFU, CircleMenuItem.SET, CircleMenuItem.APP_INFO};
    /** 与 NEED_ITEMS 一一对应：字符串资源 id 或文字 */
    private static final Object[] NEED_LABELS = {"消息", "发布询价", R.string.menu_my_orders,
            R.string.menu_pay_orders, R.string.menu_product_orders, R.string.menu_user_center,
            R.string.menu_service, R.string.menu_settings, R.string.menu_version};
    /** 供应商菜单项（SupportMain 给这些值另派了用途） */
    private static final CircleMenuItem[] SUP_ITEMS = {
            CircleMenuItem.MESSAGE, CircleMenuItem.SEND_ORDER, CircleMenuItem.WAIT_ORDER,
            CircleMenuItem.SET, CircleMenuItem.ACCOUNT, CircleMenuItem.KEFU,
            CircleMenuItem.MY_ORDER, CircleMenuItem.NEW_ORDER, CircleMenuItem.APP_INFO};
    /**
     * Must match SUP_ITEMS in length and order, because onDraw indexes items and labels with the
     * same i.
     */
    private static final Object[] SUP_LABELS = {"消息", "样品报价", "打样任务", "竞标任务", "生产竞拍",
            R.string.menu_product_orders, R.string.menu_service, R.string.menu_settings,
            R.string.menu_version};

    /**
     * Opaque ARGB colours for the buttons, the empty centre circle and the unread badge.
     */
    private static final int ITEM_COLOR = 0xFF2A8FD8, LOGO_COLOR = 0xFFDDE6EE, BADGE_COLOR = 0xFFE53935;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF logoRect = new RectF();
    /**
     * Scratch output of itemCenter that each call overwrites, so callers read both coordinates
     * before the next call.
     */
    private final float[] point = new float[2];
    /** 头像的标称半径（未布局时 getLogoWidth 用它） */
    private final float logoRadius;

    private CircleMenuListener listener;
    private Bitmap portrait;
    private int messageCount;
    private CircleMenuItem[] items;
    private String[] labels;
    /**
     * All set in onSizeChanged and zero before the first layout, so a hit test before layout only
     * matches the exact point (0, 0).
     */
    private float centerX, centerY, ringRadius, itemRadius, drawnLogoRadius;
    /** 当前旋转角度；baseOffset 是上一次拖动结束时的角度 */
    private float offset, baseOffset;
    private ValueAnimator resetAnimator;

    public CircleMenu(Context context) {
        this(context, null);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 36 dp in pixels: at density 2 this is 72 px, so getLogoWidth reports 144 before layout.
        logoRadius = 36 * getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMenuListener(CircleMenuListener listener) {
        this.listener = listener;
    }

    /** 中间头像的直径（px） */
    public int getLogoWidth() {
        // Prefers the laid-out radius, which onSizeChanged may have shrunk below logoRadius so the
        // logo fits inside the ring.
        return Math.round(2 * (drawnLogoRadius > 0 ? drawnLogoRadius : logoRadius));
    }

    /** 旋转菜单圈：角度相对于上一次拖动结束时的位置 */
    public void setOffsetDegrees(int degrees) {
        // Stops a running reset animation so its updates do not overwrite the dragged angle.
        if (resetAnimator != null) resetAnimator.cancel();
        // 折算到 [-180, 180)，复位时走近的一边
        offset = ((baseOffset + degrees) % 360 + 540) % 360 - 180;
        // Example of the wrap above: baseOffset 170 and degrees 30 give 200 % 360 = 200, plus 540
        // is 740, % 360 is 20, minus 180 is -160; the +540 keeps the second % operand positive,
        // since Java's % keeps the dividend's sign.
        invalidate();
    }

    /** 转回初始位置（带动画） */
    public void resetOffset() {
        if (resetAnimator != null) resetAnimator.cancel();
        // The next drag counts from zero no matter where the animation currently is.
        baseOffset = 0;
        if (offset == 0) return;
        // Animates the angle straight to 0 over 250 ms; offset always lies in [-180, 180), so the
        // ring never turns back more than half a circle.
        resetAnimator = ValueAnimator.ofFloat(offset, 0f).setDuration(250);
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only offset moves here; baseOffset is already 0, so a drag that starts
                // mid-animation cancels it and measures from zero.
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        resetAnimator.start();
    }

    /** 一次拖动结束：保留当前角度，下一次拖动从这里开始 */
    public void resetTouch() {
        // Call at the end of every drag; without it the next setOffsetDegrees measures from the
        // earlier start angle and the ring jumps back.
        baseOffset = offset;
    }

    /** 设置 MESSAGE 项上的未读数 */
    public void setMessageCount(int count) {
        // Negative counts are clamped to 0, which hides the badge.
        messageCount = Math.max(0, count);
        invalidate();
    }

    /** 清除未读角标 */
    public void clearMessageCount() {
        setMessageCount(0);
    }

    /** 设置中间的圆形头像（圆形的正方形图）；null 时画普通圆 */
    public void setPortraitBitmap(Bitmap bitmap) {
        // The bitmap is only referenced; onDraw skips it once it is recycled and draws the plain
        // circle instead.
        portrait = bitmap;
        invalidate();
    }

    /** 页面销毁时调用：停止动画，放开头像和监听器 */
    public void release() {
        // After this the view still draws, with the plain centre circle, and taps reach no
        // listener.
        if (resetAnimator != null) resetAnimator.cancel();
        portrait = null;
        listener = null;
    }

    /** 按视图内坐标命中测试：头像 → onMenuClosed，MESSAGE → onMenuOpened，其他 → onItemClicked */
    public boolean performClickAt(int x, int y) {
        // The centre is tested first, so a tap inside the portrait never reaches a ring button
        // even where they overlap.
        if (Math.hypot(x - centerX, y - centerY) <= drawnLogoRadius) {
            if (listener != null) listener.onMenuClosed();
            return true;
        }
        // Makes items match the current tag even if no draw has run since the tag changed.
        loadLabels();
        for (int i = 0; i < items.length; i++) {
            // itemCenter returns the shared point array, so p is read in full before the next
            // iteration overwrites it.
            float[] p = itemCenter(i);
            if (Math.hypot(x - p[0], y - p[1]) <= itemRadius) {
                if (listener != null) {
                    if (items[i] == CircleMenuItem.MESSAGE) listener.onMenuOpened();
                    else listener.onItemClicked(items[i]);
                }
                // A hit is reported as handled even when no listener is set.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int cw = w - getPaddingLeft() - getPaddingRight();
        int ch = h - getPaddingTop() - getPaddingBottom();
        float half = Math.max(0, Math.min(cw, ch)) / 2f;
        centerX = getPaddingLeft() + cw / 2f;
        centerY = getPaddingTop() + ch / 2f;
        // 9 项均分一圈时，项半径取半边长的 0.2 可保证相邻两项不重叠
        itemRadius = half * 0.2f;
        // Worked numbers: a 400 px square with no padding gives half 200, itemRadius 40 and
        // ringRadius 200 - 44 = 156, so the outer button edge reaches 196 and stays inside;
        // drawnLogoRadius is then min(logoRadius, 156 - 48 = 108).
        ringRadius = Math.max(0, half - itemRadius * 1.1f);
        drawnLogoRadius = Math.max(0, Math.min(logoRadius, ringRadius - itemRadius * 1.2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        loadLabels();
        // 中间：头像（调用方已裁成圆形的正方形图）或普通圆
        if (portrait != null && !portrait.isRecycled()) {
            // The bitmap is scaled into a square of side 2r around the centre; the null source
            // rectangle means the whole bitmap is used.
            float r = drawnLogoRadius;
            logoRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
            canvas.drawBitmap(portrait, null, logoRect, bitmapPaint);
        } else {
            fillPaint.setColor(LOGO_COLOR);
            canvas.drawCircle(centerX, centerY, drawnLogoRadius, fillPaint);
        }
        // 菜单项
        for (int i = 0; i < items.length; i++) {
            float[] p = itemCenter(i);
            float x = p[0], y = p[1];
            fillPaint.setColor(ITEM_COLOR);
            canvas.drawCircle(x, y, itemRadius, fillPaint);
            // Label size is 0.42 of the button radius, and drawText shrinks it until the width
            // fits 1.7 radii.
            drawText(canvas, labels[i], x, y, itemRadius * 0.42f, itemRadius * 1.7f, Color.WHITE);
            if (items[i] == CircleMenuItem.MESSAGE && messageCount > 0) {
                // The badge centre sits 0.7 radius right of and above the button centre, with
                // radius 0.4, so it overlaps the button's top-right edge.
                float bx = x + itemRadius * 0.7f, by = y - itemRadius * 0.7f, br = itemRadius * 0.4f;
                fillPaint.setColor(BADGE_COLOR);
                canvas.drawCircle(bx, by, br, fillPaint);
                // Counts above 99 show as 99+; a count of 0 never reaches this line.
                String count = messageCount > 99 ? "99+" : String.valueOf(messageCount);
                drawText(canvas, count, bx, by, br, br * 1.7f, Color.WHITE);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only offset is stored; baseOffset is rebuilt from it on restore.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.offset = offset;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
            // Both get the saved angle, so the next drag continues from it rather than from zero.
            offset = baseOffset = ((SavedState) state).offset;
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /** 文字居中画在 (x, y)，太宽时缩小字号 */
    private void drawText(Canvas canvas, String text, float x, float y, float size, float maxWidth, int color) {
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        float width = textPaint.measureText(text);
        // Scales the size linearly: text measuring 80 px against a 68 px limit at size 17 becomes
        // 17 × 68 / 80 = 14.45.
        if (width > maxWidth) textPaint.setTextSize(size * maxWidth / width);
        // ascent is negative, so subtracting half of ascent + descent moves the baseline down
        // until the glyph box is centred on y.
        float baseline = y - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, x, baseline, textPaint);
    }

    /** 按 tag 选择角色的菜单项和文字（角色变了才重新取） */
    private void loadLabels() {
        boolean sup = "sup".equals(getTag());
        // Compares by array identity, so the cached labels stay while the role is unchanged and
        // are rebuilt once the tag flips.
        if (labels != null && items == (sup ? SUP_ITEMS : NEED_ITEMS)) return;
        items = sup ? SUP_ITEMS : NEED_ITEMS;
        Object[] source = sup ? SUP_LABELS : NEED_LABELS;
        labels = new String[source.length];
        for (int i = 0; i < source.length; i++) {
            Object label = source[i];
            // Integer entries are resource ids resolved now; every other entry is cast to String
            // and would throw ClassCastException if it were not one.
            labels[i] = label instanceof Integer ? getResources().getString((Integer) label) : (String) label;
        }
    }

    /** 第 index 项的圆心：从正上方起顺时针均分，再加上旋转角度 */
    private float[] itemCenter(int index) {
        // The -90 puts item 0 straight up; with nine items each step is 40 degrees, so item 2 at
        // zero offset lies at -10 degrees, and because screen y grows downward a positive offset
        // turns the ring clockwise.
        double a = Math.toRadians(-90 + index * 360f / items.length + offset);
        point[0] = centerX + (float) (ringRadius * Math.cos(a));
        point[1] = centerY + (float) (ringRadius * Math.sin(a));
        return point;
    }

    /** 保存旋转角度 */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Android reads this static field to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new CircleMenuSavedStateCreator();
        float offset;

        public SavedState(Parcel source) {
            super(source);
            // Must read in the order writeToParcel writes: super state first, then the float.
            offset = source.readFloat();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(offset);
        }
    }
}
