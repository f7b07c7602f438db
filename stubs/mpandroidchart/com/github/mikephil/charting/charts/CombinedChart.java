// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: bars and lines drawn in their colours in the given order, scaled
// between the x axis's and the left axis's minimum and maximum, with axis labels from the axes'
// formatters and the axes' limit lines. A tap selects the nearest entry by x among the data sets
// whose highlighting is on and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends Chart<CombinedData> {
    public enum DrawOrder { BAR, LINE }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private boolean highlightFullBarEnabled;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    /** Where data are drawn, and the x and left-axis values at its edges, from the last layout. */
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** All data sets are drawn against the left axis. */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public DrawOrder[] getDrawOrder() {
        return drawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    /** Bars here are never stacked, so whole-bar highlighting changes nothing; the flag is kept. */
    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Has no effect: there is no zoom here. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    protected List<? extends DataSet<?>> getDataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (mData.getBarData() != null) sets.addAll(mData.getBarData().getDataSets());
        if (mData.getLineData() != null) sets.addAll(mData.getLineData().getDataSets());
        return sets;
    }

    /** Sets the content area and the ranges from the axes and the data. */
    private void layoutChart() {
        RectF area = contentArea();
        float text = textPaint.getTextSize(), side = 3.5f * text;
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        // Labels outside the chart get a fixed side of 3.5 text sizes whatever their length,
        // unlike MPAndroidChart, which measures the widest label to size that offset.
        content.set(area.left + (labelsOutside(axisLeft) ? side : 0),
                area.top + (xLabels && !xBottom ? 1.5f * text : text / 2f),
                area.right - (labelsOutside(axisRight) ? side : 0),
                area.bottom - (xLabels && xBottom ? 1.5f * text : text / 2f));

        float dxMin = Float.MAX_VALUE, dxMax = -Float.MAX_VALUE, dyMin = Float.MAX_VALUE, dyMax = -Float.MAX_VALUE;
        BarData bars = mData.getBarData();
        if (bars != null) {
            float half = bars.getBarWidth() / 2f;
            for (BarDataSet set : bars.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    dxMin = Math.min(dxMin, e.getX() - half);
                    dxMax = Math.max(dxMax, e.getX() + half);
                    dyMin = Math.min(dyMin, Math.min(0f, e.getY()));
                    dyMax = Math.max(dyMax, Math.max(0f, e.getY()));
                }
            }
        }
        if (mData.getLineData() != null) {
            for (LineDataSet set : mData.getLineData().getDataSets()) {
                for (Entry e : set.getEntries()) {
                    dxMin = Math.min(dxMin, e.getX());
                    dxMax = Math.max(dxMax, e.getX());
                    dyMin = Math.min(dyMin, e.getY());
                    dyMax = Math.max(dyMax, e.getY());
                }
            }
        }
        if (dxMin > dxMax) {
            dxMin = dyMin = 0f;
            dxMax = dyMax = 1f;
        }
        xMin = xAxis.rangeMin(dxMin);
        xMax = Math.max(xAxis.rangeMax(dxMax), xMin + 1e-3f);
        yMin = axisLeft.rangeMin(dyMin);
        yMax = Math.max(axisLeft.rangeMax(dyMax), yMin + 1e-3f);
    }

    private static boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        layoutChart();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        float rMin = axisRight.rangeMin(yMin), rMax = Math.max(axisRight.rangeMax(yMax), rMin + 1e-3f);
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, yMin, yMax, true);
        drawYAxis(canvas, axisRight, rMin, rMax, false);

        canvas.save();
        canvas.clipRect(content);
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisLeft, yMin, yMax);
        if (axisRight.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisRight, rMin, rMax);
        // No value texts are drawn on bars or points here, while MPAndroidChart by default writes
        // each entry's value as long as the visible entries stay under the chart's maximum visible
        // count.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) drawBars(canvas);
            else drawLines(canvas);
        }
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisLeft, yMin, yMax);
        if (!axisRight.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisRight, rMin, rMax);
        canvas.restore();
    }

    /** Label values: exactly labelCount from min to max when forced, else at steps of whole granularity. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(axis.getLabelCount(), 2);
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) values.add(min + (max - min) * i / (count - 1));
            return values;
        }
        // Unlike MPAndroidChart, which first rounds the step to one significant digit, the step
        // here is the range over the label count cut down to a whole multiple of the granularity;
        // for 0 to 7 with 6 labels and granularity 1, 7/6 becomes 1 and the labels run 0, 1, … 7.
        float step = (max - min) / count, g = axis.getGranularity();
        if (g > 0) step = Math.max(g, (float) Math.floor(step / g) * g);
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step * 1e-3f; v += step) values.add(v);
        return values;
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        for (float v : labelValues(xAxis, xMin, xMax)) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = bottom ? edge + 1.2f * textPaint.getTextSize() : edge - 0.4f * textPaint.getTextSize();
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(v, xAxis), x, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, edge, content.right, edge, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float min, float max, boolean left) {
        if (!axis.isEnabled()) return;
        float edge = left ? content.left : content.right;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float gap = 3 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        textPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        textPaint.setColor(Color.DKGRAY);
        for (float v : labelValues(axis, min, max)) {
            float y = py(v, min, max);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left == inside ? edge + gap : edge - gap;
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, float min, float max) {
        for (LimitLine line : axis.getLimitLines()) {
            float y = py(line.getLimit(), min, max);
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setColor(line.getLineColor());
                canvas.drawText(line.getLabel(), content.right, y - 2 * density, textPaint);
            }
        }
    }

    private void drawBars(Canvas canvas) {
        BarData bars = mData.getBarData();
        if (bars == null) return;
        float half = bars.getBarWidth() / 2f, base = py(Math.max(yMin, Math.min(yMax, 0f)), yMin, yMax);
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : bars.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = px(e.getX() - half), right = px(e.getX() + half), top = py(e.getY(), yMin, yMax);
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
            }
        }
    }

    private void drawLines(Canvas canvas) {
        LineData lines = mData.getLineData();
        if (lines == null) return;
        for (LineDataSet set : lines.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = px(entries.get(i).getX()), y = py(entries.get(i).getY(), yMin, yMax);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = px(e.getX()), y = py(e.getY(), yMin, yMax);
                paint.setColor(set.getCircleColor());
                // Circles here always have a 4 dp radius and a 2 dp hole, whatever the data set's
                // circle settings; MPAndroidChart reads the set's circle and hole radius, which
                // default to those sizes.
                canvas.drawCircle(x, y, 4 * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, 2 * density, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return super.onTouchEvent(event);
        // Only the lifted finger is acted on: there is no drag, no zoom and no highlight drawn on
        // the chart, unlike MPAndroidChart, which also pans, pinch-zooms and marks the selected
        // value.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            selectNearest(event.getX());
        }
        return true;
    }

    /** Tells the listener the entry nearest by x to the touched point, or that nothing was selected. */
    private void selectNearest(float touchX) {
        layoutChart();
        float x = content.width() > 0 ? xMin + (touchX - content.left) / content.width() * (xMax - xMin) : touchX;
        Entry best = null;
        int bestSet = -1;
        for (DrawOrder order : drawOrder) {
            ChartData<?> data = order == DrawOrder.BAR ? mData.getBarData() : mData.getLineData();
            if (data == null) continue;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                DataSet<? extends Entry> set = data.getDataSets().get(i);
                if (!set.isHighlightEnabled()) continue;
                for (Entry e : set.getEntries()) {
                    // The nearest entry is chosen by x distance alone, with the first one found
                    // winning a tie and no distance limit; MPAndroidChart also weighs the y
                    // distance to the touch and ignores touches too far from any value.
                    if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                        best = e;
                        bestSet = i;
                    }
                }
            }
        }
        if (selectionListener == null) return;
        // A tap always reports the nearest entry, even the one already selected, while
        // MPAndroidChart clears the selection and calls onNothingSelected when the same value is
        // tapped again.
        if (best == null) selectionListener.onNothingSelected();
        else selectionListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
    }
}
