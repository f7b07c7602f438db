// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: the bars of a chart and their width in x units.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        super(Arrays.asList(sets));
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
