/*
 * Shows lung-sound history as a single list fragment inside the same drawer screen layout used for
 * heart history. onCreate inflates the layout, binds the bars and drawer, and makes this activity
 * their listener. On first creation only, it adds the patient-scoped list for managers or the
 * plain list for other users. Drawer callbacks close the drawer when lung history is chosen and
 * otherwise finish this activity before starting the target, so screens replace each other instead
 * of stacking.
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
import com.fenvebex.healthmate.activity.fragment.HistoryLungListFragment
import com.fenvebex.healthmate.activity.fragment.PHistoryLungListFragment
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.dialog.CommonDialog

class HistoryLungActivity : HistoryActivity(), DebugBar.DebugBarListener,
    AppBar.AppBarListener, AppDrawer.AppDrawerListener {

    /**
     * Read only by initDebugBar; while false, the debug bar keeps its layout visibility and gets
     * no listener.
     */
    private val showedDebugBar = false
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_historylung)

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        // The container is filled only when it is empty, because after recreation the fragment
        // manager restores the previous fragment and a second add would lay another on top of it.
        val frgmHome = supportFragmentManager.findFragmentById(R.id.frameLayout_all_fragmentContainer)
        if (frgmHome == null) {
            // The list is chosen once here, by user type; managers get the list for the intent's
            // patientIdx extra, or -1 when it is missing.
            if (App.INSTANCE.userType == App.UserType.MANAGER) {
                val patientIdx = intent.getIntExtra("patientIdx", -1)

                val pHistoryLungListFragment = PHistoryLungListFragment.newInstance()
                pHistoryLungListFragment.patientIdx = patientIdx
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.frameLayout_all_fragmentContainer, pHistoryLungListFragment)
                    .commit()

            } else {
                val listFragment = HistoryLungListFragment.newInstance()
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.frameLayout_all_fragmentContainer, listFragment)
                    .commit()
            }
        }
    }

    override fun onClicked1() {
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

        appBar.setTitle(resources.getString(R.string.history_Lung_History))
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    override fun onHamburgerClick() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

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
     * Managers go through the patients list with the HISTORY caller, with App.INSTANCE.isHeart set
     * to true to mark heart history as the requested type; others open heart history directly.
     * finish runs first, so Back from the new screen skips this one.
     */
    override fun onDrawerHistoryHeartClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)

            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = true
            startActivity(intent)
        } else {
            startActivity(Intent(this, HistoryHeartActivity::class.java))
        }

    }

    /**
     * This is already the lung history screen, so the drawer only closes, with animation.
     */
    override fun onDrawerHistoryLungClick() {
        closeDrawer(true)
    }

    override fun onDrawerExaminationClick() {
        finish()
        startActivity(Intent(this, ExaminationActivity::class.java))
    }

    /**
     * Closes without animation, since closeDrawer's default is false.
     */
    override fun onDrawerInformationClick() {
        closeDrawer()
    }

    /**
     * The unregister prompt's callback passes its value to responseUnregister and then finishes
     * the activity for every value.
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
     * No finish here, so Back from the patients screen or the device info screen returns to this
     * history.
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
     * Only action 1 clears the saved favorite device id; in that case updateOption runs even when
     * App.option is null and the assignment is skipped.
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
