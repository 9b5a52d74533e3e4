/*
 * Draws and drives a ruler-style integer picker. The setters clamp and redraw without telling the
 * listener. Touches turn horizontal drag distance into whole-tick steps, and onDraw paints only
 * the ticks near the current value. In each gesture the listener gets onScrollStart, then onScroll
 * for each changed value, then onScrollEnd.
 */
package com.example.instatag.PhotoCollage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler slider for a whole number within a range (the collage editors' padding, corner
 * and line size). The ruler moves under a fixed centre mark, one tick per unit; dragging it reports
 * the new value to the ScrollingListener.
 */
public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    /**
     * The default range is -45 to 45 until setDegreeRange replaces it.
     */
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees = 0;
    private ScrollingListener scrollingListener;
    private float lastX;
    /**
     * Drag distance left over that is smaller than one tick. It is kept between move events, so a
     * slow drag still adds up to steps.
     */
    private float dragged;
    /**
     * One tick per unit, 8 dp apart: 16 px at density 2.
     */
    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.DKGRAY);
        markPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows degrees, held within the range; the listener is not told. */
    public void setCurrentDegrees(int degrees) {
        // Clamped into the range: with 0 to 40, a call with 55 shows 40.
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    /** Sets the range and brings the current value into it. */
    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        // If min is above max, the clamp leaves the value at min.
        setCurrentDegrees(currentDegrees);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float bottom = getHeight();
        float tickTop = bottom * 0.55f;
        // Ticks for every value in range that fits on screen; every fifth is longer
        int visible = (int) (centreX / tickSpacing) + 1;
        for (int value = Math.max(minDegrees, currentDegrees - visible); value <= Math.min(maxDegrees, currentDegrees + visible); value++) {
            float x = centreX + (value - currentDegrees) * tickSpacing;
            // Multiples of five, including 0 and negative ones such as -5, start 15% of the height
            // higher.
            float top = value % 5 == 0 ? tickTop - bottom * 0.15f : tickTop;
            canvas.drawLine(x, top, x, bottom, tickPaint);
        }
        // The fixed centre mark is taller than any tick, and the value is printed above it.
        canvas.drawLine(centreX, bottom * 0.35f, centreX, bottom, markPaint);
        canvas.drawText(String.valueOf(currentDegrees), centreX, bottom * 0.3f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Leftover drag from an earlier gesture is cleared so it cannot add a step.
                dragged = 0;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the ruler left, bringing higher values under the mark
                dragged += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero. With 16 px spacing, a 40 px drag gives 2 steps
                // and leaves 8; a -20 px drag gives -1 and leaves -4.
                int steps = (int) (dragged / tickSpacing);
                if (steps != 0) {
                    dragged -= steps * tickSpacing;
                    // At either end of the range, surplus steps are dropped, and no onScroll is
                    // sent when the value stays the same.
                    int degrees = Math.max(minDegrees, Math.min(maxDegrees, currentDegrees + steps));
                    if (degrees != currentDegrees) {
                        currentDegrees = degrees;
                        invalidate();
                        if (scrollingListener != null) {
                            scrollingListener.onScroll(currentDegrees);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                // Other actions, such as a second finger going down, go to the default View
                // handling.
                return super.onTouchEvent(event);
        }
    }
}
