/*
 * Room access interface for the options table: read all rows, insert, update, or delete one row by
 * idx or all rows. Room generates the implementation behind OptionDatabase.optionDao().
 */
package com.fenvebex.healthmate.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface OptionDao {
    @Query("SELECT * FROM options")
    fun getAllOption(): List<OptionEntity>

    /**
     * Uses Room's default ABORT strategy, so inserting an idx that already exists throws instead
     * of overwriting.
     */
    @Insert
    fun insertOption(entity: OptionEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateOption(entity: OptionEntity)

    @Query("DELETE FROM options WHERE idx = :idx")
    fun deleteOption(idx: Int)

    @Query("DELETE FROM options")
    fun deleteAllOption()
}
