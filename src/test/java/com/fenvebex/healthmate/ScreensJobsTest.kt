/*
 * Drives the real screens under Robolectric, changes their views the way a user would, then checks
 * the result in the stored Room rows, the App singletons and the texts on screen. Every test
 * begins from RoomSingletons.freshStart with the first-run flag off, and the databases are
 * forgotten after it. App.option and App.profile are in-memory copies. The tests edit them and
 * store them with App.updateOption or App.updateProfile before opening a screen, then read the
 * results back through the DAOs. Main-looper work runs only when a test idles the looper, so
 * posted steps and dialogs appear only after idle or idleFor.
 */
package com.fenvebex.healthmate

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.activity.DeviceInfoActivity
import com.fenvebex.healthmate.activity.ExaminationActivity
import com.fenvebex.healthmate.activity.HistoryHeartActivity
import com.fenvebex.healthmate.activity.HistoryLungActivity
import com.fenvebex.healthmate.activity.HomeActivity
import com.fenvebex.healthmate.activity.ProfileActivity
import com.fenvebex.healthmate.activity.SettingActivity
import com.fenvebex.healthmate.activity.test.Test1Activity
import com.fenvebex.healthmate.activity.test.Test2Activity
import com.fenvebex.healthmate.activity.test.Test3Activity
import com.fenvebex.healthmate.db.OptionDatabase
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.db.ProfileDatabase
import com.fenvebex.healthmate.db.RoomSingletons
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** J4, J17–J20: profile, forgetting the stethoscope, settings, device info and the debug screens. */
@RunWith(RobolectricTestRunner::class)
class ScreensJobsTest {
    /**
     * The cast fails if the test application is not App. Every helper and assertion below reaches
     * the databases through this instance.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun startAfterTheFirstRun() {
        // As StartJobsTest shows, this leaves one default profile, option and patient row, which
        // storedOption and the single() calls rely on.
        RoomSingletons.freshStart(app)
        // If the flag stays on, HomeActivity opens the privacy screen first, as StartJobsTest j3
        // shows, and the drawer test starts on Home.
        PreferencesHelper.setFirstRun(app, false)
    }

    @After
    fun forgetDatabases() = RoomSingletons.forget()

    /**
     * Runs only the main-looper tasks that are due now. Delayed ones need idleFor to move the
     * clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single() throws if the option table holds zero rows or several, so each use also checks that
     * saving updated the one row in place.
     */
    private fun storedOption() = OptionDatabase.getInstance(app)!!.optionDao().getAllOption().single()

    /**
     * The outer id picks one copy of a reused widget, because the inner ids repeat in every copy.
     * performClick runs the click listener synchronously.
     */
    private fun Activity.tap(id: Int, inner: Int) = findViewById<View>(id).findViewById<View>(inner).performClick()

    @Test
    fun j4ProfileEditsAreStoredAndOwnerSelfMakesAUser() {
        // Starting from owner 1 makes spinner position 0 below a real change that has to be saved.
        App.profile!!.owner = 1
        App.updateProfile()
        val controller = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val profile = controller.get()
        profile.findViewById<EditText>(R.id.profileEditBar_profile_name).setText("Kim Minji")
        profile.findViewById<EditText>(R.id.profileEditBar_profile_year).setText("1988")
        profile.findViewById<Spinner>(R.id.profileEditBar_profile_gender).setSelection(1)
        profile.findViewById<Spinner>(R.id.profileEditBar_profile_owner).setSelection(0)
        // The row is read only after the full close sequence, so the test passes whichever of
        // these callbacks stores the edits.
        controller.pause().stop().destroy()

        // Spinner positions come back as the stored values: gender position 1 is stored as 1, and
        // owner position 0 as 0.
        val row = ProfileDatabase.getInstance(app)!!.profileDao().getAllProfile().single()
        assertEquals(listOf("Kim Minji", 1988, 1, 0), listOf(row.name, row.birthyear, row.gender, row.owner))
        // Owner 0 sets the user type to USER both in memory and in the stored preference.
        assertEquals(App.UserType.USER, App.INSTANCE.userType)
        assertEquals(App.UserType.USER, PreferencesHelper.getIsAssist(app))

        // Leaving with the year cleared keeps the stored year
        val again = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        again.get().findViewById<EditText>(R.id.profileEditBar_profile_year).setText("")
        again.pause().stop().destroy()
        // Read again from the database: 1988 is still there from the first screen.
        assertEquals(1988, ProfileDatabase.getInstance(app)!!.profileDao().getAllProfile().single().birthyear)
    }

    @Test
    fun j17DrawerSettingConfirmedForgetsTheStethoscope() {
        // The same check runs on every screen that has the app drawer. Passing screen.simpleName
        // to each assertion names the screen that failed.
        for (screen in listOf(HomeActivity::class.java, ProfileActivity::class.java, ExaminationActivity::class.java,
            HistoryHeartActivity::class.java, HistoryLungActivity::class.java)) {
            // Set again on each pass, because confirming the dialog on the previous pass cleared
            // it.
            App.option!!.favoridDeviceId = "00:11:22:33:44:55"
            App.updateOption()
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Taps the setting entry in the drawer head. At this point the screen only shows a
            // confirmation dialog.
            activity.tap(R.id.appDrawerHead1Bar_appDrawer_setting, R.id.layout_appDrawerHead1Bar_root)
            idle()
            // the screen stays while the user answers the dialog
            assertFalse(screen.simpleName, activity.isFinishing)
            // The cast fails if the latest dialog is not an androidx AlertDialog.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(screen.simpleName, dialog.isShowing)
            // Only the positive answer is exercised, and it is this answer that clears the stored
            // device id.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            // Read from the database rather than from App.option, so the cleared id must have been
            // stored.
            assertNull(screen.simpleName, storedOption().favoridDeviceId)
        }
    }

    @Test
    fun j18SettingsAreSavedOnPauseAndShownOnResume() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val setting = controller.get()
        // The version line is the app name, a space and "1.0.4".
        assertEquals("${setting.getString(R.string.app_name)} 1.0.4", setting.findViewById<TextView>(R.id.textView_where).text.toString())
        // stored defaults: latest first, intro and auto sound on
        assertTrue(setting.isOn(R.id.settingHead2Bar_setting_latest, R.id.layout_myCheckBox_root))
        assertTrue(setting.isOn(R.id.settingHead2Bar_setting_showintro, R.id.layout_mySwitch_root))
        // Tapping oldest also unchecks latest, as the second screen shows, so the two boxes act as
        // a single choice.
        setting.tap(R.id.settingHead2Bar_setting_oldest, R.id.layout_myCheckBox_root)
        setting.tap(R.id.settingHead2Bar_setting_showintro, R.id.layout_mySwitch_root)
        // Both switches start on, so one tap turns each of them off.
        setting.tap(R.id.settingHead2Bar_setting_autosound, R.id.layout_mySwitch_root)
        controller.pause().stop().destroy()

        val stored = storedOption()
        // Oldest-first is stored as recordSortOrder 1, and each switch that is off is stored as 0.
        assertEquals(listOf(1, 0, 0), listOf(stored.recordSortOrder, stored.showIntro, stored.autoSoundLevel))

        // Dropping the in-memory copy makes loadOption read the stored row. The second screen
        // therefore shows the values survive a reload, not just that App.option changed.
        App.option = null
        App.loadOption()
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(again.isOn(R.id.settingHead2Bar_setting_latest, R.id.layout_myCheckBox_root))
        assertTrue(again.isOn(R.id.settingHead2Bar_setting_oldest, R.id.layout_myCheckBox_root))
        assertFalse(again.isOn(R.id.settingHead2Bar_setting_showintro, R.id.layout_mySwitch_root))
        assertFalse(again.isOn(R.id.settingHead2Bar_setting_autosound, R.id.layout_mySwitch_root))
    }

    /**
     * Throws ClassCastException if the inner view is not Checkable, so both the checkbox root and
     * the switch root must implement it.
     */
    private fun Activity.isOn(id: Int, inner: Int) =
        (findViewById<View>(id).findViewById<View>(inner) as android.widget.Checkable).isChecked

    @Test
    fun j19DeviceInfoShowsModelOsStorageRamAndBle() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c0d1e2b4a67")
        // ShadowBuild sets Build.MODEL and Build.VERSION.RELEASE. The OS text expected below joins
        // "Android OS" and the release with no space between them.
        ShadowBuild.setModel("SM-S911N")
        ShadowBuild.setVersionRelease("14")
        // 4096-byte blocks: 128 GB in all, 64 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 31_250_000, 15_625_000, 15_625_000)
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // RAM uses 1024-based units with one decimal: 6 × 1024 × 1,048,576 = 6,442,450,944 bytes,
        // shown as "6.0 GB".
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 6L * 1024 * 1048576 })
        // The BLE line follows this package-manager feature and reads "On" while the feature is
        // present.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)

        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        fun text(id: Int) = info.findViewById<TextView>(id).text.toString()
        assertEquals("SM-S911N", text(R.id.tv_title_model_info))
        assertEquals("Android OS14", text(R.id.tv_title_device_os_info))
        assertEquals("128 GB", text(R.id.tv_title_device_all_mem_info))
        assertEquals("64 GB", text(R.id.tv_title_device_avail_mem_info))
        assertEquals("6.0 GB", text(R.id.tv_title_device_ram_info))
        assertEquals("On", text(R.id.tv_title_device_ble_info))

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false)
        // A new screen is built so the changed feature is read from the start. The first screen's
        // text is not checked again.
        val noBle = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        assertEquals("Off", noBle.findViewById<TextView>(R.id.tv_title_device_ble_info).text.toString())
    }

    /** Robolectric draws no frames itself: draw a second of them, as the display would, so the drawer's slide runs. */
    private fun Activity.showFrames() {
        // The decor must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        val decor = window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // 60 steps of 16 ms move the clock 960 ms in total. Each draw lets the drawer carry its
        // slide on to the new time.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            decor.draw(canvas)
        }
    }

    /** A touch at x moved to x2 (x -1: beside the drawer, at the right edge), halfway down the screen. */
    private fun Activity.touch(x: Float, x2: Float) {
        val decor = window.decorView
        // A negative x ignores both arguments and produces a tap: down and up at the same point,
        // 10 px inside the right edge.
        val (from, to) = if (x < 0) (decor.width - 10f).let { it to it } else x to x2
        val y = decor.height / 2f
        // Every event of one gesture shares this down time, as MotionEvent requires for them to
        // form a single stream.
        val down = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0))
        // Four moves 16 ms apart, at quarter steps. For touch(2f, 250f) they land at x 64, 126,
        // 188 and 250, so the drawer sees a drag with speed.
        for (i in 1..4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, y, 0))
        }
        // Lifting ends the gesture at the target point.
        dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0))
    }

    @Test
    fun j20TestScreensOpenAndTheirDrawersOpenAndClose() {
        // On the first test screen the drawer is driven by its own open and close buttons. Each
        // tap is followed by frames so the slide finishes before isDrawerOpen is read.
        val test1 = Robolectric.buildActivity(Test1Activity::class.java).setup().get()
        val drawer1 = test1.findViewById<DrawerLayout>(R.id.layout_test1_drawer)
        test1.findViewById<View>(R.id.button_test1_open).performClick()
        test1.showFrames()
        assertTrue(drawer1.isDrawerOpen(Gravity.START))
        test1.findViewById<View>(R.id.button_test1_close).performClick()
        test1.showFrames()
        assertFalse(drawer1.isDrawerOpen(Gravity.START))

        val test2 = Robolectric.buildActivity(Test2Activity::class.java).setup().get()
        val drawer2 = test2.findViewById<DrawerLayout>(R.id.layout_test2_drawer)
        test2.findViewById<View>(R.id.button_test2_open).performClick()
        test2.showFrames()
        assertTrue(drawer2.isDrawerOpen(Gravity.START))
        test2.touch(-1f, -1f) // a tap beside the drawer
        test2.showFrames()
        assertFalse(drawer2.isDrawerOpen(Gravity.START))
        // The tap beside the drawer closes it without finishing the screen.
        assertFalse(test2.isFinishing)

        val test3 = Robolectric.buildActivity(Test3Activity::class.java).setup().get()
        // The third screen's drawer has its own id and is opened by an edge swipe rather than a
        // button.
        val drawer3 = test3.findViewById<DrawerLayout>(R.id.drawerLayout_all)
        test3.touch(2f, 250f) // a swipe from the left edge
        test3.showFrames()
        assertTrue(drawer3.isDrawerOpen(Gravity.START))
        test3.touch(-1f, -1f)
        test3.showFrames()
        assertFalse(drawer3.isDrawerOpen(Gravity.START))
    }
}
