/*
 * Drives the examination and patients screens through Robolectric, opening each from Home's drawer
 * and checking what reaches the Room databases and the local PortalServer. Each test starts from
 * RoomSingletons.freshStart with the first-run flag off and ends with RoomSingletons.forget, so no
 * records carry over between tests. The helpers chain together: be() sets the user type,
 * fromHomeDrawer returns the Intent Home started, start checks that Intent's target and builds the
 * activity, and rows lays out a RecyclerView so its row views exist. Papers arrive at the server
 * asynchronously, so awaitPapers polls for them.
 */
package com.fenvebex.healthmate

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenvebex.healthmate.activity.EditPatientActivity
import com.fenvebex.healthmate.activity.ExaminationActivity
import com.fenvebex.healthmate.activity.HomeActivity
import com.fenvebex.healthmate.activity.PatientsActivity
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.db.ProfileDatabase
import com.fenvebex.healthmate.db.RoomSingletons
import com.fenvebex.healthmate.db.patientdb.C
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.db.patientdb.Patient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import portal.PortalServer

/** J5 the examination questionnaire and J6 the patients screen, from Home's drawer. */
@RunWith(RobolectricTestRunner::class)
class PatientJobsTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Runs before each test so it begins with empty databases and the first-run flag cleared.
     */
    @Before
    fun freshInstall() {
        RoomSingletons.freshStart(app)
        PreferencesHelper.setFirstRun(app, false)
    }

    /**
     * Releases the RoomSingletons instances after each test, so the next freshStart builds new
     * ones.
     */
    @After
    fun forgetDatabases() = RoomSingletons.forget()

    // Home reads the user type from the preference the profile's owner sets
    private fun be(type: App.UserType) {
        // isAssist is true only for USER; choosing MANAGER clears it.
        PreferencesHelper.setIsAssist(app, type == App.UserType.USER)
        // Also set on the App instance, so code that reads userType from App agrees with the
        // preference.
        App.INSTANCE.userType = type
    }

    /**
     * Runs the tasks posted to the main looper so far; work started by a click shows its effects
     * only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds and sets up a HomeActivity, clicks the head bar root inside the given drawer row, and
     * returns the Intent that click started.
     */
    private fun fromHomeDrawer(rowId: Int): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(rowId).findViewById<View>(R.id.layout_appDrawerHead1Bar_root).performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Checks that the Intent targets the expected activity class before building it, then idles so
     * work posted during setup has run.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): ActivityController<T> {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /**
     * A RecyclerView creates row views only after measure and layout; an exact 1080x4000 pass
     * leaves room for the few rows these tests add, so childCount matches the bound rows.
     */
    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Matches the title prefix "name(" so that one name can't match a longer one that starts with
     * it; first throws if no row matches.
     */
    private fun row(activity: Activity, name: String) = rows(activity).first { it.findViewById<TextView>(R.id.titleTextView).text.startsWith("$name(") }

    /**
     * Polls every 50 ms for up to 20 s, then asserts the exact count, so both a missing paper and
     * an extra paper fail.
     */
    private fun awaitPapers(n: Int) {
        val until = System.currentTimeMillis() + 20_000
        while (PortalServer.papers.size < n && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(n, PortalServer.papers.size)
    }

    /** Answers each page: the radio answer (page + question) % count, every other underlying box, and box 1 ticked then unticked. */
    private fun answerFourPages(exam: Activity) {
        // Answer counts per question on the three radio pages. The chosen index is (page + q) %
        // count: page 0 gives 0, 1, 2, 3; page 1 alternates 1, 0; page 2 alternates 0, 1.
        val counts = listOf(listOf(4, 4, 3, 5), List(5) { 2 }, List(7) { 2 })
        counts.forEachIndexed { page, questions ->
            questions.forEachIndexed { q, count ->
                val item = exam.findViewById<View>(resources("examinationBasicItem_examination_$q"))
                // The ids are looked up by name because they are numbered per question; a name
                // that doesn't exist gives id 0, and the lookup then fails here.
                item.findViewById<View>(resources("radioButton_examination_answer${(page + q) % count}")).performClick()
            }
            // Next is clicked after each page and the looper idled, so the next page is showing
            // before its views are looked up.
            exam.findViewById<View>(R.id.appCompatButton_examination_next).performClick()
            idle()
        }
        // Box 1 gets two clicks and ends unticked, boxes 0, 2, 4, 6 and 8 end ticked, and boxes 3,
        // 5 and 7 are never touched.
        for (q in listOf(0, 1, 1, 2, 4, 6, 8)) {
            exam.findViewById<View>(resources("examinationCheckItem_examination_$q")).findViewById<View>(R.id.layout_myCheckBox_root).performClick()
        }
        // This last Next ends the questionnaire; the test then expects the activity to be
        // finishing.
        exam.findViewById<View>(R.id.appCompatButton_examination_next).performClick()
        idle()
    }

    /**
     * Resolves an id resource by its name in the app's own package.
     */
    private fun resources(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    @Test
    fun j5ExaminationAnswersAreSavedAndUploadedForTheUserAndForAPickedPatient() {
        // Starts the local server and clears what it recorded, so paper counts start from zero.
        PortalServer.start()
        PortalServer.reset()
        be(App.UserType.USER)
        val exam = start(ExaminationActivity::class.java, fromHomeDrawer(R.id.appDrawerHead1Bar_appDrawer_examination)).get()
        answerFourPages(exam)

        // Stored as answer ordinals (ANSWER_0 is 1), the boxes as CHECKED 2 / UNCHECKED 1 / NONE 0
        val profile = ProfileDatabase.getInstance(app)!!.profileDao().getAllProfile().single()
        assertEquals(listOf(1, 2, 3, 4), profile.exam1)
        assertEquals(listOf(2, 1, 2, 1, 2), profile.exam2)
        assertEquals(listOf(1, 2, 1, 2, 1, 2, 1), profile.exam3)
        // Ticked boxes store 2, box 1 stores 1 after its second click, and the untouched boxes 3,
        // 5 and 7 store 0.
        assertEquals(listOf(2, 1, 2, 0, 2, 0, 2, 0, 2), profile.exam4)
        assertTrue(exam.isFinishing)
        awaitPapers(1)
        val paper = PortalServer.papers[0]
        // A user's paper is filed under the profile's own number.
        assertEquals(profile.number, paper["patientNumber"].asString)
        val dataList = JSONObject(paper["paper"].asString).getJSONArray("dataList")
        // 4 + 5 + 7 radio answers plus one entry for the underlying section make 17. Entry 3 is
        // the fourth first-page answer (index 3) and is sent as "4". Entry 16 lists the ticked
        // boxes 0, 2, 4, 6, 8 numbered from 1.
        assertEquals(17, dataList.length())
        assertEquals("4", dataList.getJSONObject(3).getString("code"))
        assertEquals("1,3,5,7,9", dataList.getJSONObject(16).getString("code"))

        // A manager's answers go out after picking the patient
        be(App.UserType.MANAGER)
        Patient.PatientDatabase.getInstance(app).patientDao().insertPatient(
            Patient.getDefaultPatientEntity().apply { name = "Kim"; number = "P-7" })
        val managerExam = start(ExaminationActivity::class.java, fromHomeDrawer(R.id.appDrawerHead1Bar_appDrawer_examination)).get()
        answerFourPages(managerExam)
        // start also asserts that the questionnaire launched the patients screen.
        val picker = start(PatientsActivity::class.java, shadowOf(managerExam).nextStartedActivity).get()
        // Clicking a row's main layout picks that patient; the picker then finishes, and the paper
        // carries that patient's number and name.
        row(picker, "Kim").findViewById<View>(R.id.main_lay).performClick()
        assertTrue(picker.isFinishing)
        // Two papers means the user's paper from the first run is still the first one, and nothing
        // extra was sent.
        awaitPapers(2)
        assertEquals("P-7", PortalServer.papers[1]["patientNumber"].asString)
        assertEquals("Kim", PortalServer.papers[1]["name"].asString)
    }

    /**
     * Fills in name and birth year, picks the gender by spinner position, then clicks the inner
     * root of the save button.
     */
    private fun savePatient(editor: Activity, name: String, birth: String, gender: Int) {
        editor.findViewById<EditText>(R.id.nameEditText).setText(name)
        editor.findViewById<EditText>(R.id.birthEditText).setText(birth)
        editor.findViewById<Spinner>(R.id.genderSpinner).setSelection(gender)
        editor.findViewById<View>(R.id.button).findViewById<View>(R.id.layout_roundrectanglebluebutton_root).performClick()
        // An empty name or birth year saves nothing and keeps the editor open
        assertEquals(name.isNotEmpty() && birth.isNotEmpty(), editor.isFinishing)
    }

    @Test
    fun j6PatientsAddEditAndDeleteWithTheirRecords() {
        be(App.UserType.MANAGER)
        val controller = start(PatientsActivity::class.java, fromHomeDrawer(R.id.appDrawerHead1Bar_appDrawer_patient))
        val patients = controller.get()
        val dao = Patient.PatientDatabase.getInstance(app).patientDao()
        // Each pass clicks Add, opens the EditPatientActivity that click started, and saves one
        // patient.
        for ((name, birth, gender) in listOf(Triple("Kim", "1970", 0), Triple("Lee", "1985", 1))) {
            patients.findViewById<View>(R.id.roundRectangleBlueButton).findViewById<View>(R.id.layout_roundrectanglebluebutton_root).performClick()
            savePatient(start(EditPatientActivity::class.java, shadowOf(patients).nextStartedActivity).get(), name, birth, gender)
        }
        patients.findViewById<View>(R.id.roundRectangleBlueButton).findViewById<View>(R.id.layout_roundrectanglebluebutton_root).performClick()
        // Neither rejected save finishes this editor, so the same instance takes both attempts.
        val blank = start(EditPatientActivity::class.java, shadowOf(patients).nextStartedActivity).get()
        savePatient(blank, "", "1990", 0)
        savePatient(blank, "Park", "", 0)
        // The pause and resume cycle is what brings the list up to date before its rows are
        // counted.
        controller.pause().resume()
        // A "None" patient is already there before the adds, so two adds give three rows.
        assertEquals(listOf("None", "Kim", "Lee"), dao.getAllPatient().map { it.name })
        assertEquals(3, rows(patients).size)

        // Edit Kim
        row(patients, "Kim").findViewById<View>(R.id.main_lay).performClick()
        val editor = start(EditPatientActivity::class.java, shadowOf(patients).nextStartedActivity).get()
        assertEquals("Kim", editor.findViewById<EditText>(R.id.nameEditText).text.toString())
        savePatient(editor, "Kim Minsu", "1971", 0)
        controller.pause().resume()
        val kim = dao.getAllPatient().single { it.name == "Kim Minsu" }
        // The birth year typed as text is stored as a number.
        assertEquals(1971, kim.birth)

        // Delete Lee with Lee's records; Kim's and the user's own records stay
        val lee = dao.getAllPatient().single { it.name == "Lee" }
        val pDao = PHistoryDatabase.getInstance(app).historyDao()
        // The patient about to be deleted gets two records (heart and lung), the other patient one
        // heart record, and the user's own database one more.
        pDao.insertHistory(PHistoryEntity(0, lee.idx, measureType = C.MEASURE_TYPE_HEART, bpm = 70))
        pDao.insertHistory(PHistoryEntity(0, kim.idx, measureType = C.MEASURE_TYPE_HEART, bpm = 80))
        pDao.insertHistory(PHistoryEntity(0, lee.idx, measureType = C.MEASURE_TYPE_LUNG))
        val userDao = HistoryDatabase.getInstance(app)!!.historyDao()
        userDao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 90))
        // Delete first asks for confirmation; the positive button confirms it, and idling lets the
        // deletion run.
        row(patients, "Lee").findViewById<View>(R.id.deleteImageButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("None", "Kim Minsu"), dao.getAllPatient().map { it.name })
        // Across the heart and lung lists only the remaining patient's record (bpm 80) is left.
        assertEquals(listOf(80), (pDao.getHeartHistory() + pDao.getLungHistory()).map { it.bpm })
        assertEquals(listOf(90), userDao.getHeartHistory().map { it.bpm })
        // rows() lays the list out again, so the count reflects the list after the deletion.
        assertEquals(2, rows(patients).size)
        // The "None" patient offers no delete
        assertEquals(View.GONE, row(patients, "None").findViewById<View>(R.id.deleteImageButton).visibility)
    }
}
