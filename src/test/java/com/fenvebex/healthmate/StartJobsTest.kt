/*
 * Runs the app's first steps through the real screens under Robolectric. Each hand-off is followed
 * by reading the intent the current screen started and building the next screen from that intent.
 * Every test starts from RoomSingletons.freshStart, which leaves one default profile, option and
 * patient row and the first-run flag on, and the databases are forgotten afterwards.
 * grantAtThePrompt plays the user through the app's alert and the system permission screen. The
 * main looper's clock is moved by hand so that delays such as the one-second launch can be
 * measured exactly.
 */
package com.fenvebex.healthmate

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenvebex.healthmate.activity.ExaminationActivity
import com.fenvebex.healthmate.activity.HomeActivity
import com.fenvebex.healthmate.activity.IntroActivity
import com.fenvebex.healthmate.activity.MeasureSettingHeartActivity
import com.fenvebex.healthmate.activity.MeasureSettingLungActivity
import com.fenvebex.healthmate.activity.PrivacyActivity
import com.fenvebex.healthmate.activity.ProfileActivity
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.OptionDatabase
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.db.ProfileDatabase
import com.fenvebex.healthmate.db.RoomSingletons
import com.fenvebex.healthmate.db.patientdb.C
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.view.dialog.AppUpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import portal.PortalServer
import java.time.Duration

/** J0–J3: the start, the intro, the home dashboard and the first-run onboarding, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * The cast fails if the test application is not App.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun startOnAnEmptyInstall() {
        // Unlike ScreensJobsTest, the first-run flag is left as freshStart sets it. HomeActivity
        // therefore opens the privacy screen unless a test turns the flag off, as j2 does.
        RoomSingletons.freshStart(app)
    }

    @After
    fun forgetDatabases() = RoomSingletons.forget()

    /**
     * Runs the main-looper tasks that are due now. Delayed ones wait for idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps OK on the app's alert, then grants what the system prompt asks for, as the user does. */
    private fun grantAtThePrompt(activity: Activity): List<String> {
        // Only the most recent dialog is checked, so this must be called right after the alert for
        // this step appears.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Robolectric records the permission request as a started activity with the request
        // action. nextStartedActivity removes it from the queue, so each prompt is read only once.
        val prompt = shadowOf(activity).nextStartedActivity
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.action)
        val names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Granting in the shadow app makes later permission checks pass, which the result intent
        // alone does not do.
        shadowOf(app).grantPermissions(*names)
        // Gives the screen a result the way the system permission screen would, with one
        // PERMISSION_GRANTED per requested name; two names give [0, 0].
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        // Returned so the caller can check which permissions this prompt asked for.
        return names.toList()
    }

    @Test
    fun j0FirstStartAsksPermissionsThenOpensIntroAfterOneSecond() {
        // App made the default rows
        assertEquals(app.getString(R.string.app_name), ProfileDatabase.getInstance(app)!!.profileDao().getAllProfile().single().name)
        assertEquals(1, OptionDatabase.getInstance(app)!!.optionDao().getAllOption().single().showIntro)
        // The patient table starts with a single row, named "None".
        assertEquals(listOf("None"), Patient.PatientDatabase.getInstance(app).patientDao().getAllPatient().map { it.name })

        // setup takes the screen through create, start and resume. The first alert is shown only
        // after the following idle.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idle()
        // location first, then Bluetooth; nothing opens before both are granted
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), grantAtThePrompt(main))
        // The next request follows a resume, the way it does when the system permission screen
        // closes.
        controller.pause().resume()
        idle()
        // Two seconds pass before the second alert is read, which covers any delay before it
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The Bluetooth prompt may ask for more than BLUETOOTH_SCAN; only that permission is
        // required here.
        assertTrue(Manifest.permission.BLUETOOTH_SCAN in grantAtThePrompt(main))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After both grants and two more seconds nothing has been launched, because the launch
        // waits for the next resume.
        assertNull(shadowOf(main).nextStartedActivity)

        controller.pause().resume()
        // The launch is timed from the resume. At 999 ms nothing has started; one more millisecond
        // makes 1000 ms and starts IntroActivity, so the delay is exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(IntroActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Main finishes itself once it has handed over to the intro.
        assertTrue(main.isFinishing)
    }

    @Test
    fun j0WithShowIntroOffTheStartOpensHome() {
        // Turned off and stored before MainActivity reads the option.
        App.option!!.showIntro = 0
        App.updateOption()
        // Both permissions are granted beforehand, so the start needs no alert, as the null dialog
        // check confirms.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The same one-second delay applies on this path before Home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(HomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun j1IntroStartOpensHome() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.button_intro_start).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)

        // The update notice on the intro through a rotation: the restored copy closes itself
        val rotated = Robolectric.buildActivity(IntroActivity::class.java).setup()
        // The dialog is shown with two version texts and an empty callback, only to test how it
        // behaves across recreation.
        AppUpdateDialog("1.0.5", "1.0.4") {}.show(rotated.get().supportFragmentManager, "AppUpdateDialog")
        // recreate destroys and rebuilds the screen, and the fragment manager restores the dialog
        // fragment under the same tag.
        rotated.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The tag lookup returns null only after idle, once the restored copy's removal has run.
        assertNull(rotated.get().supportFragmentManager.findFragmentByTag("AppUpdateDialog"))
    }

    @Test
    fun j2HomeShowsTheLastHeartRecordAndItsCardsOpenTheMeasureSettings() {
        // Turned off so Home shows the dashboard instead of opening the privacy screen.
        PreferencesHelper.setFirstRun(app, false)
        // The birth year is derived from the current year, so the age works out to 30 whenever the
        // test runs.
        App.profile!!.apply { gender = 1; birthyear = java.time.LocalDate.now().year - 30 }
        App.updateProfile()
        val dao = HistoryDatabase.getInstance(app)!!.historyDao()
        // Two heart rows are inserted. The card must show the second, which is later both in
        // insertion order and by measureDateTime (2000 against 1000).
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 64, regularity = 70, measureDateTime = 1000))
        dao.insertHistory(HistoryEntity(0, measureType = C.MEASURE_TYPE_HEART, bpm = 81, regularity = 93, measureDateTime = 2000))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals("81", home.findViewById<TextView>(R.id.textView_heartHomeCard_bpm).text.toString())
        assertEquals("93", home.findViewById<TextView>(R.id.textView_heartHomeCard_regularity).text.toString())
        // The BPM bar spans the range of a woman of 30 (row 54,60,65,69,73,77,82: entries 1 and 4)
        val bar = home.findViewById<View>(R.id.bpmBar_heartHomeCard)
        // Reads private fields of the bar by reflection. getDeclaredField searches only the bar's
        // own class, so renaming a field or moving it to a superclass breaks this line.
        val bounds = listOf("indicatorValue", "minValue", "maxValue")
            .map { bar.javaClass.getDeclaredField(it).apply { isAccessible = true }.getInt(bar) }
        // The indicator sits at 81, above the range's top of 73.
        assertEquals(listOf(81, 60, 73), bounds)

        // Each card's button opens its own measure setting screen. nextStartedActivity returns
        // started intents in order and removes each one it returns.
        home.findViewById<View>(R.id.heartHomeCard_home).findViewById<View>(R.id.layout_homeCardButton_root).performClick()
        assertEquals(MeasureSettingHeartActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.findViewById<View>(R.id.lungHomeCard_home).findViewById<View>(R.id.layout_homeCardButton_root).performClick()
        assertEquals(MeasureSettingLungActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun j3FirstRunGoesThroughPrivacyProfileAndExaminationThenClearsTheFlag() {
        PortalServer.start() // a USER's answers are uploaded at the end
        // With the first-run flag still on, Home starts the privacy screen at once.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val toPrivacy = shadowOf(home).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, toPrivacy.component!!.className)

        // Built from the started intent, so the screen receives the same extras.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, toPrivacy).setup().get()
        val button = privacy.findViewById<View>(R.id.layout_roundrectanglebluebutton_root)
        // The button stays disabled after each of the first three agreements.
        for (id in listOf(R.id.check_1, R.id.check_2, R.id.check_3)) {
            privacy.findViewById<View>(id).findViewById<View>(R.id.layout_myCheckBox_root).performClick()
            assertFalse(button.isEnabled)
        }
        privacy.findViewById<View>(R.id.check_4).findViewById<View>(R.id.layout_myCheckBox_root).performClick()
        // Only the fourth agreement enables it.
        assertTrue(button.isEnabled)
        button.performClick()
        val toProfile = shadowOf(privacy).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, toProfile.component!!.className)

        val profileController = Robolectric.buildActivity(ProfileActivity::class.java, toProfile).setup()
        val profile = profileController.get()
        // On this first-run path the profile screen shows a next button.
        val next = profile.findViewById<View>(R.id.roundRectangleBlueButton_next)
        assertEquals(View.VISIBLE, next.visibility)
        next.findViewById<View>(R.id.layout_roundrectanglebluebutton_root).performClick()
        val toExamination = shadowOf(profile).nextStartedActivity
        assertEquals(ExaminationActivity::class.java.name, toExamination.component!!.className)
        // The profile screen is closed before the examination starts.
        profileController.pause().stop().destroy()

        val examination = Robolectric.buildActivity(ExaminationActivity::class.java, toExamination).setup().get()
        // The flag is still on when the examination opens, so neither the privacy screen nor the
        // profile screen clears it.
        assertTrue(PreferencesHelper.getFirstRun(app))
        // Four next taps step through the examination. Each is idled so posted work runs before
        // the next tap.
        repeat(4) {
            examination.findViewById<View>(R.id.appCompatButton_examination_next).performClick()
            idle()
        }
        // Finishing the examination clears the flag and closes the screen.
        assertFalse(PreferencesHelper.getFirstRun(app))
        assertTrue(examination.isFinishing)
    }
}
