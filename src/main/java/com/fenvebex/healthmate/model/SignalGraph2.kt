package com.fenvebex.healthmate.model

class SignalGraph2 {
    private var maxInput = 6000f

    fun calcHeartByPcm(input: Float, maxHeight: Float): Float {
        // maxHeight cancels, giving input/maxInput. The scale only grows: an input of 8000 moves
        // it from 6000 to 7000.
        var x = maxHeight / maxInput * input / maxHeight
        // Clamp to 1 and move the scale halfway towards the new peak
        if (x > 1) {
            maxInput += (input - maxInput) / 2
            x = 1f
        }

        return x
    }

    fun calcLungByPcm(input: Float, height: Float): Float {
        return calcHeartByPcm(input, height)
    }

}
