package com.fenvebex.healthmate.model

import android.graphics.Color

// Bar colour of the visualizer on the measuring screens (white, like their rings) and on the
// result screens (the app's blue, like their rings)
val visualizerColorByMeasuring: Int = Color.argb(255, 255, 255, 255)
val visualizerColorByMeasureResult: Int = Color.argb(255, 0x1E, 0x63, 0xD6)

// Bars across the visualizer (bar width = view width / time); one bar comes per 128-sample
// frame, 62.5 a second
val visualizerTimeByHeart: Float = 360f
val visualizerTimeByLung: Float = 20f
