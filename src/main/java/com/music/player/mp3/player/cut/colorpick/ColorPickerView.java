/*
 * Draws and edits a colour in HSV terms. setColor splits a colour into hue, saturation, value and
 * alpha; onDraw paints the saturation/value square for the current hue and a vertical hue bar,
 * with a marker on each. onTouchEvent maps a touch in either region back to HSV, rebuilds the
 * colour with the stored alpha and tells the listener. Both drawing and touch handling call
 * layoutRects first, so they always share the geometry of the view's current size.
 */
package com.music.player.mp3.player.cut.colorpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour view of ColorPickerDialog: a saturation/value square for the hue picked on the bar
 * beside it. Each touch reports the colour, keeping the alpha of the colour last set.
 */
public class ColorPickerView extends View {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    /**
     * The colour as set or picked; kept as given, so a typed colour is not rounded through HSV.
     */
    private int color = Color.BLACK;
    private float hue, sat, val;
    private int alpha = 0xff;
    /**
     * 0 none, 1 the square, 2 the hue bar: the part the touch began on.
     */
    private int tracking = 0;
    private OnColorChangedListener listener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public ColorPickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    /**
     * callback true reports the colour to the listener as a touch does.
     */
    public void setColor(int color, boolean callback) {
        this.color = color;
        float[] hsv = new float[3];
        // colorToHSV fills hue in 0..360 and saturation and value in 0..1.
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        // HSV carries no alpha, so it is kept apart and reused for every colour a touch builds.
        alpha = Color.alpha(color);
        if (callback && listener != null) {
            listener.onColorChanged(color);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers, or 300 dp when unconstrained; height is 220 dp,
        // cut down to the parent's limit when there is one.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (220 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private void layoutRects() {
        // An 8 dp margin, a 30 dp hue bar and a 10 dp gap; the square takes the rest of the width.
        // At width 600 px and density 2 the square spans 16 to 504 px and the bar 524 to 584 px.
        float pad = 8 * density, bar = 30 * density, space = 10 * density;
        float bottom = getHeight() - pad;
        satValRect.set(pad, pad, getWidth() - pad - bar - space, bottom);
        hueRect.set(getWidth() - pad - bar, pad, getWidth() - pad, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutRects();
        RectF r = satValRect;
        // A vertical white-to-black gradient multiplied by a horizontal white-to-pure-hue one: top
        // left is white, top right the pure hue, the bottom edge black.
        Shader value = new LinearGradient(r.left, r.top, r.left, r.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(r.left, r.top, r.right, r.top, Color.WHITE,
                Color.HSVToColor(new float[]{hue, 1f, 1f}), Shader.TileMode.CLAMP);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(r, paint);
        // Red at the top (360) down through the hues to red again (0).
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // i = 0 gives 360 (red), i = 3 gives 180 (cyan), i = 6 gives 0 (red again).
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        // The circle sits saturation across and one minus value down, so full value is at the top.
        canvas.drawCircle(r.left + sat * r.width(), r.top + (1f - val) * r.height(), 6 * density, paint);
        float y = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, y - density, hueRect.right, y + density, paint);
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutRects();
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The region is chosen only on the down event; later moves keep editing it even
            // outside its bounds, with clamp holding the result to 0..1.
            tracking = satValRect.contains(x, y) ? 1 : hueRect.contains(x, y) ? 2 : 0;
        }
        if (tracking == 0) {
            // A gesture that began outside both regions gets the default handling.
            return super.onTouchEvent(event);
        }
        if (tracking == 1) {
            sat = clamp((x - satValRect.left) / satValRect.width());
            val = 1f - clamp((y - satValRect.top) / satValRect.height());
        } else {
            // A touch a quarter of the way down the bar gives hue 270.
            hue = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
        }
        // Rebuilt from HSV, so the exact colour passed to setColor is replaced once the user
        // touches.
        color = Color.HSVToColor(alpha, new float[]{hue, sat, val});
        if (listener != null) {
            listener.onColorChanged(color);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cleared when the gesture ends so the next down picks its region afresh.
            tracking = 0;
        }
        invalidate();
        return true;
    }
}
