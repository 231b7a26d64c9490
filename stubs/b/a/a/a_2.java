/*
 * A stand-in for the obfuscated custom-toast class b.a.a.a_2 of an outside library, written for
 * this app. The class and method names stay as they are because com.platform.view.ToastUtil calls
 * them so: a(String) text, b(int) text colour, c(int) background colour, d(int) border colour,
 * a(int) offset from the top in px, a() show, b() hide (fade out), c() remove at once.
 */
package b.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A message box shown above the current activity's content (added to its decor view) until b() or
 * c() takes it away. Without an activity behind the context it falls back to a plain Toast.
 */
public class a_2 {

    private final Context context;
    private String text = "";
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int borderColor = Color.GRAY;
    private int topOffset;
    private TextView view;
    private Toast fallback;

    public a_2(Context context) {
        this.context = context;
    }

    /** Text to show. */
    public a_2 a(String text) {
        this.text = text == null ? "" : text;
        if (view != null) view.setText(this.text);
        return this;
    }

    /** Text colour. */
    public a_2 b(int color) {
        textColor = color;
        return this;
    }

    /** Background colour. */
    public a_2 c(int color) {
        backgroundColor = color;
        return this;
    }

    /** Border colour. */
    public a_2 d(int color) {
        borderColor = color;
        return this;
    }

    /** Vertical offset in px from the top of the window. */
    public a_2 a(int offsetPx) {
        topOffset = offsetPx;
        return this;
    }

    /** Shows the box; a second call while it is showing does nothing. */
    public void a() {
        if (view != null || fallback != null) return;
        float density = context.getResources().getDisplayMetrics().density;
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setGravity(Gravity.CENTER);
        label.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(6 * density);
        background.setStroke(Math.max(1, (int) density), borderColor);
        label.setBackground(background);

        Activity activity = findActivity(context);
        View decor = activity == null || activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (decor instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = topOffset;
            ((FrameLayout) decor).addView(label, params);
            view = label;
        } else {
            fallback = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            fallback.setView(label);
            fallback.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
            fallback.setDuration(Toast.LENGTH_LONG);
            fallback.show();
        }
    }

    /** Hides the box with a short fade, then removes it. */
    public void b() {
        final TextView shown = view;
        if (shown == null) {
            c();
            return;
        }
        view = null;
        shown.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                detach(shown);
            }
        });
    }

    /** Removes the box at once. */
    public void c() {
        if (view != null) {
            detach(view);
            view = null;
        }
        if (fallback != null) {
            fallback.cancel();
            fallback = null;
        }
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
