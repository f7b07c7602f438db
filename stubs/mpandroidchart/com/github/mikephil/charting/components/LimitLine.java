// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: a horizontal line at a value of an axis, its colour, width (dp) and dashes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine {
    private final float limit;
    private final String label;
    private int lineColor = Color.rgb(237, 91, 91);
    private float lineWidth = 2f;
    private DashPathEffect dashPathEffect;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Null for a solid line. */
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
