package com.fenvebex.healthmate.view.audio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the audio visualizers: one paint in the visualizer's colour, and init() for the
 * subclass to set it up, called from every constructor.
 */
public abstract class BaseVisualizer extends View {
    protected byte[] bytes;
    protected Paint paint;
    protected int color = Color.WHITE;

    public BaseVisualizer(Context context) {
        super(context);
        setUp();
    }

    public BaseVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public BaseVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        init();
    }

    protected abstract void init();

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        postInvalidate();
    }
}
