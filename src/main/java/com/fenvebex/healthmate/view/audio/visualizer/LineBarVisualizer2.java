/*
 * Holds a bounded list of levels that add appends to from any thread and onDraw reads on the UI
 * thread; both lock the list. The running flag only decides whether add requests a redraw.
 */
package com.fenvebex.healthmate.view.audio.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenvebex.healthmate.view.audio.BaseVisualizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling bar graph: each add(level) appends a bar of meteringLevelBarWidth at the right edge,
 * centred on the middle line, level times the view's height tall; older bars move left and drop
 * off. add may be called from any thread; the view redraws between start() and stop().
 */
public class LineBarVisualizer2 extends BaseVisualizer {
    /**
     * Upper bound on stored bars, and the limit used before the view has a width.
     */
    private static final int MAX_BARS = 4096;

    private final List<Float> levels = new ArrayList<>();
    private float meteringLevelBarWidth = 1f;
    /**
     * volatile because start, stop and add may run on different threads.
     */
    private volatile boolean running;

    public LineBarVisualizer2(Context context) {
        super(context);
    }

    public LineBarVisualizer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBarVisualizer2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        paint.setStyle(Paint.Style.FILL);
        // Called from the base constructor before this class's fields are initialised, so it
        // touches only the base's paint and color.
        paint.setColor(color);
    }

    public float getMeteringLevelBarWidth() {
        return meteringLevelBarWidth;
    }

    public void setMeteringLevelBarWidth(float meteringLevelBarWidth) {
        this.meteringLevelBarWidth = meteringLevelBarWidth;
    }

    public void start() {
        running = true;
        postInvalidate();
    }

    public void stop() {
        running = false;
    }

    public void clear() {
        synchronized (levels) {
            levels.clear();
        }
        postInvalidate();
    }

    public void add(float level) {
        synchronized (levels) {
            levels.add(level);
            // Keeps the bars that fit across the view plus one partly hidden bar. For example,
            // width 300 with bar width 2 keeps 151 bars, and the oldest are dropped from the
            // front.
            int max = getWidth() > 0 && meteringLevelBarWidth > 0
                    ? (int) (getWidth() / meteringLevelBarWidth) + 1 : MAX_BARS;
            while (levels.size() > Math.min(max, MAX_BARS)) levels.remove(0);
        }
        // While stopped, levels are still recorded but no redraw is requested.
        if (running) postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = meteringLevelBarWidth > 0 ? meteringLevelBarWidth : 1f;
        // Bars wider than 2 pixels get a 1-pixel gap on their left.
        float gap = barWidth > 2 ? 1f : 0f;
        float height = getHeight();
        float centre = height / 2f;
        float right = getWidth();
        synchronized (levels) {
            // Draws from the newest bar at the right edge leftward until x passes 0. Each level's
            // magnitude is capped at 1; for example, level 0.5 at height 100 spans 25 to 75.
            for (int i = levels.size() - 1; i >= 0 && right > 0; i--) {
                float half = Math.min(Math.abs(levels.get(i)), 1f) * height / 2f;
                canvas.drawRect(right - barWidth + gap, centre - half, right, centre + half, paint);
                right -= barWidth;
            }
        }
    }
}
