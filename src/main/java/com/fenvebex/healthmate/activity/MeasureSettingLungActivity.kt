/*
 * Collects lung-measurement settings (front or back location, lung point, subject condition) and,
 * once a Bluetooth device is ready, opens MeasuringLungActivity with them as intent extras. The
 * start button checks location permission and then calls startBleScan from BleSettingActivity.
 * When the scan ends, endScan either connects or opens DeviceActivity, and a RESULT_OK from there
 * rescans. actionNext then launches the measuring screen and finishes this one. The chosen point
 * lives in measurePoint, which only the point card's listener updates, while App.INSTANCE holds
 * the heart/lung flag and the selected device for other screens.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.MeasureSettingConditionBar
import com.fenvebex.healthmate.view.bar.MeasureSettingSelectionBar
import com.fenvebex.healthmate.view.button.RoundRectangleWhiteButton
import com.fenvebex.healthmate.view.card.MeasureSettingPointCard
import com.fenvebex.healthmate.view.dialog.CommonDialog

class MeasureSettingLungActivity : BleSettingActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener,
    AppDrawer.AppDrawerListener {
    /**
     * Stays false in this class, so initDebugBar leaves the debug bar's visibility and listener
     * untouched.
     */
    private var showedDebugBar = false
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer
    private lateinit var locationMeasureSelectionBar: MeasureSettingSelectionBar
    private lateinit var modeMeasureSelectionBar: MeasureSettingSelectionBar
    private lateinit var measureConditionBar: MeasureSettingConditionBar  // 측정 대상자가 어떤 상태에서 하는 측정인가?
    private lateinit var measureSettingPointCard: MeasureSettingPointCard
    /**
     * Starts at MeasurePoint.DEF_LUNG_ITEM and changes only in the point card's click listener.
     * goMeasuringLungActivity sends it as "measure_location".
     */
    private var measurePoint = MeasurePoint.DEF_LUNG_ITEM
    private lateinit var tvMeasurePointKor: TextView
    /**
     * Registered in a field initializer so the contract is in place before the activity starts.
     * Only RESULT_OK from DeviceActivity restarts the scan; any other result leaves the screen
     * idle until the start button is pressed again.
     */
    private val deviceActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                LLog.debug()
                startBleScan()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measuresettinglung)

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)
        locationMeasureSelectionBar = findViewById(R.id.measureSelectionBar_where_1)
        measureSettingPointCard = findViewById(R.id.measureSettingPointCard_where)
        modeMeasureSelectionBar = findViewById(R.id.measureSelectionBar_where_2)
        tvMeasurePointKor = findViewById(R.id.tvMeasurePointKor)

        // Sets the app-wide flag to lung for screens opened from here. The heart-history drawer
        // handler sets it back to true.
        App.INSTANCE.isHeart = false

        // These init calls touch lateinit views, so they must run after the findViewById
        // assignments above.
        initDebugBar()
        initAppBar()
        initAppDrawer()
        initLocationMeasureSelectionBar()
        initMeasureSettingPointCard()
        initModeMeasureSelectionBar()

        /* where */

        val textLocation: TextView = findViewById(R.id.textView_where_location)
        val textMode: TextView = findViewById(R.id.textView_where_mode)
        val textCondition: TextView = findViewById(R.id.textView_where_condition)
        textLocation.text = resources.getString(R.string.measureSetting_msg_location)
        textMode.text = resources.getString(R.string.measureSetting_msg_mode)
        textCondition.text = resources.getString(R.string.measureSetting_msg_condition)

        measureConditionBar = findViewById(R.id.conditionBar_where)
        // NORMAL is checked up front, so goMeasuringLungActivity always finds a checked condition
        // to map.
        measureConditionBar.setItemChecked(MeasureSettingConditionBar.Item.ITEM_NORMAL, true)

        // The mode bar is hidden, so the user cannot change it here. It keeps the ITEM_A (Deep)
        // check from initModeMeasureSelectionBar.
        textMode.visibility = View.GONE
        modeMeasureSelectionBar.visibility = View.GONE
        tvMeasurePointKor.visibility = View.VISIBLE

        val button: RoundRectangleWhiteButton = findViewById(R.id.whiteRoundRectangleButton_where)
        button.setTitle(resources.getString(R.string.measureSetting_START))
        button.setListener(object : RoundRectangleWhiteButton.BasicListener {
            override fun onClick() {
                // Scanning waits for the permission request when shouldRequestLocationPermission
                // says it is still needed.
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
        appBar.setTitle(resources.getString(R.string.all_Lung_Measurement))
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    /**
     * Front is ITEM_A and Back is ITEM_B. Choosing a side moves the card to LUNG_R1 for front or
     * LUNG_R4 for back. measurePoint itself is updated only through the card's own listener.
     */
    private fun initLocationMeasureSelectionBar() {
        locationMeasureSelectionBar.setItemTitle(
            MeasureSettingSelectionBar.Item.ITEM_A,
            resources.getString(R.string.all_Front)
        )
        locationMeasureSelectionBar.setItemTitle(
            MeasureSettingSelectionBar.Item.ITEM_B,
            resources.getString(R.string.all_Back)
        )
        locationMeasureSelectionBar.setItemChecked(
            MeasureSettingSelectionBar.Item.ITEM_A,
            true
        )
        locationMeasureSelectionBar.setListener(object :
            MeasureSettingSelectionBar.BasicListener {
            override fun onClick(item: MeasureSettingSelectionBar.Item) {
                LLog.debug(item.toString())
                if (item == MeasureSettingSelectionBar.Item.ITEM_A) {
                    measureSettingPointCard.setItem(MeasurePoint.Item.LUNG_R1)
                } else {
                    measureSettingPointCard.setItem(MeasurePoint.Item.LUNG_R4)
                }
            }
        })
    }

    private fun initMeasureSettingPointCard() {
        measureSettingPointCard.setItem(measurePoint)
        // Each point tap stores the item for the launch extras and refreshes the region label
        // shown under the card.
        measureSettingPointCard.setListener(object : MeasureSettingPointCard.BasicListener {
            override fun onClick(item: MeasurePoint.Item) {
                LLog.debug(item.toString())
                measurePoint = item
                tvMeasurePointKor.text = getKorTextFromMeasurePoint(item)
            }
        })
    }

    /**
     * Maps a point to a region label in pairs. For example, LUNG_L4 gives left_upper and LUNG_R6
     * gives right_down. Any item not listed falls back to right_upper.
     */
    private fun getKorTextFromMeasurePoint(item: MeasurePoint.Item): String {
        return when (item) {
            MeasurePoint.Item.LUNG_L1, MeasurePoint.Item.LUNG_L4 -> {
                getString(R.string.measureSetting_left_upper)
            }
            MeasurePoint.Item.LUNG_L3, MeasurePoint.Item.LUNG_L6 -> {
                getString(R.string.measureSetting_left_down)
            }
            MeasurePoint.Item.LUNG_R1, MeasurePoint.Item.LUNG_R4 -> {
                getString(R.string.measureSetting_right_upper)
            }
            MeasurePoint.Item.LUNG_R3, MeasurePoint.Item.LUNG_R6 -> {
                getString(R.string.measureSetting_right_down)
            }
            else -> {
                getString(R.string.measureSetting_right_upper)
            }
        }
    }

    /**
     * Deep is ITEM_A and Normal is ITEM_B. goMeasuringLungActivity reads the checked item to
     * choose BreathEnum.
     */
    private fun initModeMeasureSelectionBar() {
        modeMeasureSelectionBar.setItemTitle(
            MeasureSettingSelectionBar.Item.ITEM_A,
            resources.getString(R.string.measureSetting_Deep)
        )
        modeMeasureSelectionBar.setItemTitle(
            MeasureSettingSelectionBar.Item.ITEM_B,
            resources.getString(R.string.measureSetting_Normal)
        )
        modeMeasureSelectionBar.setItemChecked(
            MeasureSettingSelectionBar.Item.ITEM_A,
            true
        )
    }

    private fun goMeasuringLungActivity() {
        var breathEnum = MeasureLung.BreathEnum.DEEP
        var conditionItem = MeasureCondition.Item.NORMAL
        // Only ITEM_B switches to NORMAL; any other checked item keeps DEEP.
        if (modeMeasureSelectionBar.getItemChecked() == MeasureSettingSelectionBar.Item.ITEM_B) {
            breathEnum = MeasureLung.BreathEnum.NORMAL
        }

        // The when has no else branch, so a new MeasureSettingConditionBar.Item needs a matching
        // MeasureCondition mapping here or the code will not compile.
        conditionItem = when (measureConditionBar.getItemChecked()) {
            MeasureSettingConditionBar.Item.ITEM_NORMAL -> MeasureCondition.Item.NORMAL
            MeasureSettingConditionBar.Item.ITEM_DRUG -> MeasureCondition.Item.DRUG
            MeasureSettingConditionBar.Item.ITEM_FOOD -> MeasureCondition.Item.FOOD
            MeasureSettingConditionBar.Item.ITEM_RUN -> MeasureCondition.Item.RUN
            MeasureSettingConditionBar.Item.ITEM_WORK -> MeasureCondition.Item.WORK
        }

        // The device chosen by the base class is stored on App for the measuring screen.
        App.INSTANCE.bluetoothDevice = device
        val intent = Intent(this, MeasuringLungActivity::class.java)
        // The extra keys are plain strings and must match, exactly as written, the keys
        // MeasuringLungActivity reads.
        intent.putExtra("measure_time", 18000L)
        intent.putExtra("measure_location", measurePoint)
        intent.putExtra("measuer_condition", conditionItem)
        intent.putExtra("measure_lung_mode", breathEnum)
        startActivity(intent)
        // Zero resources turn off the transition animation for the switch to the measuring screen.
        overridePendingTransition(0, 0)
    }

    /* AppBar.AppBarListener */

    override fun onHamburgerClick() {
        // The drawer slides from the start edge, matching closeDrawer below.
        drawerLayout.openDrawer(Gravity.START)
    }

    override fun onHomeClickByAppBar() {
    }

    override fun onShareClick() {
    }

    override fun onRefreshClick() {
        LLog.debug()
    }

    /* AppDrawer.AppDrawerListener */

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

    /**
     * The user is already on the lung settings screen, so the drawer just closes with animation.
     */
    override fun onDrawerMeasurementLungClick() {
        closeDrawer(true)
    }

    /**
     * Managers go to the patient list in HISTORY mode with the heart flag set to true. Other users
     * open heart history directly.
     */
    override fun onDrawerHistoryHeartClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)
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

    /**
     * Same routing as heart history, but the flag is set to false and non-managers open
     * HistoryLungActivity.
     */
    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)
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
        startActivity(Intent(this, ExaminationActivity::class.java))
    }

    override fun onDrawerInformationClick() {
        // Uses the default of no animation.
        closeDrawer()
    }

    override fun onDrawerSettingClick() {
        // The dialog callback gets an int action. Whatever the value, responseUnregister runs and
        // then this screen finishes.
        CommonDialog.showDialog(
            this,
            1, getString(R.string.setting_msg_unregister_title), getString(R.string.setting_msg_unregister_msg)
        ) {
            LLog.debug("x:$it")
            responseUnregister(it)
            finish()
        }
    }

    /**
     * Opens the patient list from the drawer in edit mode without finishing this screen.
     */
    override fun onDrawerPatientClick() {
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

    fun responseUnregister(action: Int) {
        // Only action 1 clears the favourite device. updateOption runs even when App.option
        // is null.
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    /**
     * Defaults to closing without animation; only the lung-measurement item asks for the animated
     * close.
     */
    private fun closeDrawer(animate: Boolean = false) {
        drawerLayout.closeDrawer(Gravity.START, animate)
    }

    /* DebugBar.DebugBarListener */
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

    /* BleSettingActivity */

    override fun actionNext() {
        goMeasuringLungActivity()
        finish()
    }

    /**
     * When shouldConnect allows it, the scanned device is connected directly. Otherwise the user
     * picks one in DeviceActivity, with "isGoMeasuringHeart" false to mark the lung flow, and the
     * launcher rescans on RESULT_OK.
     */
    override fun endScan() {
        if (shouldConnect()) {
            connect(this)
        } else {
            val intent = Intent(this, DeviceActivity::class.java)
            intent.putExtra("isGoMeasuringHeart", false)
            deviceActivityResultLauncher.launch(intent)
        }
    }
}
