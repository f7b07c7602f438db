/*
 * Shows and stores the app's settings: graph, record-order, intro and auto-sound rows backed by
 * fields of the shared App.option object. onResume copies those fields into the rows' checkboxes
 * and switches, and onPause copies the rows back and calls App.updateOption, so edits are saved
 * only when the screen is paused. An unregister button asks for confirmation in a dialog and then
 * clears the stored favorite device id. The activity also serves as listener for the shared app
 * bar and navigation drawer; most drawer items finish this screen before opening another.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.bar.SettingHead1Bar
import com.fenvebex.healthmate.view.bar.SettingHead2Bar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton
import com.fenvebex.healthmate.view.dialog.CommonDialog

class SettingActivity : AppCompatActivity(),
    DebugBar.DebugBarListener, AppBar.AppBarListener, AppDrawer.AppDrawerListener {

    /**
     * As a val fixed at false, this keeps initDebugBar from ever showing the debug bar or
     * attaching its listener.
     */
    private val showedDebugBar = false

    /**
     * All lateinit views are assigned in onCreate; touching one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    private lateinit var versionTextView : TextView

    private lateinit var graphicSettingHead1Bar : SettingHead1Bar
    private lateinit var recordSettingHead1Bar : SettingHead1Bar
    private lateinit var etcSettingHead1Bar : SettingHead1Bar
    /**
     * Each second-level row uses one control, a checkbox or a switch, picked in onCreate; the
     * enhance row has its checkbox hidden and is never read or saved.
     */
    private lateinit var amplitudeSettingHead2Bar: SettingHead2Bar
    private lateinit var enhanceSettingHead2Bar: SettingHead2Bar
    private lateinit var latestSettingHead2Bar: SettingHead2Bar
    private lateinit var oldestSettingHead2Bar: SettingHead2Bar
    private lateinit var showIntroSettingHead2Bar: SettingHead2Bar
    private lateinit var autoSoundSettingHead2Bar: SettingHead2Bar
    private lateinit var unregisterButton: RoundRectangleBlueButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        // These four must be found before the init calls below, which use them.
        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        versionTextView = findViewById(R.id.textView_where)

        graphicSettingHead1Bar = findViewById(R.id.settingHead1Bar_setting_graphic)

        recordSettingHead1Bar = findViewById(R.id.settingHead1Bar_setting_record)

        etcSettingHead1Bar = findViewById(R.id.settingHead1Bar_setting_etc)

        amplitudeSettingHead2Bar = findViewById(R.id.settingHead2Bar_setting_amplitude)
        enhanceSettingHead2Bar = findViewById(R.id.settingHead2Bar_setting_enhance)
        latestSettingHead2Bar = findViewById(R.id.settingHead2Bar_setting_latest)
        oldestSettingHead2Bar = findViewById(R.id.settingHead2Bar_setting_oldest)
        showIntroSettingHead2Bar = findViewById(R.id.settingHead2Bar_setting_showintro)
        autoSoundSettingHead2Bar = findViewById(R.id.settingHead2Bar_setting_autosound)

        unregisterButton = findViewById(R.id.roundRectangleBlueButton_setting_unregister)

        initVersionTextView()

        graphicSettingHead1Bar.setTitle(resources.getString(R.string.setting_Graph))
        recordSettingHead1Bar.setTitle(resources.getString(R.string.setting_Record))
        etcSettingHead1Bar.setTitle(resources.getString(R.string.setting_Other))
        amplitudeSettingHead2Bar.setTitle(resources.getString(R.string.setting_Amplitude))
        enhanceSettingHead2Bar.setTitle(resources.getString(R.string.setting_Enhance))
        latestSettingHead2Bar.setTitle(resources.getString(R.string.setting_Latest))
        oldestSettingHead2Bar.setTitle(resources.getString(R.string.setting_Oldest))
        showIntroSettingHead2Bar.setTitle(resources.getString(R.string.setting_Show_Intro))
        autoSoundSettingHead2Bar.setTitle(resources.getString(R.string.setting_Auto_Sound_Level))

        // Graph and record rows use checkboxes, while the intro and auto-sound rows use switches.
        amplitudeSettingHead2Bar.setItemShowed(SettingHead2Bar.Item.ITEM_MY_CHECKBOX, true)
        enhanceSettingHead2Bar.setItemShowed(SettingHead2Bar.Item.ITEM_MY_CHECKBOX, false)
        latestSettingHead2Bar.setItemShowed(SettingHead2Bar.Item.ITEM_MY_CHECKBOX, true)
        oldestSettingHead2Bar.setItemShowed(SettingHead2Bar.Item.ITEM_MY_CHECKBOX, true)
        showIntroSettingHead2Bar.setItemShowed(SettingHead2Bar.Item.ITEM_MY_SWITCH, true)
        autoSoundSettingHead2Bar.setItemShowed(SettingHead2Bar.Item.ITEM_MY_SWITCH, true)

        // Whatever state the click reports, the row is set back to checked, so after any click it
        // is checked and onPause stores graphMode 1.
        amplitudeSettingHead2Bar.setListener(object: SettingHead2Bar.SettingHead2BarListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("checked:$checked")
                amplitudeSettingHead2Bar.setChecked(true)
            }
        })
        // Latest and oldest act as a pair. For example, clicking latest to checked (true) sets
        // oldest to false, and unchecking it sets oldest to true.
        latestSettingHead2Bar.setListener(object: SettingHead2Bar.SettingHead2BarListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("checked:$checked")
                oldestSettingHead2Bar.setChecked(!checked)
            }
        })
        oldestSettingHead2Bar.setListener(object: SettingHead2Bar.SettingHead2BarListener {
            override fun onClick(checked: Boolean) {
                LLog.debug("checked:$checked")
                latestSettingHead2Bar.setChecked(!checked)
            }
        })

        unregisterButton.setTitle(resources.getString(R.string.setting_unregister_first_device))
        unregisterButton.setListener(object : RoundRectangleBlueButton.BasicListener {
            override fun onClick() {
                LLog.debug()

                // The int the dialog passes back goes straight to responseUnregister, which acts
                // only when it is 1.
                CommonDialog.showDialog(
                    this@SettingActivity,
                    1,
                    getString(R.string.setting_msg_unregister_title),
                    getString(R.string.setting_msg_unregister_msg)
                ) { x: Int ->
                    LLog.debug("x:$x")
                    responseUnregister(x)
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

    /**
     * The title image is shown and the bluetooth item is hidden on this screen.
     */
    private fun initAppBar() {
        appBar.setListener(this)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_IMAGE, true)
        appBar.setItemShowed(AppBar.Item.ITEM_BLUETOOTH, false)
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    /**
     * Flags 0 ask PackageManager for basic package data only; a null versionName would print as
     * "null" in the template.
     */
    private fun initVersionTextView() {
        val appName = resources.getString(R.string.app_name)
        val manager = applicationContext.packageManager
        val info = manager.getPackageInfo(
            applicationContext.packageName, 0)
        val version = info.versionName
        versionTextView.text = "$appName $version"
    }

    /**
     * Only action 1 clears favoridDeviceId. updateOption still runs in that case even when
     * App.option is null.
     */
    fun responseUnregister(action: Int) {
        if (action == 1) {
            if (App.option != null) {
                App.option!!.favoridDeviceId = null
            }
            App.updateOption()
        }
    }

    /**
     * Each row is rebuilt from App.option on every resume, so a value changed elsewhere shows up
     * here. When App.option is null, every condition below is false.
     */
    override fun onResume() {
        super.onResume()

        // graphMode 0 leaves amplitude unchecked. Any other value, or a null option, checks it.
        val graphic = App.option != null && App.option!!.graphMode == 0
        if (graphic) {
            amplitudeSettingHead2Bar.setChecked(false)
        } else {
            amplitudeSettingHead2Bar.setChecked(true)
        }

        // recordSortOrder 0 selects latest. Any other value, or a null option, selects oldest, so
        // exactly one of the pair is checked after resume.
        val recordLatest = App.option != null && App.option!!.recordSortOrder == 0
        if (recordLatest) {
            latestSettingHead2Bar.setChecked(true)
            oldestSettingHead2Bar.setChecked(false)
        } else {
            latestSettingHead2Bar.setChecked(false)
            oldestSettingHead2Bar.setChecked(true)
        }

        // showIntro 0 turns the switch off; anything else, or a null option, turns it on. The
        // auto-sound switch below follows the same rule.
        if(App.option != null && App.option!!.showIntro == 0) {
            showIntroSettingHead2Bar.setChecked(false)
        }
        else {
            showIntroSettingHead2Bar.setChecked(true)
        }

        if(App.option != null && App.option!!.autoSoundLevel == 0) {
            autoSoundSettingHead2Bar.setChecked(false)
        }
        else {
            autoSoundSettingHead2Bar.setChecked(true)
        }

    }

    /**
     * This is the inverse of onResume. Checked becomes 1 and unchecked 0, except for record order,
     * where latest checked stores 0 and otherwise 1. Each write is skipped if App.option is null,
     * but updateOption is always called.
     */
    override fun onPause() {
        super.onPause()

        if (App.option != null) {
            App.option!!.graphMode = if (amplitudeSettingHead2Bar.isChecked()) 1 else 0
        }
        if (App.option != null) {
            // Example: latest checked gives recordSortOrder 0, which onResume turns back into
            // latest checked, so the pair round-trips.
            App.option!!.recordSortOrder = if (latestSettingHead2Bar.isChecked()) 0 else 1
        }
        if (App.option != null) {
            App.option!!.showIntro = if (showIntroSettingHead2Bar.isChecked()) 1 else 0
        }
        if (App.option != null) {
            App.option!!.autoSoundLevel = if (autoSoundSettingHead2Bar.isChecked()) 1 else 0
        }
        App.updateOption()
        LLog.debug("onPause")
    }

    //implements for DebugBar
    override fun onClicked1() {
    }
    /**
     * Debug bar callbacks have no effect here, and the bar's listener is never set anyway.
     */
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

    //implements for AppBar
    override fun onHamburgerClick() {
        // The drawer slides in from the start edge, which is left in left-to-right layouts.
        drawerLayout.openDrawer(GravityCompat.START)
    }
    /**
     * Home, refresh and share from the app bar are ignored on this screen.
     */
    override fun onHomeClickByAppBar() {
    }
    override fun onRefreshClick() {
    }
    override fun onShareClick() {
    }

    //implements for AppDrawer
    override fun onDrawerPersonClick() {
        // Finishing first removes this screen from the back stack, so Back from the profile does
        // not return here. startActivity still works because the activity is not destroyed yet.
        finish()
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    /**
     * Home only finishes this screen, revealing whatever activity lies beneath it.
     */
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

    override fun onDrawerHistoryHeartClick() {
        finish()
        // Managers get the patient list with the HISTORY caller and isAuscultation false. Other
        // users open heart history directly.
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intent.putExtra("isAuscultation", false)
            // The shared isHeart flag is the only thing that differs from the lung path below,
            // where it is set to false.
            App.INSTANCE.isHeart = true
            startActivity(intent)
        } else {
            val historyActivity = Intent(this, HistoryHeartActivity::class.java)
            startActivity(historyActivity)
        }
    }

    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java)
            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
            intent.putExtra("isAuscultation", false)
            App.INSTANCE.isHeart = false
            startActivity(intent)
        } else {
            val historyActivity = Intent(this, HistoryLungActivity::class.java)
            startActivity(historyActivity)
        }
    }

    override fun onDrawerExaminationClick() {
        finish()

        startActivity(Intent(this, ExaminationActivity::class.java))
    }

    /**
     * The information item just closes the drawer without animation. The settings item closes it
     * animated because this screen is already open.
     */
    override fun onDrawerInformationClick() {
        closeDrawer()
    }

    override fun onDrawerSettingClick() {
        closeDrawer(true)
    }

    /**
     * Patient and device info screens open on top without finishing this one, so Back returns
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
     * animate defaults to false, so the drawer closes instantly unless true is passed.
     */
    private fun closeDrawer(animate: Boolean = false) {
        drawerLayout.closeDrawer(GravityCompat.START, animate)
    }
}
