/*
 * Declares the Room queries for the "poption" table, which is used as a single-row options store.
 */
package com.fenvebex.healthmate.db.patientdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface POptionDao {
    /**
     * LIMIT 1 caps the list at one row, and an empty table gives an empty list.
     */
    @Query("SELECT * FROM poption LIMIT 1")
    fun getAllOption(): List<POptionEntity>

    @Query("DELETE FROM poption")
    fun deleteAllOption()

    @Query("DELETE FROM poption WHERE idx=:idx")
    fun deleteOption(idx:Int)

    /**
     * Room finds the row to change by the entity's primary key.
     */
    @Update
    fun updateOption(entity: POptionEntity)

    @Insert
    fun insertOption(entity: POptionEntity)
}
