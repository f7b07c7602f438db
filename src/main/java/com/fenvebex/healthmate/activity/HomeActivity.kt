/*
 * Runs the home screen: it binds the drawer, the bars and the heart and lung cards from the
 * layout, and acts as the listener for the debug bar, the app bar and the drawer. onCreate stores
 * the user type from preferences in App.INSTANCE before any widget is set up, because the drawer's
 * history handlers read it later. onResume reloads the drawer profile and rebuilds the heart card
 * from the history database, then opens PrivacyActivity while the first-run flag is set. Drawer
 * actions start other activities and close the drawer, and for managers the history entries go
 * through PatientsActivity after App.INSTANCE.isHeart is set.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.RatingUtil
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.card.HeartHomeCard
import com.fenvebex.healthmate.view.card.LungHomeCard
import com.fenvebex.healthmate.view.dialog.CommonDialog
import java.time.LocalDate

class HomeActivity : AppCompatActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener,
    AppDrawer.AppDrawerListener {

    private lateinit var drawerLayout: DrawerLayout

    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    private lateinit var heartHomeCard: HeartHomeCard
    private lateinit var lungHomeCard: LungHomeCard

    /**
     * The debug bar is shown, and this activity registered for its eight click callbacks, only
     * when this flag is true.
     */
    private var showedDebugBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        drawerLayout = findViewById(R.id.drawerLayout_all)

        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        heartHomeCard = findViewById(R.id.heartHomeCard_home)
        lungHomeCard = findViewById(R.id.lungHomeCard_home)

        // get user type
        App.INSTANCE.userType = PreferencesHelper.getIsAssist(this)

        // UI component
        initDebugBar()
        initAppBar()
        initAppDrawer()
        initHeartHomeCard()
        initLungHomeCard()
    }

    override fun onResume() {
        super.onResume()
        appDrawer.loadPicture()
        appDrawer.loadName()
        appDrawer.showPatient()

        // Each resume rereads the history database, so records added while another activity was in
        // front show up on the heart card.
        initHeartHomeCard()

        // if first run, then start PrivacyActivity
        if (PreferencesHelper.getFirstRun(this))
            // The check runs on every resume, so PrivacyActivity opens again each time until the
            // stored first-run flag is cleared.
            goPrivacyActivity()
    }

    private fun initDebugBar() {
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    private fun initAppBar() {
        appBar.setListener(this)

        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_IMAGE, true)
        appBar.setItemShowed(AppBar.Item.ITEM_BLUETOOTH, false)
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    /**
     * Loads all heart history through the DAO and shows the last entry, or zeros when there is
     * none, on the heart card.
     */
    private fun initHeartHomeCard() {
        // set listener
        heartHomeCard.setListener(object : HeartHomeCard.HeartHomeCardListener {
            override fun onClick() {
                LLog.debug()
                goMeasureSettingHeartActivity()
            }
        })

        // set BPM on screen by the most recent record
        val instance: HistoryDatabase = HistoryDatabase.getInstance(this)!!
        val heartHistoryList: List<HistoryEntity> = instance.historyDao().getHeartHistoryExceptData()
        // With no records, the BPM, the regularity and all three bar values are set to 0, so the
        // bar has no range to place a reading in.
        if (heartHistoryList.isEmpty()) { // doesn't has heart history
            heartHomeCard.setBpm(0)
            heartHomeCard.setRegularity(0)
            heartHomeCard.setBpmBar(0, 0, 0)
        } else {
            // The last element is taken as the newest record, so the result depends on the order
            // the DAO returns.
            val most: HistoryEntity = heartHistoryList.last()
            heartHomeCard.setBpm(most.bpm)
            heartHomeCard.setRegularity(most.regularity)

            // Gender 0 counts as male, and age is the current calendar year minus the birth year,
            // so a profile born 30 years before the current year gives 30 whether or not the
            // birthday has passed.
            val isMale: Boolean = (App.profile!!.gender == 0)
            val age: Int = LocalDate.now().year - App.profile!!.birthyear
            RatingUtil.getHeartAge(most.bpm, most.regularity, isMale, age)
            val hbRange: List<Int> = RatingUtil.getHBRange(isMale, age)
            // The first two entries of the range list follow the BPM into setBpmBar, so the list
            // needs at least two elements or this throws.
            heartHomeCard.setBpmBar(most.bpm, hbRange[0], hbRange[1])
        }
    }

    private fun initLungHomeCard() {
        // set listener
        lungHomeCard.setListener(object : LungHomeCard.LungHomeCardListener {
            // A stopped seek bar only logs the chosen frequency and does not change any state.
            override fun onSeekBarStop(fe: MeasureLung.FrequencyEnum) {
                LLog.debug("enum:$fe")
            }

            override fun onButtonClick() {
                LLog.debug()
                goMeasureSettingLungActivity()
            }
        })
    }

    override fun onClicked1() { LLog.debug() }
    override fun onClicked2() { LLog.debug() }
    override fun onClicked3() { LLog.debug() }
    override fun onClicked4() { LLog.debug() }
    override fun onClicked5() { LLog.debug() }
    override fun onClicked6() { LLog.debug() }
    override fun onClicked7() { LLog.debug() }
    override fun onClicked8() { LLog.debug() }

    override fun onHomeClickByAppBar() { /* Do nothing */ }
    /**
     * The drawer opens from the start edge, the same edge that closeDrawer closes.
     */
    override fun onHamburgerClick() { drawerLayout.openDrawer(Gravity.START) }
    override fun onRefreshClick() {  }
    override fun onShareClick() {  }

    override fun onDrawerPersonClick() {
        goProfileActivity()
        closeDrawer()
    }
    /**
     * Only Home closes the drawer with an animation, since no other screen is opened over it,
     * while the other entries close it instantly through the default false.
     */
    override fun onDrawerHomeClick() { closeDrawer(true) }
    override fun onDrawerMeasurementHeartClick() {
        goMeasureSettingHeartActivity()
        closeDrawer()
    }
    override fun onDrawerMeasurementLungClick() {
        goMeasureSettingLungActivity()
        closeDrawer()
    }
    override fun onDrawerHistoryHeartClick() {
        // Managers go to the patient list in history mode, and other users open heart history
        // directly.
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent: Intent = Intent(this, PatientsActivity::class.java)
                .putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
                .putExtra("isAuscultation", false)
            // The flag is set before startActivity so that it already holds when PatientsActivity
            // starts.
            App.INSTANCE.isHeart = true

            startActivity(intent)
        } else
            startActivity(Intent(this, HistoryHeartActivity::class.java))
        closeDrawer()
    }
    override fun onDrawerHistoryLungClick() {
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent: Intent = Intent(this, PatientsActivity::class.java)
                .putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
                .putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false

            startActivity(intent)
        } else
            startActivity(Intent(this, HistoryLungActivity::class.java))
        closeDrawer()
    }
    override fun onDrawerExaminationClick() {
        startActivity(Intent(this, ExaminationActivity::class.java))
        closeDrawer()
    }
    override fun onDrawerInformationClick() { closeDrawer() }
    /**
     * The dialog result comes back later through the lambda, while the drawer is closed at once
     * without waiting for it.
     */
    override fun onDrawerSettingClick() {
        // show unregister dialog
        CommonDialog.showDialog(
            this@HomeActivity, 1,
            getString(R.string.setting_msg_unregister_title),
            getString(R.string.setting_msg_unregister_msg)
        ) { x: Int ->
            LLog.debug("x:$x")
            responseUnregister(x)
        }
        closeDrawer()
    }
    /**
     * Opens the patient list in edit mode with DRAWER as the caller, and unlike the other entries
     * this does not close the drawer.
     */
    override fun onDrawerPatientClick() {
        val intent: Intent = Intent(this, PatientsActivity::class.java)
            .putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
            .putExtra("isEdit", true)

        startActivity(intent)
    }
    override fun onDrawerDeviceInfoClick() = startActivity(Intent(this,DeviceInfoActivity::class.java))

    /**
     * Only action 1 clears the favourite device id. If App.option is null, the safe call skips the
     * assignment but updateOption still runs, and every other value is ignored.
     */
    fun responseUnregister(action: Int) {
        // 1: confirmed in the dialog
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    private fun closeDrawer(animate: Boolean = false) = drawerLayout.closeDrawer(Gravity.START, animate)
    private fun goProfileActivity() = startActivity(Intent(this, ProfileActivity::class.java))
    private fun goPrivacyActivity() = startActivity(Intent(this, PrivacyActivity::class.java))
    private fun goMeasureSettingHeartActivity() {
        // avoid blinking
        startActivity(Intent(this, MeasureSettingHeartActivity::class.java))
        // Passing 0 for both animations turns off the transition, so the new screen appears
        // without the default slide.
        overridePendingTransition(0, 0)
    }
    private fun goMeasureSettingLungActivity() {
        startActivity(Intent(this, MeasureSettingLungActivity::class.java))
        overridePendingTransition(0, 0)
    }
}
