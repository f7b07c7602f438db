/*
 * Checks what App leaves in its databases after a first start on an empty install, and that later
 * option and patient writes read back as the expected rows. Each test is bracketed by
 * RoomSingletons.freshStart and RoomSingletons.forget, so no test sees another's data.
 */
package com.fenvebex.healthmate

import com.fenvebex.healthmate.db.OptionDatabase
import com.fenvebex.healthmate.db.ProfileDatabase
import com.fenvebex.healthmate.db.RoomSingletons
import com.fenvebex.healthmate.db.patientdb.Patient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    // A fresh process on this test's empty data directory: no database open, nothing loaded yet.
    @Before
    fun startOnAnEmptyInstall() {
        RoomSingletons.freshStart(app)
    }

    @After
    fun forgetDatabases() = RoomSingletons.forget()

    @Test
    fun firstStartLeavesOneProfileOneOptionAndTheNonePatient() {
        // single() fails on zero rows and on more than one, so this also checks that a first start
        // inserts exactly one profile.
        val profile = ProfileDatabase.getInstance(app)!!.profileDao().getAllProfile().single()
        assertEquals(app.getString(R.string.app_name), profile.name)
        assertEquals(1945, profile.birthyear)
        val option = OptionDatabase.getInstance(app)!!.optionDao().getAllOption().single()
        assertNull(option.favoridDeviceId)
        assertEquals(1, option.showIntro)
        val patients = Patient.PatientDatabase.getInstance(app).patientDao().getAllPatient()
        // The "None" patient takes idx 1. Matching App.patients against the DAO's list shows that
        // App loaded the patients when it started.
        assertEquals(listOf(1 to "None"), patients.map { it.idx to it.name })
        assertEquals(patients, App.patients)
    }

    @Test
    fun updateOptionKeepsOneRow() {
        App.option!!.favoridDeviceId = "00:11:22:33:44:55"
        // Calling updateOption twice checks that it rewrites the one option row. An insert of a
        // new row would leave two rows, and the list comparison below would fail.
        App.updateOption()
        App.updateOption()
        val options = OptionDatabase.getInstance(app)!!.optionDao().getAllOption()
        assertEquals(listOf("00:11:22:33:44:55"), options.map { it.favoridDeviceId })
    }

    @Test
    fun twoNewPatientsBothStay() {
        val dao = Patient.PatientDatabase.getInstance(app).patientDao()
        // A new patient is saved with idx 0 and REPLACE, as EditPatientActivity saves it
        dao.insertPatient(Patient.getDefaultPatientEntity().apply { name = "Kim" })
        dao.insertPatient(Patient.getDefaultPatientEntity().apply { name = "Lee" })
        // Both patients carry idx 0 and are saved with REPLACE. Each still gets a new generated
        // idx (2, then 3) after "None", so neither overwrites the other.
        assertEquals(listOf(1 to "None", 2 to "Kim", 3 to "Lee"), dao.getAllPatient().map { it.idx to it.name })
    }
}
