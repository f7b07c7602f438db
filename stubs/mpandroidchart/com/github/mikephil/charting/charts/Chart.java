// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: a View that keeps its data, draws it on invalidate() (or a "no data"
// text), with a description switch, a legend row of the labelled data sets, touch and a listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T> extends View {
    protected T mData;
    protected boolean touchEnabled = true;
    protected OnChartValueSelectedListener selectionListener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public T getData() {
        return mData;
    }

    /** Keeps the data; it is drawn on the next invalidate(). */
    public void setData(T data) {
        mData = data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** No animation here: the data are drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The data sets the legend may name. */
    protected abstract List<? extends DataSet<?>> getDataSets();

    /** Draws the data inside contentArea(). */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.DKGRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawData(canvas);
        // The Description is kept but never drawn in this stub, unlike MPAndroidChart, which draws
        // its text at the lower right of the chart while it is enabled.
        drawLegend(canvas);
    }

    /** The view less its padding and the legend row. */
    protected RectF contentArea() {
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float row = legendRowHeight();
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) area.top += row;
        else area.bottom -= row;
        return area;
    }

    private List<DataSet<?>> legendSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (mData != null && legend.isEnabled()) {
            for (DataSet<?> set : getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) sets.add(set);
            }
        }
        return sets;
    }

    private float legendRowHeight() {
        return legendSets().isEmpty() ? 0f : textPaint.getTextSize() * 2;
    }

    private void drawLegend(Canvas canvas) {
        List<DataSet<?>> sets = legendSets();
        if (sets.isEmpty()) return;
        float form = legend.getFormSize() * density, gap = 4 * density, space = legend.getXEntrySpace() * density;
        float width = 0;
        for (DataSet<?> set : sets) width += form + gap + textPaint.measureText(set.getLabel()) + space;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case LEFT: x = getPaddingLeft(); break;
            case RIGHT: x = getWidth() - getPaddingRight() - width; break;
            default: x = (getWidth() - width) / 2f;
        }
        float half = legendRowHeight() / 2f;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + half : getHeight() - getPaddingBottom() - half;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        for (DataSet<?> set : sets) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - form / 2f, x + form, y + form / 2f, paint);
            x += form + gap;
            canvas.drawText(set.getLabel(), x, y + textPaint.getTextSize() / 3f, textPaint);
            x += textPaint.measureText(set.getLabel()) + space;
        }
    }
}
