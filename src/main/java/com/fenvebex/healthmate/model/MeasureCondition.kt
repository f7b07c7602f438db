/*
 * Maps each measurement condition to a drawable resource for the screen that shows it. Measuring
 * screens get the white icon set and result screens the blue set. History screens get blue or
 * gray, chosen by the caller. The setting screen has separate on and off sets. Conditions stored
 * as numbers are turned back into an Item by ordinalToItem before any lookup.
 */
package com.fenvebex.healthmate.model

import com.fenvebex.healthmate.R

object MeasureCondition {

    /**
     * Declaration order is part of the stored format: ordinalToItem indexes values() by position,
     * so reordering or inserting entries changes which condition an already stored number means.
     */
    enum class Item {
        NORMAL, WORK, RUN, FOOD, DRUG
    }


    /**
     * The on and off lookups each cover all five items with no else branch, so adding an Item
     * fails to compile until every lookup gets a new branch.
     */
    private fun itemToMeasureSettingOnImageResource(item: Item): Int {
        return when (item) {
            Item.NORMAL -> R.drawable.ic_measuresetting_normal_on
            Item.WORK -> R.drawable.ic_measuresetting_work_on
            Item.RUN -> R.drawable.ic_measuresetting_run_on
            Item.FOOD -> R.drawable.ic_measuresetting_food_on
            Item.DRUG -> R.drawable.ic_measuresetting_drug_on
        }
    }

    private fun itemToMeasureSettingOffImageResource(item: Item): Int {
        return when (item) {
            Item.NORMAL -> R.drawable.ic_measuresetting_normal_off
            Item.WORK -> R.drawable.ic_measuresetting_work_off
            Item.RUN -> R.drawable.ic_measuresetting_run_off
            Item.FOOD -> R.drawable.ic_measuresetting_food_off
            Item.DRUG -> R.drawable.ic_measuresetting_drug_off
        }
    }

    fun itemToMeasuringImageResource(item: Item): Int {
        return itemToWhiteImageResource(item)
    }

    fun itemToMeasureResultImageResource(item: Item): Int {
        return itemToBlueImageResource(item)
    }

    /**
     * isBlue defaults to true, so a caller that omits it gets the same blue icon that
     * itemToMeasureResultImageResource returns; false selects the gray variant instead.
     */
    fun itemToHistoryImageResource(item: Item, isBlue: Boolean = true): Int {
        return if (isBlue) itemToBlueImageResource(item) else itemToGrayImageResource(item)
    }

    private fun itemToWhiteImageResource(item: Item): Int {
        return when (item) {
            Item.NORMAL -> R.drawable.ic_measuring_normal
            Item.WORK -> R.drawable.ic_measuring_work
            Item.RUN -> R.drawable.ic_measuring_run
            Item.FOOD -> R.drawable.ic_measuring_food
            Item.DRUG -> R.drawable.ic_measuring_drug
        }
    }

    private fun itemToBlueImageResource(item: Item): Int {
        return when (item) {
            Item.NORMAL -> R.drawable.ic_all_blue_normal
            Item.WORK -> R.drawable.ic_all_blue_work
            Item.RUN -> R.drawable.ic_all_blue_run
            Item.FOOD -> R.drawable.ic_all_blue_food
            Item.DRUG -> R.drawable.ic_all_blue_drug
        }
    }

    private fun itemToGrayImageResource(item: Item): Int {
        return when (item) {
            Item.NORMAL -> R.drawable.ic_all_gray_normal
            Item.WORK -> R.drawable.ic_all_gray_work
            Item.RUN -> R.drawable.ic_all_gray_run
            Item.FOOD -> R.drawable.ic_all_gray_food
            Item.DRUG -> R.drawable.ic_all_gray_drug
        }
    }

    /**
     * Valid ordinals are 0 to 4, with NORMAL at 0 and DRUG at 4; a value such as 5 or -1 throws
     * ArrayIndexOutOfBoundsException instead of falling back to a default.
     */
    fun ordinalToItem(ordinal: Int): Item {
        return Item.values()[ordinal]
    }


}
