// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: a bar at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
