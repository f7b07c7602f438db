/*
 * Runs a multi-page examination wizard: pageEnum holds the current page, and the title, the prev
 * button and the fragment in the shared container are all derived from it. The prev and next
 * handlers ask ExaminationModel for the neighbouring page and for the bounds, then refresh those
 * three views. pageEnum survives recreation through the saved-state bundle. On the last page, next
 * ends the wizard: it saves the model, uploads for USER accounts, and otherwise hands off to the
 * patient list. The activity also answers the shared app bar and drawer callbacks, and several of
 * those finish this screen and open another.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.CommonUtils
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.activity.fragment.ExaminationHeartDiseaseFragment
import com.fenvebex.healthmate.activity.fragment.ExaminationPulmonaryDiseaseFragment1
import com.fenvebex.healthmate.activity.fragment.ExaminationPulmonaryDiseaseFragment2
import com.fenvebex.healthmate.activity.fragment.ExaminationUnderlyingDiseaseFragment
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.ExaminationModel
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.dialog.CommonDialog

class ExaminationActivity : AppCompatActivity(), DebugBar.DebugBarListener, AppBar.AppBarListener,
    AppDrawer.AppDrawerListener {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer
    private lateinit var pageTileTextView: AppCompatTextView
    private lateinit var prevButton: AppCompatButton
    private lateinit var nextButton: AppCompatButton

    /**
     * initDebugBar shows and wires the debug bar only when this is true.
     */
    private var showedDebugBar = false
    /**
     * Defaults to the first page. onCreate restores it from the "pageEnum" key, and it decides the
     * page title, whether prev is visible and which fragment transactFragment shows.
     */
    private var pageEnum = ExaminationModel.PageEnum.PULMONARY_DISEASE_1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is restored before any view is set up, so initPageTitle and
        // updatePrevButtonVisibility already reflect the restored page. The string comes from
        // onSaveInstanceState as an enum name, so valueOf finds a matching constant.
        savedInstanceState?.getString("pageEnum")?.let { pageEnum = ExaminationModel.PageEnum.valueOf(it) }
        setContentView(R.layout.activity_examination)

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        pageTileTextView = findViewById(R.id.appCompatTextView_examination_pageTitle)
        prevButton = findViewById(R.id.appCompatButton_examination_prev)
        nextButton = findViewById(R.id.appCompatButton_examination_next)

        initPageTitle()
        initPrevButton()
        initNextButton()
        updatePrevButtonVisibility()

        ExaminationModel.loadData()
        // After recreation the FragmentManager restores the previous fragment by itself. Adding
        // another one then would stack a second fragment on top of it, so the first page is added
        // only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout_all_fragmentContainer) == null) {
            val fragment = ExaminationPulmonaryDiseaseFragment1.newInstance()
            supportFragmentManager.beginTransaction().add(R.id.frameLayout_all_fragmentContainer, fragment).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The name is stored rather than the enum so that onCreate can map it back with valueOf.
        outState.putString("pageEnum", pageEnum.name)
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
        appBar.setTitle(resources.getString(R.string.examination_Examination))
        // On first run the hamburger is hidden, so the drawer cannot be opened from the bar.
        // userType is also loaded from PreferencesHelper.getIsAssist here, which matters later
        // because the last-page next handler branches on it.
        if (PreferencesHelper.getFirstRun(this)) {
            appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
            App.INSTANCE.userType = PreferencesHelper.getIsAssist(this)
        }
    }

    private fun initAppDrawer() {
        appDrawer.setListener(this)
    }

    private fun initPageTitle() {
        updatePageTitle()
    }

    private fun initPrevButton() {
        // The button starts hidden, and updatePrevButtonVisibility, called next in onCreate,
        // corrects this for a restored page.
        prevButton.visibility = View.GONE
        prevButton.setOnClickListener {
            // Pressing prev on the first page does nothing. pageEnum is changed before the title,
            // button and fragment updates because all three read it.
            if (!ExaminationModel.isMinPageEnum(pageEnum)) {
                pageEnum = ExaminationModel.previousPageEnum(pageEnum)
                updatePageTitle()
                updatePrevButtonVisibility()
                transactFragment()
            }
        }
    }

    private fun initNextButton() {
        nextButton.setOnClickListener {
            // On any page before the last, next advances the same way prev goes back. On the last
            // page it ends the wizard instead of moving.
            if (!ExaminationModel.isMaxPageEnum(pageEnum)) {
                pageEnum = ExaminationModel.nextPageEnum(pageEnum)
                updatePageTitle()
                updatePrevButtonVisibility()
                transactFragment()
            } else {
                // The model data is saved first, and the first-run flag is then cleared. After
                // this, initAppBar no longer hides the hamburger or reloads userType.
                ExaminationModel.saveDate()
                if (PreferencesHelper.getFirstRun(this)) {
                    PreferencesHelper.setFirstRun(this, false)
                }
                // USER accounts upload and close the wizard. Any other type goes to
                // PatientsActivity with caller EXAMINATION, and this activity finishes so Back
                // does not return to the last page.
                if (App.INSTANCE.userType == App.UserType.USER) {
                    CommonUtils.uploadUserExamination()
                    finish()
                } else {
                    val intent = Intent(this, PatientsActivity::class.java).apply {
                        putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.EXAMINATION)
                        putExtra("isAuscultation", false)
                    }
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun updatePageTitle() {
        pageTileTextView.text = ExaminationModel.pageEnumToTitle(pageEnum, resources)
    }

    private fun updatePrevButtonVisibility() {
        // Only the first page hides prev. The other listed pages show it, and any unlisted page
        // leaves the current visibility unchanged.
        when (pageEnum) {
            ExaminationModel.PageEnum.PULMONARY_DISEASE_1 -> {
                prevButton.visibility = View.GONE
            }
            ExaminationModel.PageEnum.PULMONARY_DISEASE_2 -> {
                prevButton.visibility = View.VISIBLE
            }
            ExaminationModel.PageEnum.HEART_DISEASE -> {
                prevButton.visibility = View.VISIBLE
            }
            ExaminationModel.PageEnum.UNDERLYING_DISEASE -> {
                prevButton.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * replace swaps out whatever fragment the container holds, and each move builds a new fragment
     * instance. A page missing from the when changes nothing.
     */
    private fun transactFragment() {
        when (pageEnum) {
            ExaminationModel.PageEnum.PULMONARY_DISEASE_1 -> {
                val fragment = ExaminationPulmonaryDiseaseFragment1.newInstance()
                supportFragmentManager.beginTransaction().replace(R.id.frameLayout_all_fragmentContainer, fragment)
                    .commit()
            }
            ExaminationModel.PageEnum.PULMONARY_DISEASE_2 -> {
                val fragment = ExaminationPulmonaryDiseaseFragment2.newInstance()
                supportFragmentManager.beginTransaction().replace(R.id.frameLayout_all_fragmentContainer, fragment)
                    .commit()
            }
            ExaminationModel.PageEnum.HEART_DISEASE -> {
                val fragment = ExaminationHeartDiseaseFragment.newInstance()
                supportFragmentManager.beginTransaction().replace(R.id.frameLayout_all_fragmentContainer, fragment)
                    .commit()
            }
            ExaminationModel.PageEnum.UNDERLYING_DISEASE -> {
                val fragment = ExaminationUnderlyingDiseaseFragment.newInstance()
                supportFragmentManager.beginTransaction().replace(R.id.frameLayout_all_fragmentContainer, fragment)
                    .commit()
            }
            else -> {}
        }
    }

    // region DebugBar.DebugBarListener

    override fun onClicked1() {}


    override fun onClicked2() {}


    override fun onClicked3() {}


    override fun onClicked4() {}


    override fun onClicked5() {}


    override fun onClicked6() {}


    override fun onClicked7() {}


    override fun onClicked8() {}

    // endregion

    // region AppBar.AppBarListener

    override fun onRefreshClick() {

    }

    override fun onShareClick() {

    }

    /**
     * This is the only app bar callback here with behaviour. It opens the drawer from the start
     * edge.
     */
    override fun onHamburgerClick() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onHomeClickByAppBar() {

    }

    // endregion

    // region AppDrawer.AppDrawerListener

    override fun onDrawerPersonClick() {
        // finish() does not end this method, so the new activity is still started after it.
        finish()
        startActivity(Intent(this, ProfileActivity::class.java))
    }


    /**
     * This only closes this screen, which reveals whatever activity lies below it in the back
     * stack.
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
        // A MANAGER first picks a patient with caller HISTORY. App.INSTANCE.isHeart is set to true
        // here and to false on the lung path.
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java).apply {
                putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
                putExtra("isAuscultation", false)
            }
            App.INSTANCE.isHeart = true
            startActivity(intent)
        } else {
            startActivity(Intent(this, HistoryHeartActivity::class.java))
        }
    }


    /**
     * This mirrors the heart path, with isHeart set to false so the patient list leads to the lung
     * history.
     */
    override fun onDrawerHistoryLungClick() {
        finish()
        if (App.INSTANCE.userType == App.UserType.MANAGER) {
            val intent = Intent(this, PatientsActivity::class.java).apply {
                putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.HISTORY)
                putExtra("isAuscultation", false)
            }
            App.INSTANCE.isHeart = false
            startActivity(intent)
        } else {
            startActivity(Intent(this, HistoryLungActivity::class.java))
        }
    }


    /**
     * Examination is the current screen, so the drawer simply closes, with animation. Information
     * below closes it without animation.
     */
    override fun onDrawerExaminationClick() {
        closeDrawer(animate = true)
    }


    override fun onDrawerInformationClick() {
        closeDrawer()
    }


    override fun onDrawerSettingClick() {
        // The dialog callback passes the chosen action to responseUnregister. The drawer closes
        // right away, without waiting for the answer.
        CommonDialog.showDialog(this, 1, getString(R.string.setting_msg_unregister_title), getString(R.string.setting_msg_unregister_msg)) { x ->
            LLog.debug("x:$x")
            responseUnregister(x)
        }
        closeDrawer()
    }


    /**
     * Unlike most drawer routes, this one keeps this activity in the back stack. The patient list
     * opens in edit mode with caller DRAWER.
     */
    override fun onDrawerPatientClick() {
        val intent = Intent(this, PatientsActivity::class.java).apply {
            putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
            putExtra("isEdit", true)
        }
        startActivity(intent)
    }


    override fun onDrawerDeviceInfoClick() {
        startActivity(Intent(this, DeviceInfoActivity::class.java))
    }

    /**
     * Only action 1 has an effect. It clears favoridDeviceId, which is skipped if App.option is
     * null, and then calls App.updateOption. Any other action does nothing.
     */
    fun responseUnregister(action: Int) {
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    // endregion

    private fun closeDrawer(animate: Boolean = false) {
        // With the default animate = false, the drawer closes instantly.
        drawerLayout.closeDrawer(GravityCompat.START, animate)
    }
}
