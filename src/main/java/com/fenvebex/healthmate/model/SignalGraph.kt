/*
 * Maps audio signal values to graph levels through stateless companion functions; calcHeartLevel
 * and calcLungLevel apply piecewise curves, and calcLevel2 returns a scaled mean power.
 */
package com.fenvebex.healthmate.model

class SignalGraph {
    companion object {
        fun calcHeartLevel(input: List<Float>, height: Float): Float {
            // min gathers the positive peak and max the negative one: [5, -8] leaves 5 and -8, and
            // since 8 > 5, min becomes -8.
            var max = 1f
            var min = 0f
            for (index in 0 until input.size) {
                if (input[index] > min) {
                    min = input[index]
                } else if (input[index] < max) {
                    max = input[index]
                }
            }
            if (-max > min)
                min = max
            val value = 1f * min / 2.818f

            // Small values are compressed cubically, large ones linearly; the middle range is kept as is
            val level = when {
                -30 < value && value < 30 -> value * value * value * 0.0011111111f
                -240 < value && value < 240 -> value
                // Segments join: 30 cubed times 0.0011111 is 30, and 0.2*240+192 is 240.
                value < 0 -> 0.2f * value - 192
                else -> 0.2f * value + 192
            }

            // Height cancels out, so the result is level*0.0025: level 240 gives 0.6, and height 0
            // gives NaN.
            return level * (0.0025f * height) * 0.5f * 2f / height
        }

        /**
         * An empty array gives NaN; [32767] gives about 126.
         */
        fun calcLevel2(input: ShortArray): Float {
            var sum = 0f
            input.forEach {
                sum += it * it
            }
            return sum / input.size / 32767f / 260f
        }


        fun calcHeartByOrigin(input: Float, height: Float): Float {
            return 0f
        }

        fun calcLungLevel(input: Float, height: Float): Float {
            var value = 0.45f * input

            // Piecewise linear mapping of the scaled input to the graph level
            value = when {
                value < 20f ->   value * 5f / 20f
                // Joins at 5 when value is 20 and at 400 when value is 260.
                value < 260f -> (value - 260f) * -395f / -240f + 400f
                else ->         (value - 260f) * 185f / 2140f + 400f
            }

            // Height cancels out, so the result is value*0.0035: 400 gives 1.4.
            return value * (0.0025f * height * 0.7f) * 2 / height
        }
    }
}
