/*
 * Shows and edits the single profile held in App.profile: name, birth year, gender, owner, zone (a
 * country list built from the device locales), a number and a photo. onCreate binds the views and
 * fills the spinners, then copies the profile into the fields. It then picks a mode from the
 * first-run preference. That mode selects one of two EventFacade objects, which decide how resume,
 * the next button and back behave. onPause writes the fields back through updateProfile unless a
 * camera, gallery or permission screen is in progress, which the shared isSavable flag tracks.
 * Picked photos are scaled, shown, copied to the drawer and saved as PNG bytes.
 */
package com.fenvebex.healthmate.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.view.AppDrawer
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton
import com.fenvebex.healthmate.view.dialog.CommonDialog
import java.io.ByteArrayOutputStream
import java.util.Locale

class ProfileActivity : AppCompatActivity() {
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var debugBar: DebugBar
    private lateinit var appBar: AppBar
    private lateinit var appDrawer: AppDrawer

    private lateinit var nameProfileTextView: TextView
    private lateinit var numProfileEditBar: EditText
    private lateinit var nameProfileEditBar: EditText
    private lateinit var yearProfileEditBar: EditText
    private lateinit var genderProfileEditBar: Spinner
    private lateinit var ownerProfileEditBar: Spinner
    private lateinit var zoneProfileEditBar: Spinner
    private lateinit var picture: ImageView
    private lateinit var nextButton: RoundRectangleBlueButton
    private lateinit var messageTextView: TextView

    /**
     * Nothing in this class sets this to true, so initDebugBar leaves the debug bar as the layout
     * defines it and attaches no listener.
     */
    private var showedDebugBar: Boolean = false
    /**
     * Country names shown by the zone spinner, in spinner order. setProfileModel looks up the
     * saved zone in this list, so it must be filled by initZone first.
     */
    private lateinit var countries: MutableList<String>  // 국가

    //사진 관련 변수들
    val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)
    val STORAGE_PERMISSION = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Request codes passed to requestPermissions; onRequestPermissionsResult tells the camera
     * request (1) from the storage request (2) by these values.
     */
    val PERMISSION_CAMERA = 1
    val RERMISSION_STORAGE = 2

    val REQUEST_CAMERA = 3
    val REQUEST_STORAGE = 4

    /**
     * Gate for the save in onPause. Set to false before leaving for the camera, the gallery or a
     * permission prompt, so the pause those screens cause does not save a half-edited profile. The
     * result callbacks and onRequestPermissionsResult set it back to true.
     */
    var isSavable = true    //자동 저장


    private val debugBarListener = object: DebugBar.DebugBarListener{
        override fun onClicked1() {
            LLog.debug()
        }
        override fun onClicked2() {
            LLog.debug()
        }
        override fun onClicked3() {
            LLog.debug()
        }
        override fun onClicked4() {
            LLog.debug()
        }
        override fun onClicked5() {
            LLog.debug()
        }
        override fun onClicked6() {
            LLog.debug()
        }
        override fun onClicked7() {
            LLog.debug()
        }
        override fun onClicked8() {
            LLog.debug()
        }
    }

    /**
     * Of the app bar actions, only the hamburger does anything here: it opens the drawer. Refresh,
     * home and share are ignored.
     */
    private val appBarListener = object: AppBar.AppBarListener{
        override fun onHamburgerClick() {
            drawerLayout.openDrawer(Gravity.START)
        }
        override fun onRefreshClick() {
        }
        override fun onHomeClickByAppBar() {
        }
        override fun onShareClick() {
        }
    }

    /**
     * Most drawer entries finish this activity before starting their target. Finishing runs
     * onPause, so the edited profile is saved on the way out while isSavable is true. The patient
     * and device-info entries start their screens on top and keep this one.
     */
    private val appDrawerListener = object: AppDrawer.AppDrawerListener{
        override fun onDrawerPersonClick() {
            closeDrawer(true)
        }
        override fun onDrawerHomeClick() {
            finish()
        }
        override fun onDrawerMeasurementHeartClick() {
            finish()
            val intent = Intent(this@ProfileActivity, MeasureSettingHeartActivity::class.java)
            startActivity(intent)
        }
        override fun onDrawerMeasurementLungClick() {
            finish()
            val intent = Intent(this@ProfileActivity, MeasureSettingLungActivity::class.java)
            startActivity(intent)
        }
        override fun onDrawerHistoryHeartClick() {
            finish()
            val intent = Intent(this@ProfileActivity, HistoryHeartActivity::class.java)
            startActivity(intent)
        }
        override fun onDrawerHistoryLungClick() {
            finish()
            val intent = Intent(this@ProfileActivity, HistoryLungActivity::class.java)
            startActivity(intent)
        }
        override fun onDrawerExaminationClick() {
            finish()
            goExaminationActivity()
        }
        override fun onDrawerInformationClick() {
            closeDrawer()
        }
        override fun onDrawerSettingClick() {
            // The callback value is passed to responseUnregister, which acts only when it equals
            // 1.
            CommonDialog.showDialog(
                this@ProfileActivity,
                1,
                getString(R.string.setting_msg_unregister_title),
                getString(R.string.setting_msg_unregister_msg)
            ) { LLog.debug("x:$it"); responseUnregister(it) }
            closeDrawer()
        }
        //patientsactivity
        override fun onDrawerPatientClick() {
            val intent = Intent(this@ProfileActivity, PatientsActivity::class.java)
            intent.putExtra("KEY_PATIENTS_CALLER", ActivityIntentExtra.PatientsCaller.DRAWER)
            intent.putExtra("isEdit", true)

            startActivity(intent)
        }
        //deviceinfoactivity
        override fun onDrawerDeviceInfoClick() {
            val intent = Intent(this@ProfileActivity, DeviceInfoActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Chosen in setActivityType at the end of onCreate. It picks the EventFacade used by onResume,
     * onBackPressed and the next button.
     */
    private var activityType = ActivityType.BASIC

    /**
     * Built on first use, which happens in onResume at the earliest. It holds exactly one handler
     * for each ActivityType value, so the !! lookups always find an entry.
     */
    private val eventFacadeMap: HashMap<ActivityType, EventFacade> by lazy {
        HashMap<ActivityType, EventFacade>().apply {
            this[ActivityType.BASIC] = EventFacadeByBasic()
            this[ActivityType.FIRST_RUN] = EventFacadeByFirstRun()
        }
    }

    /**
     * Order matters here: initZone must fill countries before setProfileModel reads it, since the
     * lateinit list would throw if read first. The name watcher is added before setProfileModel
     * calls setText, so the loaded name also reaches the header and the drawer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        drawerLayout = findViewById(R.id.drawerLayout_all)
        debugBar = findViewById(R.id.debugBar_all)
        appBar = findViewById(R.id.appBar_all)
        appDrawer = findViewById(R.id.appDrawer_all)

        initDebugBar()
        initAppBar()
        initAppDrawer()

        nameProfileTextView = findViewById(R.id.textView_profile_name)
        numProfileEditBar = findViewById(R.id.profileEditBar_profile_num)
        nameProfileEditBar = findViewById(R.id.profileEditBar_profile_name)
        yearProfileEditBar = findViewById(R.id.profileEditBar_profile_year)
        genderProfileEditBar = findViewById(R.id.profileEditBar_profile_gender)
        ownerProfileEditBar = findViewById(R.id.profileEditBar_profile_owner)
        zoneProfileEditBar = findViewById(R.id.profileEditBar_profile_zone)
        picture = findViewById(R.id.imageView_profile_person)
        messageTextView = findViewById(R.id.textView_message)
        nextButton = findViewById(R.id.roundRectangleBlueButton_next)

        initNameProfileEditBar()
        initGenderProfileEditBar()
        initOwnerProfileEditBar()
        initZone()
        initNextButton()

        setProfileModel()
        setActivityType()
    }

    private fun initDebugBar() {
        if(showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(debugBarListener)
        }
    }

    private fun initAppBar() {
        appBar.setListener(appBarListener)
        appBar.setItemShowed(AppBar.Item.ITEM_TITLE_IMAGE, true)
        appBar.setItemShowed(AppBar.Item.ITEM_BLUETOOTH, false)
    }

    private fun initAppDrawer() {
        appDrawer.setListener(appDrawerListener)
    }

    /**
     * Only action 1 clears the favourite device id and persists the option. Any other value leaves
     * the options unchanged.
     */
    fun responseUnregister(action:Int) {
        if (action == 1) {
            App.option?.favoridDeviceId = null
            App.updateOption()
        }
    }

    private fun initNameProfileEditBar() {
        nameProfileEditBar.addTextChangedListener(object:TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LLog.debug()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LLog.debug()
            }
            // Copies each edit into the header label and the drawer name, so all three show the
            // same text while typing.
            override fun afterTextChanged(s: Editable?) {
                LLog.debug()
                nameProfileTextView.text = s.toString()
                appDrawer.setName(s.toString())
            }
        })
    }

    private fun initOwnerProfileEditBar() {
        var strings = arrayOf<String>()
        strings += resources.getString(R.string.profile_owner_self)
        strings += resources.getString(R.string.profile_owner_assist)

        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_dropdown, strings)
        ownerProfileEditBar.adapter = spinnerAdapter
    }

    private fun initZoneProfileEditBar() {
        var strings = arrayOf<String>()
        strings += resources.getString(R.string.profile_zone_anyang)
        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_dropdown, strings)
        zoneProfileEditBar.adapter = spinnerAdapter
    }

    /**
     * Builds the zone list from every installed locale. Locales with no country give an empty
     * displayCountry and are skipped. When the default country code is "KR", names are rendered in
     * Korean; otherwise they are rendered in English. Only the country part affects
     * getDisplayCountry, so several locales for one country give one entry, which the contains
     * checks drop.
     */
    private fun initZone() {
        val localeList = Locale.getAvailableLocales()
        val countryCode: String = getCountry()
        countries = java.util.ArrayList()
        for(locale in localeList) {
            val countryName = locale.displayCountry
            if(countryName.isNotEmpty()) {
                if(!countries.contains(countryName) && countryName.isNotBlank()) {
                    if(countryCode == "KR") {
                        val countryName = Locale(countryName, locale.country).getDisplayCountry(Locale.KOREA)
                        if(countryName.isNotEmpty()) {
                            if(!countries.contains(countryName)) {
                                countries.add(countryName)
                            }
                        }
                    } else {
                        val countryName = Locale("en", locale.country).getDisplayCountry(Locale.ENGLISH)
                        if(countryName.isNotEmpty()) {
                            if(!countries.contains(countryName)) {
                                countries.add(countryName)
                            }
                        }
                    }
                }
            }
        }
        // Sorting is plain string order. The loop below then moves one entry to index 0. Because
        // it removes and re-inserts, the list size is unchanged and size stays valid.
        countries.sort()
        val size =  countries.size
        // Move Korea to the top of the list
        for (i in 0 until size) {
            if (countryCode == "KR") {
                if(countries[i] == "대한민국") {
                    countries.removeAt(i)
                    countries.add(0, "대한민국")
                    break
                }
            } else {
                if(countries[i] == "South Korea") {
                    countries.removeAt(i)
                    countries.add(0, "South Korea")
                    break
                }
            }
        }
        // In Korean mode the three listed literal entries are removed, each at most once. The
        // later loops re-read countries.size because each removal shortens the list.
        if (countryCode == "KR") {
            for (i in 0 until size) {
                if(countries[i] == "DI") {
                    countries.removeAt(i)
                    break
                }
            }
            for (i in 0 until countries.size) {
                if (countries[i] == "SP") {
                    countries.removeAt(i)
                    break
                }
            }
            for (i in 0 until countries.size) {
                if (countries[i] == "ZG") {
                    countries.removeAt(i)
                    break
                }
            }
        }
        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_dropdown, countries)
        zoneProfileEditBar.adapter = spinnerAdapter
    }


        /**
         * Two-letter country code of the default locale, for example "KR". initZone compares it to
         * choose the naming language.
         */
        fun  getCountry() = Locale.getDefault().country

        fun getDisplayCountry(): String { return Locale.getDefault().getDisplayCountry(Locale.US); }


    private fun initGenderProfileEditBar() {
        var strings = arrayOf<String>()
        strings += resources.getString(R.string.profile_gender_male)
        strings += resources.getString(R.string.profile_gender_female)

        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_dropdown, strings)
        genderProfileEditBar.adapter = spinnerAdapter
    }

    private fun initNextButton() {
        nextButton.setTitle(resources.getString(R.string.profile_Next))
        nextButton.setListener(object:RoundRectangleBlueButton.BasicListener{
            override fun onClick() {
                eventFacadeMap[activityType]!!.onNextClick()
            }
        })
    }

    /**
     * Does nothing when no profile is loaded. The zone is matched by display name, so indexOf
     * gives -1 when the saved zone is not in the current list. The number is split on "_" and only
     * the part after the first underscore is shown: "ab_123_x" shows "123", and "123" with no
     * underscore shows an empty field.
     */
    private fun setProfileModel() {
        val model = App.profile
        if(model != null) {
            nameProfileTextView.text = model.name
            nameProfileEditBar.setText(model.name)
            yearProfileEditBar.setText(model.birthyear.toString())
            genderProfileEditBar.setSelection(model.gender)
            ownerProfileEditBar.setSelection(model.owner)
            val indexPosition = countries.indexOf(model.zone)
            zoneProfileEditBar.setSelection(indexPosition)

            val numStr = model.number.split("_")
            if (numStr.size > 1) numProfileEditBar.setText(numStr[1])
            else numProfileEditBar.setText("")

            val bitmap = model.getPictureBitmap()
            if (bitmap != null) {picture.setImageBitmap(bitmap) }
        }
    }

    /**
     * A first run selects FIRST_RUN. Otherwise the stored assist flag is first copied into
     * App.INSTANCE.userType and BASIC is used.
     */
    private fun setActivityType() {
        activityType = if (PreferencesHelper.getFirstRun(this)) {ActivityType.FIRST_RUN }
        else {
            App.INSTANCE.userType = PreferencesHelper.getIsAssist(this)
            ActivityType.BASIC
        }
    }

    override fun onResume() {
        super.onResume()
        LLog.debug("onResume")
        eventFacadeMap[activityType]!!.onResume()
    }

    /**
     * This is the only automatic save path. It runs on every pause while isSavable is true,
     * including when the drawer finishes the activity.
     */
    override fun onPause() {
        super.onPause()
        LLog.debug("onPause")
        if(isSavable) {
            updateProfile()
        }
    }

    /**
     * super is not called, so the facade alone decides: BASIC finishes, and FIRST_RUN ignores the
     * press.
     */
    override fun onBackPressed() {
        LLog.debug()
        eventFacadeMap[activityType]!!.onBackPressed()
    }

    /**
     * A birth year that is not a whole number, such as "19a0" or empty, keeps the previous year.
     * Owner position 0 maps to USER with the assist flag stored as true; any other position maps
     * to MANAGER with false. App.updateProfile runs even when there is no profile.
     */
    private fun updateProfile() {
        val profile = App.profile
        if(profile != null) {
            profile.name = nameProfileEditBar.text.toString()
            profile.birthyear = yearProfileEditBar.text.toString().toIntOrNull() ?: profile.birthyear
            profile.gender = genderProfileEditBar.selectedItemPosition
            profile.owner = ownerProfileEditBar.selectedItemPosition
            profile.zone = zoneProfileEditBar.selectedItem.toString()
            profile.number = "919191"
            profile.picture = getProfilePicture()
            if (profile.owner == 0) {
                App.INSTANCE.userType = App.UserType.USER
                PreferencesHelper.setIsAssist(this, true)
            }
            else {
                App.INSTANCE.userType = App.UserType.MANAGER
                PreferencesHelper.setIsAssist(this, false)
            }
        }
        App.updateProfile()
    }

    /**
     * Returns null unless the image view holds a BitmapDrawable, for example when no bitmap was
     * set. PNG is lossless, so the quality value 90 has no effect on the output.
     */
    private fun getProfilePicture(): ByteArray? {
        if(picture.drawable !is BitmapDrawable) {
            return null
        }
        val stream = ByteArrayOutputStream()
        val bitmapDrawable = picture.drawable as BitmapDrawable
        bitmapDrawable.bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        return stream.toByteArray()
    }

    /**
     * Forces a 64 dp square with the size converted by Util.dpToPx2, without keeping the aspect
     * ratio. A 640x480 photo is squeezed to the same square as a 480x640 one.
     */
    private fun getScaledBitmap(bitmap: Bitmap): Bitmap {
        return Bitmap.createScaledBitmap(
            bitmap,
            Util.dpToPx2(this, 64),
            Util.dpToPx2(this, 64),
            false)
    }

    /**
     * Asks for the whole array as soon as one permission is missing and returns false. The caller
     * then stops, and the flow resumes in onRequestPermissionsResult. It returns true only when
     * every permission is already granted.
     */
    private fun checkPermission(permissions: Array<String>, flag: Int): Boolean {
        for(permission in permissions) {
            if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, flag)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        isSavable = true
        // Only the first result is checked, which matches the single permission in each array. An
        // empty result, as when the prompt is interrupted, does nothing. After a grant, openCamera
        // or openGallery runs again; this time its check passes and the picker opens.
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode == PERMISSION_CAMERA) {
                openCamera()
            }
            if(requestCode == RERMISSION_STORAGE) {
                openGallery()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, which ActivityResult launchers require. isSavable is restored whatever
     * the result, including a cancel.
     */
    private val startForResultByGallery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            val uri: Uri? = data?.data
            if(uri != null) {
                // Decodes the full-size image behind the picked content URI before scaling it
                // down.
                @Suppress("DEPRECATION") val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                val scaledBitmap = getScaledBitmap(bitmap)
                picture.setImageBitmap(scaledBitmap)
                appDrawer.setPicture(scaledBitmap)
            }
        }
        isSavable = true
    }

    private val startForResultByCamera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail, under the
            // "data" extra. The safe cast yields null if it is missing, and then nothing changes.
            val bitmap = data?.extras?.get("data") as? Bitmap
            if (bitmap != null) {
                val scaledBitmap = getScaledBitmap(bitmap)
                picture.setImageBitmap(scaledBitmap)
                appDrawer.setPicture(scaledBitmap)
            }
        }
        isSavable = true
    }

    /**
     * isSavable is cleared before the permission check, so both the permission prompt and the
     * camera screen pause the activity without saving.
     */
    private fun openCamera() {
        isSavable = false
        if(checkPermission(CAMERA_PERMISSION, PERMISSION_CAMERA)) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startForResultByCamera.launch(intent)
        }
    }

    private fun openGallery() {
        isSavable = false
        if(checkPermission(STORAGE_PERMISSION, RERMISSION_STORAGE)) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startForResultByGallery.launch(intent)
        }
    }

    val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            picture.setImageURI(data!!.data)
        }
        isSavable = true
    }

    val startForResult1 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            val bitmap = data!!.extras?.get("data") as Bitmap
            picture.setImageBitmap(bitmap)
        }
        isSavable = true
    }

    private fun showDialog() {
        var action = -1
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(R.string.profile_picture_select)

        lateinit var dialog: AlertDialog
        dialogBuilder.setSingleChoiceItems(
            arrayOf(getString(R.string.profile_picture_album), getString(R.string.profile_picture_camera)),
            action) {
                       dialogInterface: DialogInterface, i: Int ->
            action = i
            when(action) {
                0 -> { openGallery() }
                else -> { openCamera() }
            }
            dialog.dismiss()
        }

        dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Defaults to closing without animation. Only the person entry in the drawer passes true.
     */
    private fun closeDrawer(animate: Boolean = false) {
        drawerLayout.closeDrawer(Gravity.START, animate)
    }

    private enum class ActivityType {
        BASIC, FIRST_RUN
    }

    interface EventFacade {
        fun onResume()
        fun onNextClick()
        fun onBackPressed()
    }

    /**
     * Mode for a profile that already exists: the hamburger is shown and the next button is
     * hidden. onNextClick throws IllegalAccessError if it is ever reached.
     */
    private inner class EventFacadeByBasic: EventFacade {
        override fun onResume() {
            appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, true)
            nextButton.visibility = View.GONE
        }
        override fun onNextClick() {
            throw IllegalAccessError("Don't enter")
        }
        override fun onBackPressed() {
            finish()
        }
    }

    /**
     * First-run mode: the hamburger is hidden, so the drawer cannot be opened from the bar, and
     * the next button is shown. Next finishes this screen and opens ExaminationActivity. Back is
     * swallowed, so the user stays on this screen until next is pressed.
     */
    private inner class EventFacadeByFirstRun: EventFacade {
        override fun onResume() {
            appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
            nextButton.visibility = View.VISIBLE
        }
        override fun onNextClick() {
            finish()
            goExaminationActivity()
        }
        override fun onBackPressed() {
        }
    }

    private fun goExaminationActivity(){
        startActivity(Intent(this, ExaminationActivity::class.java))
    }
}
