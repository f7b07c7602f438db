/*
 * Groups the patients table's Room entity, DAO and singleton database with helpers that turn rows
 * into list items, titles and a gender spinner adapter. Gender is stored as the enum ordinal, so
 * the title, the gender string and the adapter all index Gender by that integer. The row with idx
 * NONE_IDX is a placeholder patient that list items never mark as deletable.
 */
package com.fenvebex.healthmate.db.patientdb

import android.content.Context
import android.widget.ArrayAdapter
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.fenvebex.healthmate.R

object Patient {

    private const val NONE_NAME = "None"
    private const val NONE_INFO = "Empty"
    private const val NONE_IDX = 1

    /**
     * Rows store these constants by ordinal, so reordering them changes the meaning of rows
     * already saved.
     */
    enum class Gender {
        MALE, FEMALE
    }

    @Entity(tableName = "patients")
    data class PatientEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "idx") val idx: Int,
        var name: String = "",
        var birth: Int = 0,
        var gender: Int = 0,
        var number: String = "",
        var info: String = "",
    )

    @Dao
    interface PatientDao {
        @Query("SELECT * FROM patients WHERE idx=(:idx)")
        fun getPatient(idx: Int): PatientEntity

        @Query("SELECT * FROM patients WHERE idx!=-1")
        fun getAllPatient(): List<PatientEntity>

        /**
         * REPLACE means that inserting an idx that already exists overwrites that row instead of
         * failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertPatient(entity: PatientEntity)

        @Update
        fun updatePatient(entity: PatientEntity)

        @Query("DELETE FROM patients WHERE idx = (:idx)")
        fun deletePatient(idx: Int)

        @Query("DELETE FROM patients WHERE idx!=-1")
        fun deleteAllPatient()
    }

    /**
     * Row model for the patient list, with title from entityToTitle and value from number, plus
     * edit and delete flags.
     */
    data class PatientItem(
        var idx: Int = 0,
        var title: String = "",
        var value: String = "",
        var isEdit: Boolean = false,
        var isDelete: Boolean = false)

    @Database(entities = [PatientEntity::class], version = 1)
    abstract class PatientDatabase : RoomDatabase() {
        abstract fun patientDao() : PatientDao

        companion object {
            @Volatile
            private var INSTANCE: PatientDatabase? = null
            /**
             * The volatile field and the second null check inside synchronized make sure only one
             * database is built when threads race, and applicationContext keeps the instance from
             * holding the caller's context.
             */
            fun getInstance(context: Context): PatientDatabase {
                if (INSTANCE == null)
                    synchronized(PatientDatabase::class) {
                        if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext,
                            PatientDatabase::class.java,
                            "patient-db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build()
                    }
                return INSTANCE!!
            }
        }
    }

    /**
     * idx 0 lets Room's autoGenerate assign a new key when this entity is inserted.
     */
    fun getDefaultPatientEntity() = PatientEntity(0, "", 1980, Gender.MALE.ordinal)

    fun getNonePatientEntity() = PatientEntity(NONE_IDX, NONE_NAME, 1980, Gender.MALE.ordinal, "", NONE_INFO)

    /**
     * Any value other than FEMALE's ordinal maps to "M", including values out of range.
     */
    fun PatientEntity.getGenderString() = if(this.gender == Gender.FEMALE.ordinal) "W" else "M"

    fun entitiesToItems(context: Context, entities: List<PatientEntity>, isDelete: Boolean = false): ArrayList<PatientItem>{
        val patientItems = arrayListOf<PatientItem>()
        entities.forEach { e ->
            val item = PatientItem()
            item.idx = e.idx
            item.title = entityToTitle(context, e)
            item.value = e.number
            item.isDelete = isDelete
            // the "None" placeholder patient can never be deleted
            if(e.idx == NONE_IDX) item.isDelete = false
            patientItems.add(item)
        }
        return ArrayList(patientItems)
    }

    fun entityToTitle(context: Context, entity: PatientEntity): String{
        // For example, name "A", gender 1 and birth 1980 give "A(" + the female string + "|1980)",
        // while a gender outside 0..1 throws on the array index.
        return "" + entity.name + "(" + genderToString(context, Gender.values()[entity.gender]) + "|" + entity.birth + ")"
    }

    fun isNone(item: PatientItem) =
        item.idx == NONE_IDX

    fun getGenderArrayAdapter(context: Context): ArrayAdapter<String>{
        val itemArr = Array(Gender.values().size) { "" }
        itemArr.forEachIndexed { i, _ ->
            itemArr[i] = ""
        }
        // Filled in enum order, so a spinner position equals the Gender ordinal stored in the
        // entity.
        Gender.values().forEachIndexed { i, e ->
            itemArr[i] = genderToString(context, e)
        }
        return ArrayAdapter<String>(context, R.layout.item_spinner_dropdown, itemArr)
    }

    private fun genderToString(context: Context, gender: Patient.Gender): String{
        return when(gender){
            Patient.Gender.MALE -> {
                context.resources.getString(R.string.editPatient_gender_male)
            }
            Patient.Gender.FEMALE -> {
                context.resources.getString(R.string.editPatient_gender_female)
            }
        }
    }

}
