// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: a pie of the data set's slices, each its share of the total in its
// colour, starting at 12 o'clock, with an optional centre hole (radius in percent of the pie's).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {
    private boolean rotationEnabled = true;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** There is no turning by touch here; the flag is only kept. */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected List<? extends DataSet<?>> getDataSets() {
        return mData.getDataSets();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF area = contentArea();
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (mData.getDataSets().isEmpty() || radius <= 0) return;
        PieDataSet set = mData.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry e : entries) total += e.getValue();
        if (total <= 0) return;

        float cx = area.centerX(), cy = area.centerY();
        RectF pie = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(pie, angle, sweep, true, paint);
            angle += sweep;
        }
        // No translucent ring is drawn around the hole here, unlike MPAndroidChart, which by
        // default draws one out to 55 percent of the radius.
        float hole = drawHoleEnabled ? radius * holeRadius / 100f : 0f;
        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        if (set.getValueTextSize() <= 0) return;
        textPaint.setTextSize(set.getValueTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        angle = 270f;
        // Only the values are written on the slices; MPAndroidChart by default also writes each
        // entry's label there.
        for (PieEntry e : entries) {
            float sweep = e.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float r = (radius + hole) / 2f;
            String text = usePercentValues
                    ? String.format(Locale.US, "%.1f %%", e.getValue() / total * 100f) : String.valueOf(e.getValue());
            canvas.drawText(text, cx + (float) (r * Math.cos(middle)), cy + (float) (r * Math.sin(middle)), textPaint);
            angle += sweep;
        }
        textPaint.setTextSize(10 * density);
    }
}
