/*
 * Defines sixteen measurement points, four heart and six per lung side, plus a front or back side.
 * It converts each point into a drawable, localized labels, short codes, a side and a web position
 * number. In the image, label, code, side-text and web-position lookups only L1, L3, L4, L6, R1,
 * R3, R4 and R6 have their own lung branches. The other lung points fall to else, which yields an
 * L1-based value. Stored ordinals come back through ordinalToItem, so the order of Item is part of
 * the stored data.
 */
package com.fenvebex.healthmate.model

import android.content.res.Resources
import com.fenvebex.healthmate.R

object MeasurePoint {

    /**
     * Ordinals run HEART_1 to HEART_4 as 0 to 3, LUNG_L1 to LUNG_L6 as 4 to 9, and LUNG_R1 to
     * LUNG_R6 as 10 to 15.
     */
    enum class Item {
        HEART_1, HEART_2, HEART_3, HEART_4,
        LUNG_L1, LUNG_L2, LUNG_L3, LUNG_L4, LUNG_L5, LUNG_L6,
        LUNG_R1, LUNG_R2, LUNG_R3, LUNG_R4, LUNG_R5, LUNG_R6
    }

    enum class PositionItem {
        FRONT, BACK
    }

    val DEF_HEART_ITEM: MeasurePoint.Item = MeasurePoint.Item.HEART_3
    val DEF_LUNG_ITEM: MeasurePoint.Item = MeasurePoint.Item.LUNG_R1

    /**
     * LUNG_L1, L2, L5, R2 and R5 all reach else and share the L1 front image.
     */
    fun itemToImageResource(item: Item): Int {
        return when (item) {
            Item.HEART_1 -> R.drawable.ic_all_heart_1
            Item.HEART_2 -> R.drawable.ic_all_heart_2
            Item.HEART_3 -> R.drawable.ic_all_heart_3
            Item.HEART_4 -> R.drawable.ic_all_heart_4
            Item.LUNG_L3 -> R.drawable.ic_all_lung_l3_front
            Item.LUNG_L4 -> R.drawable.ic_all_lung_l4_back
            Item.LUNG_L6 -> R.drawable.ic_all_lung_l6_back
            Item.LUNG_R1 -> R.drawable.ic_all_lung_r1_front
            Item.LUNG_R3 -> R.drawable.ic_all_lung_r3_front
            Item.LUNG_R4 -> R.drawable.ic_all_lung_r4_back
            Item.LUNG_R6 -> R.drawable.ic_all_lung_r6_back

            else -> R.drawable.ic_all_lung_l1_front
        }
    }

    /**
     * Heart points get the measuring_Heart text as a prefix, and lung points get the front or back
     * text; for example LUNG_R4 gives the back text followed by " R4".
     */
    fun itemToString(resources: Resources, item: Item): String {
        val point = resources.getString(R.string.measuring_Heart)
        val front = resources.getString(R.string.all_Front)
        val back = resources.getString(R.string.all_Back)

        val result = when (item) {
            Item.HEART_1 -> point + " H1"
            Item.HEART_2 -> point + " H2"
            Item.HEART_3 -> point + " H3"
            Item.HEART_4 -> point + " H4"
            Item.LUNG_L1 -> front + " L1"
            Item.LUNG_L3 -> front + " L3"
            Item.LUNG_L4 -> back + " L4"
            Item.LUNG_L6 -> back + " L6"
            Item.LUNG_R1 -> front + " R1"
            Item.LUNG_R3 -> front + " R3"
            Item.LUNG_R4 -> back + " R4"
            Item.LUNG_R6 -> back + " R6"
            else -> front + " L1"
        }

        return result
    }

    /**
     * Back lung points are numbered per side here, so LUNG_L4 becomes "BL1" and LUNG_L6 "BL3".
     * Unlisted lung points give "L1" with no F or B prefix.
     */
    fun itemToString2(item: Item): String {
        return when (item) {
            Item.HEART_1 -> "H1"
            Item.HEART_2 -> "H2"
            Item.HEART_3 -> "H3"
            Item.HEART_4 -> "H4"
            Item.LUNG_L1 -> "FL1"
            Item.LUNG_L3 -> "FL3"
            Item.LUNG_L4 -> "BL1"
            Item.LUNG_L6 -> "BL3"
            Item.LUNG_R1 -> "FR1"
            Item.LUNG_R3 -> "FR3"
            Item.LUNG_R4 -> "BR1"
            Item.LUNG_R6 -> "BR3"
            else -> "L1"
        }
    }

    /**
     * Heart points have no side and return an empty string; unlisted lung points count as front.
     */
    fun itemToPositionString(resources: Resources, item: Item): String {
        val front = resources.getString(R.string.all_Front)
        val back = resources.getString(R.string.all_Back)

        return when (item) {
            Item.HEART_1 -> ""
            Item.HEART_2 -> ""
            Item.HEART_3 -> ""
            Item.HEART_4 -> ""
            Item.LUNG_L1 -> front
            Item.LUNG_L3 -> front
            Item.LUNG_L4 -> back
            Item.LUNG_L6 -> back
            Item.LUNG_R1 -> front
            Item.LUNG_R3 -> front
            Item.LUNG_R4 -> back
            Item.LUNG_R6 -> back
            else -> front
        }
    }

    /**
     * Returns the same codes that itemToString appends, without the side text.
     */
    fun itemToPointString(resources: Resources, item: Item): String {
        return when (item) {
            Item.HEART_1 -> "H1"
            Item.HEART_2 -> "H2"
            Item.HEART_3 -> "H3"
            Item.HEART_4 -> "H4"
            Item.LUNG_L1 -> "L1"
            Item.LUNG_L3 -> "L3"
            Item.LUNG_L4 -> "L4"
            Item.LUNG_L6 -> "L6"
            Item.LUNG_R1 -> "R1"
            Item.LUNG_R3 -> "R3"
            Item.LUNG_R4 -> "R4"
            Item.LUNG_R6 -> "R6"
            else -> "L1"
        }
    }

    /**
     * This mapping has no else branch, so adding an Item forces a new branch here; L2, L5, R2 and
     * R5 are counted as front.
     */
    fun getPositionItem(item: Item): PositionItem {
        return when (item) {
            Item.HEART_1 -> PositionItem.FRONT
            Item.HEART_2 -> PositionItem.FRONT
            Item.HEART_3 -> PositionItem.FRONT
            Item.HEART_4 -> PositionItem.FRONT
            Item.LUNG_L1 -> PositionItem.FRONT
            Item.LUNG_L2 -> PositionItem.FRONT
            Item.LUNG_L3 -> PositionItem.FRONT
            Item.LUNG_L4 -> PositionItem.BACK
            Item.LUNG_L5 -> PositionItem.FRONT
            Item.LUNG_L6 -> PositionItem.BACK
            Item.LUNG_R1 -> PositionItem.FRONT
            Item.LUNG_R2 -> PositionItem.FRONT
            Item.LUNG_R3 -> PositionItem.FRONT
            Item.LUNG_R4 -> PositionItem.BACK
            Item.LUNG_R5 -> PositionItem.FRONT
            Item.LUNG_R6 -> PositionItem.BACK
        }
    }

    /**
     * Goes from a stored Item ordinal to a web position number. For example, ordinal 10 (LUNG_R1)
     * gives 4, ordinal 4 (LUNG_L1) gives 7, and the unlisted lung points also give 7. An
     * out-of-range ordinal throws inside ordinalToItem.
     */
    fun ordinalToWebPosition(ordinal: Int): Int {
        val item: Item = MeasurePoint.ordinalToItem(ordinal)
        return when (item) {
            Item.HEART_1 -> 0
            Item.HEART_2 -> 1
            Item.HEART_3 -> 2
            Item.HEART_4 -> 3

            Item.LUNG_L1 -> 7
            Item.LUNG_L3 -> 9
            Item.LUNG_L4 -> 10
            Item.LUNG_L6 -> 12

            Item.LUNG_R1 -> 4
            Item.LUNG_R3 -> 6
            Item.LUNG_R4 -> 13
            Item.LUNG_R6 -> 15

            else -> 7
        }
    }

    /**
     * Only 0 to 15 are valid, in declaration order; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    fun ordinalToItem(ordinal: Int): Item {
        return Item.values()[ordinal]
    }

    /**
     * True only for the four HEART items.
     */
    fun isHeart(item: Item): Boolean {
        return when (item) {
            Item.HEART_1 -> true
            Item.HEART_2 -> true
            Item.HEART_3 -> true
            Item.HEART_4 -> true
            else -> false
        }
    }

    /**
     * 位置番号を測定点の表記に変換する
     */
    fun itemToString3(item: Int): String {
        // The keys match Item ordinals: 4 is the ordinal of LUNG_L1 and gives "FL1", as
        // itemToString2 does for LUNG_L1. Numbers that are not listed, such as 5 or 16, give "H3".
        return when (item) {
            0 -> "H1"
            1 -> "H2"
            2 -> "H3"
            3 -> "H4"

            4 -> "FL1"
            6 -> "FL3"
            7 -> "BL1"
            9 -> "BL3"

            10 -> "FR1"
            12 -> "FR3"
            13 -> "BR1"
            15 -> "BR3"

            else -> "H3"
        }


    }



}
