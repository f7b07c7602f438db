/*
 * Checks RatingUtil's heart and lung ratings against age and gender, and the normal heart-rate
 * ranges.
 */
package com.fenvebex.healthmate.model

import org.junit.Assert.assertEquals
import org.junit.Test

class RatingUtilTest {

    @Test
    fun heartRatingFollowsTheAgeAndGenderRow() {
        // Female 30: row 54,60,65,69,73,77,82
        assertEquals(0, RatingUtil.getHeartRating(70, 90, false, 30))
        // Same bpm and row as above; only regularity falls, from 90 to 60, and the rating goes
        // from 0 to 1.
        assertEquals(1, RatingUtil.getHeartRating(70, 60, false, 30))
        // Male 40: row 50,57,63,67,71,76,82; 90 bpm is past the last entry
        assertEquals(2, RatingUtil.getHeartRating(90, 60, true, 40))
        // Under 10 the child row applies
        assertEquals(listOf(62, 90), RatingUtil.getHBRange(true, 8))
        // The range takes the row's second and fifth entries, 60 and 73.
        assertEquals(listOf(60, 73), RatingUtil.getHBRange(false, 30))
    }

    @Test
    fun lungRatingIsInRangeForTheAge() {
        assertEquals(0, RatingUtil.getLungRating(16, true, 40))
        assertEquals(1, RatingUtil.getLungRating(25, true, 40))
        assertEquals(0, RatingUtil.getLungRating(25, false, 10))
    }
}
