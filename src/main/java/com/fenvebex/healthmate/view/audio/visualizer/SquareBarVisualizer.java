/*
 * Draws audio data as columns of stacked filled squares across the view. onDraw uses the bytes and
 * paint from BaseVisualizer, samples one byte per column, turns that byte into a height, and
 * stacks squares up to that height before the base draw.
 */
package com.fenvebex.healthmate.view.audio.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenvebex.healthmate.view.audio.BaseVisualizer;

public class SquareBarVisualizer extends BaseVisualizer {
    private float density = 16;
    private int gap;

    public SquareBarVisualizer(Context context) {
        super(context);
    }

    public SquareBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareBarVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        density = 16;
        gap = 2;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 그래프 막대 개수 설정
     *
     * @param density 최소 16, 최대 256
     */
    public void setDensity(float density) {
        this.density = density;

        // Out-of-range values are clamped, so 10 becomes 16 and 300 becomes 256.
        if (this.density > 256) this.density = 256;
        else if (this.density < 16) this.density = 16;
    }

    /**
     * 그래프 막대 간격 설정
     *
     * @param gap 기본 2
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bytes == null) {
            return;
        }

        // A width of 480 at density 16 gives 30-px columns; the stroke is gap pixels narrower,
        // which leaves space between them.
        float barWidth = getWidth() / density;
        float div = bytes.length / density;
        paint.setStrokeWidth(barWidth - gap);
        for (int i = 0; i < density; i++) {
            int bytePosition = (int) Math.ceil(i * div);
            // Byte 0 gives (byte)128 = -128, so top is 0 and the column fills the height; byte 127
            // gives -1, so the column is only height/128 tall.
            int top = getHeight() + ((byte) (Math.abs(bytes[bytePosition]) + 128)) * getHeight() / 128;
            int totalBarNum = Math.abs(getHeight() - top);
            int barNum = 0;
            // j is an int, so each step adds barWidth truncated (at least 1); one square is drawn
            // per barWidth of bar height, plus one more.
            for (int j = 0; j < totalBarNum + 1; j += Math.max(1F, barWidth)) {
                // Each square is a vertical line barWidth minus half the gap long, placed barWidth
                // plus half the gap above the previous one.
                canvas.drawLine(barWidth * i + barWidth / 2, getHeight() - (barNum * ((gap / 2.0F) + barWidth)), barWidth * i + barWidth / 2, getHeight() - (barWidth - (gap / 2.0F) + barNum * ((gap / 2.0F) + barWidth)), paint);
                barNum++;
            }
        }
        super.onDraw(canvas);
    }
}
