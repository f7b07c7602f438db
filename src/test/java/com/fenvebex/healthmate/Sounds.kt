package com.fenvebex.healthmate

import java.util.Random
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

// Synthetic 8 kHz recordings for the audio and result tests

// S1 (50 Hz) and, 0.3 s later, a softer S2 (70 Hz) every beat, over a little noise
fun heartbeat(perMinute: Double, seconds: Double, seed: Long = 1): ShortArray {
    val random = Random(seed)
    val period = 60.0 / perMinute
    return ShortArray((seconds * 8000).toInt()) {
        val t = (it / 8000.0) % period
        var v = random.nextGaussian() * 30
        if (t < 0.12) v += 6000 * sin(2 * PI * 50 * t) * exp(-t / 0.03)
        val t2 = t - 0.3
        if (t2 >= 0 && t2 < 0.1) v += 3600 * sin(2 * PI * 70 * t2) * exp(-t2 / 0.02)
        v.toInt().toShort()
    }
}

// Noise swelling for a 1.5 s inhale and a softer 2 s exhale, with pauses: 5 s a breath
fun breathing(seconds: Double): ShortArray {
    val random = Random(2)
    return ShortArray((seconds * 8000).toInt()) {
        val t = (it / 8000.0) % 5.0
        val level = when {
            t < 1.5 -> 50 + 2000 * sin(PI * t / 1.5)
            t >= 2.0 && t < 4.0 -> 50 + 1200 * sin(PI * (t - 2.0) / 2.0)
            else -> 50.0
        }
        (random.nextGaussian() * level).coerceIn(-32768.0, 32767.0).toInt().toShort()
    }
}
