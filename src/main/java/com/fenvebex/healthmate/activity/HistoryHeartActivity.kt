/*
 * Shows heart-sound history in a drawer screen whose single fragment container switches between a
 * dashboard and a record list. onCreate inflates the layout, binds the bars and drawer, and makes
 * this activity their listener. It adds the dashboard only on first creation, and from then on the
 * tap bar swaps the container's fragment on each selection. Drawer callbacks either close the
 * drawer, when the target is this screen, or finish this activity before starting another.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.activity.fragment.HistoryHeartDashboardFragment
import com.fenvebex.healthmate.activity.fragment.HistoryHeartListFragment
import com.fenvebex.healthmate.activity.fragment.PHistoryHeartListFragment
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.HistoryHeartTapBar
import com.fenvebex.healthmate.view.dialog.CommonDialog
import java.nio.ByteBuffer
import java.nio.ByteOrder

class HistoryHeartActivity : HistoryActivity(), DebugBar.DebugBarListener,
    AppBar.AppBarListener, AppDrawer.AppDrawerListener {

    private val showedDebugBar = false
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    private lateinit var historyHeartTapBar: HistoryHeartTapBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_historyheart)

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)
        historyHeartTapBar = findViewById(R.id.historyHeartTapBar_historyheart)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        // After recreation the fragment manager restores the previous fragment into the container,
        // so the dashboard is added only when the container is empty; adding it every time would
        // stack a second fragment.
        val frgmHome = supportFragmentManager.findFragmentById(R.id.frameLayout_all_fragmentContainer)
        if (frgmHome == null) {
            val dashBoardType = HistoryHeartDashboardFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.frameLayout_all_fragmentContainer, dashBoardType)
                .commit()
        }
        // Each selection replaces whatever fragment the container holds; items other than
        // DASHBOARD and LIST are ignored.
        historyHeartTapBar.setListener(object : HistoryHeartTapBar.BasicListener {
            override fun onSelectedItem(item: HistoryHeartTapBar.Item) {
                LLog.debug("item:" + item)
                LLog.debug(item.toString())
                when (item) {
                    HistoryHeartTapBar.Item.DASHBOARD -> {
                        val dashBoardType = HistoryHeartDashboardFragment.newInstance()

                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.frameLayout_all_fragmentContainer, dashBoardType)
                            .commit()

                    }
                    HistoryHeartTapBar.Item.LIST -> {
                        // Managers get the patient-scoped list for the patient index that came in
                        // this activity's intent, which is -1 when the extra is missing.
                        if (App.INSTANCE.userType == App.UserType.MANAGER) {
                            val patientIdx = this@HistoryHeartActivity.intent.getIntExtra("patientIdx", -1)

                            val pHistoryHeartListFragment = PHistoryHeartListFragment.newInstance()
                            pHistoryHeartListFragment.patientIdx = patientIdx
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.frameLayout_all_fragmentContainer, pHistoryHeartListFragment)
                                .commit()

                        } else {
                            val listFragment = HistoryHeartListFragment.newInstance()
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.frameLayout_all_fragmentContainer, listFragment)
                                .commit()
                        }
                    }
                    else -> {
                    }
                }
            }
        })

    }

    /**
     * Loads the newest heart history record, turns its raw bytes into samples in App.bufferPcm and
     * hands playback to startPlay from sample 0.
     */
    override fun onClicked1() {
        val db = HistoryDatabase.getInstance(this)!!

        // last() throws when the history is empty, and the !! on getInstance throws when it
        // returns null.
        val entity = db.historyDao().getHeartHistory().last()

        // 16-bit little-endian PCM samples
        App.bufferPcm = ShortArray(entity.pcmData!!.size / 2)

        // Two bytes make one sample, low byte first, so bytes 0x34, 0x12 become 0x1234. With an
        // odd count the last byte is dropped: 7 bytes give an array of 3 samples through integer
        // division, and get fills exactly that length.
        ByteBuffer.wrap(entity.pcmData!!)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(App.bufferPcm)

        startPlay(0)
    }

    override fun onClicked2() {
    }

    override fun onClicked3() {
    }

    override fun onClicked4() {
    }

    override fun onClicked5() {
    }

    override fun onClicked6() {
    }

    override fun onClicked7() {
    }

    override fun onClicked8() {
    }

    private fun initDebugBar() {
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    private fun initAppBar() {
        appBar.setListener(this)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        appBar.setTitle(resources.getString(R.string.history_Heart_History))
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    override fun onHamburgerClick() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Drawer targets that lead elsewhere call finish before startActivity, so this screen leaves
     * the back stack and Back from the new screen does not return here.
     */
    override fun onDrawerPersonClick() {
        finish()
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    override fun onDrawerHomeClick() {
        finish()
    }

    override fun onDrawerMeasurementHeartClick() {
        finish()
        startActivity(Intent(this, MeasureSettingHeartActivity::class.java))
    }

    override fun onDrawerMeasurementLungClick() {
        finish()
        startActivity(Intent(this, MeasureSettingLungActivity::class.java))
    }

    /**
     * This is already the heart history screen, so the drawer only closes, with animation.
     */
    override fun onDrawerHistoryHeartClick() {
        closeDrawer(true)
    }

    /**
     * Managers first pick a patient: the patients list opens with the HISTORY caller, and
     * App.INSTANCE.isHeart is cleared to mark lung history as the requested type. Other users go
     * straight to lung history.
     */
    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)

            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intent)
        } else {
            startActivity(Intent(this, HistoryLungActivity::class.java))
        }
    }

    override fun onDrawerExaminationClick() {
        finish()
        startActivity(Intent(this, ExaminationActivity::class.java))
    }

    override fun onDrawerInformationClick() {
        closeDrawer()
    }

    /**
     * The unregister prompt's callback passes its value to responseUnregister, and the activity
     * finishes whatever that value is.
     */
    override fun onDrawerSettingClick() {
        val title = getString(R.string.setting_msg_unregister_title)
        val msg = getString(R.string.setting_msg_unregister_msg)
        CommonDialog.showDialog(this, 1, title, msg) { x ->
            LLog.debug("x:" + x)
            responseUnregister(x)
            finish()
        }

    }

    /**
     * Unlike most drawer targets, this one and device info keep the activity open, so Back returns
     * here.
     */
    override fun onDrawerPatientClick() {
        val intent = Intent(this, PatientsActivity::class.java)
        intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
        intent.putExtra("isEdit", true)
        startActivity(intent)
    }

    override fun onDrawerDeviceInfoClick() {
        startActivity(Intent(this, DeviceInfoActivity::class.java))
    }

    /**
     * Only action 1 clears the saved favorite device id and persists the option; any other value
     * changes nothing. If App.option is null the assignment is skipped, but updateOption still
     * runs.
     */
    fun responseUnregister(action: Int) {
        if (action == 1) {
            App.option?.favoridDeviceId = null

            App.updateOption()
        }
    }

    override fun onHomeClickByAppBar() {
    }

    override fun onRefreshClick() {
    }

    override fun onShareClick() {
    }

    private fun closeDrawer(animation: Boolean = false) {
        drawerLayout.closeDrawer(Gravity.START, animation)
    }

}
