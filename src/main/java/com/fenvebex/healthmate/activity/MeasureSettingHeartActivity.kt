/*
 * Lets the user pick heart-measurement settings (measuring point, 20 or 30 second duration, and
 * condition), then runs a BLE scan before opening the measuring screen. onCreate finds the views,
 * sets their defaults and wires the start button, which either requests location permission or
 * calls startBleScan from the parent class. When the scan ends, endScan either connects directly
 * or opens DeviceActivity for a result, and an OK result starts the scan again. Once the parent
 * calls actionNext, goMeasuringHeartActivity reads the chosen options, stores the device on
 * App.INSTANCE, passes the settings as extras, and this screen finishes. The drawer callbacks
 * route to other screens, and several of them finish this one first.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.MeasureSettingConditionBar
import com.fenvebex.healthmate.view.bar.MeasureSettingSelectionBar
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteButton
import com.fenvebex.healthmate.view.card.MeasureSettingPointCard
import com.fenvebex.healthmate.view.dialog.CommonDialog

class MeasureSettingHeartActivity : BleSettingActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener,
    AppDrawer.AppDrawerListener {
    private lateinit var drawerLayout: DrawerLayout

    private lateinit var debugBar: DebugBar
    /**
     * Gates initDebugBar: while false, the debug bar keeps its layout visibility and gets no
     * listener.
     */
    private var showedDebugBar = false

    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    private lateinit var locationMeasureSelectionBar: MeasureSettingSelectionBar
    private lateinit var measureSettingPointCard: MeasureSettingPointCard
    /**
     * Starts as the default heart point. Card clicks replace it, and it is sent as the location
     * extra.
     */
    private var measurePoint: MeasurePoint.Item = MeasurePoint.DEF_HEART_ITEM
    private lateinit var timeMeasureSelectionBar: MeasureSettingSelectionBar
    private lateinit var measureConditionBar: MeasureSettingConditionBar

    /**
     * Registered in a property initializer so it exists before the activity reaches STARTED, which
     * Android requires. Only RESULT_OK from DeviceActivity restarts the scan. Any other result
     * leaves the screen idle.
     */
    private val deviceActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                LLog.debug()
                startBleScan()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measuresettingheart)
        // Global flag marking heart mode. onDrawerHistoryLungClick sets it back to false for
        // managers.
        App.INSTANCE.isHeart = true

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)
        locationMeasureSelectionBar = findViewById(R.id.measureSelectionBar_where_1)
        measureSettingPointCard = findViewById(R.id.measureSettingPointCard_where)
        timeMeasureSelectionBar = findViewById(R.id.measureSelectionBar_where_2)

        // Each init call reads a lateinit view, so the findViewById assignments above must come
        // first or access throws.
        initDebugBar()
        initAppBar()
        initAppDrawer()
        initLocationMeasureSelectionBar()
        initMeasureSettingPointCard()
        initTimeMeasureSelectionBar()

        val tv1 = findViewById<TextView>(R.id.textView_where_location)
        val tv2 = findViewById<TextView>(R.id.textView_where_mode)
        val tv3 = findViewById<TextView>(R.id.textView_where_condition)
        tv1.text = resources.getString(R.string.measureSetting_msg_location)
        tv2.text = resources.getString(R.string.measureSetting_msg_time)
        tv3.text = resources.getString(R.string.measureSetting_msg_condition)

        measureConditionBar = findViewById(R.id.conditionBar_where)
        // Condition defaults to NORMAL, matching the fallback value in goMeasuringHeartActivity.
        measureConditionBar.setItemChecked(MeasureSettingConditionBar.Item.ITEM_NORMAL, true)

        val startButton = findViewById<RoundRectangleWhiteButton>(R.id.whiteRoundRectangleButton_where)
        startButton.setTitle(resources.getString(R.string.measureSetting_START))
        startButton.setListener(object : RoundRectangleWhiteButton.BasicListener {
            override fun onClick() {
                LLog.testPoint(LLog.TEST_DEVICE)
                // When permission is still needed, no scan starts here. Otherwise the scan starts
                // at once.
                if (shouldRequestLocationPermission()) {
                    requestLocationPermission()
                } else {
                    startBleScan()
                }
            }
        })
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
        appBar.setItemShowed(AppBar.Item.ITEM_BLUETOOTH, true)
        appBar.setTitle(resources.getString(R.string.all_Heart_Measurement))
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    private fun initLocationMeasureSelectionBar() {
        locationMeasureSelectionBar.setItemTitle(MeasureSettingSelectionBar.Item.ITEM_A, "")
        locationMeasureSelectionBar.setItemTitle(MeasureSettingSelectionBar.Item.ITEM_B, "")
        locationMeasureSelectionBar.setItemChecked(MeasureSettingSelectionBar.Item.ITEM_A, true)
        // The location bar is hidden with empty titles. goMeasuringHeartActivity never reads it
        // and takes the location from the point card instead.
        locationMeasureSelectionBar.visibility = View.INVISIBLE
    }

    private fun initMeasureSettingPointCard() {
        measureSettingPointCard.setItem(measurePoint)
        measureSettingPointCard.setListener(object : MeasureSettingPointCard.BasicListener {
            override fun onClick(item: MeasurePoint.Item) {
                LLog.debug(item.toString())
                measurePoint = item
            }
        })
    }

    private fun initTimeMeasureSelectionBar() {
        timeMeasureSelectionBar.setItemTitle(
            MeasureSettingSelectionBar.Item.ITEM_A,
            resources.getString(R.string.measureSetting_20sec)
        )
        timeMeasureSelectionBar.setItemTitle(
            MeasureSettingSelectionBar.Item.ITEM_B,
            resources.getString(R.string.measureSetting_30sec)
        )
        // ITEM_A (20 s) is checked by default, matching the 20000 ms default in
        // goMeasuringHeartActivity.
        timeMeasureSelectionBar.setItemChecked(MeasureSettingSelectionBar.Item.ITEM_A, true)
    }

    private fun goMeasuringHeartActivity() {

        var measureCondition = MeasureCondition.Item.NORMAL
        // Duration is in milliseconds. ITEM_B gives 30 * 1000 = 30000, and any other checked item
        // keeps 20000.
        var measureTime: Long = 20 * 1000

        if (timeMeasureSelectionBar.getItemChecked() == MeasureSettingSelectionBar.Item.ITEM_B) {
            measureTime = 30 * 1000
        }

        // Used as an expression, so the when must cover all five bar items. It always overwrites
        // the initial NORMAL.
        measureCondition = when (measureConditionBar.getItemChecked()) {
            MeasureSettingConditionBar.Item.ITEM_NORMAL -> {
                MeasureCondition.Item.NORMAL
            }
            MeasureSettingConditionBar.Item.ITEM_DRUG -> {
                MeasureCondition.Item.DRUG
            }
            MeasureSettingConditionBar.Item.ITEM_FOOD -> {
                MeasureCondition.Item.FOOD
            }
            MeasureSettingConditionBar.Item.ITEM_WORK -> {
                MeasureCondition.Item.WORK
            }
            MeasureSettingConditionBar.Item.ITEM_RUN -> {
                MeasureCondition.Item.RUN
            }
        }

        // Hands the scanned or connected device from the parent to the next screen through the app
        // singleton.
        App.INSTANCE.bluetoothDevice = device

        val intent = Intent(this, MeasuringHeartActivity::class.java)
        // Extras are read by key, so the receiving screen must use these exact strings, spelling
        // included.
        intent.putExtra("measuer_time", measureTime)
        intent.putExtra("measuer_location", measurePoint)
        intent.putExtra("measuer_condition", measureCondition)
        // With SINGLE_TOP, an instance already on top of the task gets the intent through
        // onNewIntent instead of a new instance being created.
        intent.flags = (intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // Zero for both animations turns off the transition.
        overridePendingTransition(0, 0)
    }

    //--------------------------------------------------------------------------------------------------------------
    //DebugBar.DebugBarListener

    override fun onClicked1() {}
    /**
     * These handlers and onClicked1 are empty, so the debug bar buttons do nothing on this screen.
     */
    override fun onClicked2() {}
    override fun onClicked3() {}
    override fun onClicked4() {}
    override fun onClicked5() {}
    override fun onClicked6() {}
    override fun onClicked7() {}
    override fun onClicked8() {}

    //--------------------------------------------------------------------------------------------------------------

    //AppBar.AppBarListener

    override fun onHamburgerClick() {
        // Opens the drawer from the start edge, which is left in left-to-right layouts.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Share and home taps from the app bar are ignored here, and refresh only logs.
     */
    override fun onShareClick() {}
    override fun onRefreshClick() {
        LLog.debug()
    }

    override fun onHomeClickByAppBar() {}

    //--------------------------------------------------------------------------------------------------------------

    //AppDrawer.AppDrawerListener

    override fun onDrawerPersonClick() {
        finish()
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    override fun onDrawerHomeClick() {
        finish()
    }

    override fun onDrawerMeasurementHeartClick() {
        // Heart measurement is this screen, so the drawer just closes, with animation.
        closeDrawer(true)
    }

    override fun onDrawerMeasurementLungClick() {
        finish()
        startActivity(Intent(this, MeasureSettingLungActivity::class.java))
    }

    override fun onDrawerHistoryHeartClick() {
        // finish only marks the activity to close, so the startActivity calls after it still run.
        finish()
        // Managers go to the patient list with the HISTORY caller. isHeart tells that path which
        // history to show: true here, false for lung.
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent: Intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra(
                "KEY_PATIENTS_CALLER",
                ActivityIntentExtra.PatientsCaller.HISTORY
            )
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = true
            startActivity(intent)
        } else {
            startActivity(Intent(this, HistoryHeartActivity::class.java))
        }
    }

    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent: Intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra(
                "KEY_PATIENTS_CALLER",
                ActivityIntentExtra.PatientsCaller.HISTORY
            )
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intent)
        } else {
            startActivity(Intent(this, HistoryLungActivity::class.java))
        }
    }

    override fun onDrawerExaminationClick() {
        finish()
        startActivity(
            Intent(this, ExaminationActivity::class.java)
        )
    }

    override fun onDrawerInformationClick() {
        // Closes without animation because the default animate argument is false.
        closeDrawer()
    }

    override fun onDrawerSettingClick() {
        // The callback's int is passed to responseUnregister. The screen then finishes whatever
        // the value was.
        CommonDialog.showDialog(
            this, 1,
            getString(R.string.setting_msg_unregister_title),
            getString(R.string.setting_msg_unregister_msg)
        ) { x: Int ->
            LLog.debug("x:" + x)
            responseUnregister(x)
            finish()
        }
    }

    override fun onDrawerPatientClick() {
        // Unlike most drawer items, this one keeps the current screen open underneath.
        val intent = Intent(this, PatientsActivity::class.java)
        intent.putExtra(
            "KEY_PATIENTS_CALLER",
            ActivityIntentExtra.PatientsCaller.DRAWER
        )
        intent.putExtra("isEdit", true)
        startActivity(intent)
    }

    override fun onDrawerDeviceInfoClick() {
        startActivity(Intent(this, DeviceInfoActivity::class.java))
    }

    //--------------------------------------------------------------------------------------------------------------

    fun responseUnregister(action: Int) {
        // Only action 1 clears the favourite device. If App.option is null, nothing is
        // cleared but updateOption still runs.
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    private fun closeDrawer(animate: Boolean = false) {
        // Both drawer-closing paths use this helper. Only the animate flag differs.
        drawerLayout.closeDrawer(GravityCompat.START, animate)
    }


    //--------------------------------------------------------------------------------------------------------------

    //Ble
    override fun actionNext() {
        // Called by the parent once a device is ready. The measuring screen is started before this
        // one finishes.
        LLog.testPoint(LLog.TEST_DEVICE)
        goMeasuringHeartActivity()
        finish()
    }

    override fun endScan() {
        LLog.testPoint(LLog.TEST_DEVICE)
        // When shouldConnect is false, the user picks a device in DeviceActivity. The
        // isGoMeasuringHeart flag marks that it came from here, and its result goes to
        // deviceActivityResultLauncher.
        if (shouldConnect()) {
            connect(this)
        } else {
            val intent = Intent(this, DeviceActivity::class.java)
            intent.putExtra("isGoMeasuringHeart", true)
            deviceActivityResultLauncher.launch(intent)
        }
    }

}
