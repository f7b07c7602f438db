/*
 * Declares the Room operations on the profile table, each running synchronously on the calling
 * thread.
 */
package com.fenvebex.healthmate.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile")
    fun getAllProfile(): List<ProfileEntity>

    @Insert
    fun insertProfile(profile: ProfileEntity)

    @Update
    fun updateProfile(profile: ProfileEntity)

    /**
     * Deleting an idx that matches no row changes nothing.
     */
    @Query("DELETE FROM profile WHERE idx = :idx")
    fun deleteProfile(idx:Int)

    @Query("DELETE FROM profile")
    fun deleteAllProfile()
}
