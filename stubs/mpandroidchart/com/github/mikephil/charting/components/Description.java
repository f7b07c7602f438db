// Stand-in for MPAndroidChart (com.github.mikephil.charting), a library no registry here serves.
// Only what the app calls: the description, which the app only switches off (it has no text here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
