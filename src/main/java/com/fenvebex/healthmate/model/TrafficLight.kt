/*
 * Maps each of the three traffic-light levels to its history icon drawable; the when covers every
 * enum value.
 */
package com.fenvebex.healthmate.model

import com.fenvebex.healthmate.R

object TrafficLight {

    fun itemToImageResource(item: Item) = when (item) {
        Item.GREEN -> R.drawable.ic_history_t_green
        Item.YELLOW -> R.drawable.ic_history_t_yellow
        Item.RED -> R.drawable.ic_history_t_red
    }

    enum class Item {
        GREEN, YELLOW, RED
    }
}
