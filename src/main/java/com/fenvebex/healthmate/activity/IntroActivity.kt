/*
 * Drives the app's intro screen: it runs an optional device check, then wires a start button that
 * routes to the home or device screen. onCreate binds the views and then calls initUI, which wires
 * the debug bar and the start button. The button picks a route from UI_ENUM; the hospital route
 * first needs fine location permission. checkAppVersion can fetch the server's app version, offer
 * a store update or re-run initUI. The debug bar callbacks hold small test actions on coroutines,
 * a progress HUD and a preferences flag.
 */
package com.fenvebex.healthmate.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.DeviceInfomation
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.UI_ENUM
import com.fenvebex.healthmate.model.UiEnum
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.dialog.AppUpdateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class IntroActivity : AppCompatActivity(), DebugBar.DebugBarListener {

    /**
     * Gates the debug bar in initDebugBar; when false the bar is left as the layout defines it and
     * gets no listener.
     */
    private var showedDebugBar = false
    private lateinit var debugBar: DebugBar
    private lateinit var startButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // The device check runs only when the default locale's country code is exactly "KR"; other
        // locales go straight to the UI setup.
        if(getCountry() == "KR")
            checkDeviceInfo()

        debugBar = findViewById(R.id.debugBar_all)
        startButton = findViewById(R.id.button_intro_start)
        // Must follow both findViewById calls, because initUI reads the lateinit debugBar and
        // startButton and would throw if they were still unset.
        initUI()
    }

    fun getCountry() = Locale.getDefault().country

    private fun checkDeviceInfo(){
        // Runs only when PreferencesHelper reports a first run; it logs the device details, then
        // checks the model name.
        if (PreferencesHelper.getFirstRun(this)) {
            val deviceInfo = DeviceInfomation(this)
            Log.i("device","DeviceInfo ID    : "+deviceInfo.getDeviceId())
            Log.i("device","DeviceInfo Model : "+deviceInfo.deviceModel)
            Log.i("device","DeviceInfo OS    : "+deviceInfo.deviceOs)
            Log.i("device","DeviceInfo All Memory Size     : " + deviceInfo.checkInternalStorageAllMemory())
            Log.i("device","DeviceInfo Available Memory    : " + deviceInfo.checkInternalAvailableMemory())
            Log.i("device","DeviceInfo Ram Memory Size     : " + deviceInfo.getRamMemoryTotal())
            Log.i("device","DeviceInfo BLE State           : " + deviceInfo.getBLEEnabled())

            val deviceModel = deviceInfo.deviceModel
            deviceInfo.deviceOs

            // Only models of the "SM-S", "SM-F" and "SM-G" series are supported
            if(!deviceModel.contains("SM-S") && !deviceModel.contains("SM-F") && !deviceModel.contains("SM-G")){
                // A model such as "SM-G991N" matches "SM-G" and skips this alert, while "Pixel 7"
                // matches none of the three. The alert cannot be cancelled, but OK only dismisses
                // it, so the intro screen stays usable.
                alert {
                    title = resources.getString(R.string.device_not_support_title)
                    message = resources.getString(R.string.device_not_support_message)
                    isCancelable = false
                    positiveButton(android.R.string.ok) {  }
                }.show()
            }
        }
    }

    private fun checkAppVersion() {
        CoroutineScope(Dispatchers.IO).launch {
            // The request sends a fixed os and deviceModelCode pair; Retrofit's enqueue runs the
            // call asynchronously and reports back through the callback below.
            RemoteRespository.createBaseService(RetrofitService::class.java)
                .getAppVersion(
                    hashMapOf(
                        "os" to "android",
                        "deviceModelCode" to "SM-300"
                    )
                )
                .enqueue(object: Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        if (response.isSuccessful) {
                            // Reads the server version from the nested path
                            // data.appVersion.appVersion of the JSON body.
                            val newVer = JSONObject(response.body().toString())
                                .getJSONObject("data")
                                .getJSONObject("appVersion")
                                .getString("appVersion")

                            val appVer = applicationContext.packageManager.
                                getPackageInfo(applicationContext.packageName,0).versionName

                            LLog.debug("newVer = $newVer, appVer = $appVer")

                            // When Util.checkIsNewVersion(newVer, appVer) returns true, an update
                            // dialog is shown; otherwise initUI runs again and re-attaches the
                            // same listeners.
                            if (Util.checkIsNewVersion(newVer, appVer)) {
                                val builder = AppUpdateDialog(newVer, appVer,
                                    {
                                        val intent = Intent(Intent.ACTION_VIEW).apply {
                                            data = Uri.parse("market://details?id=" + packageName)
                                        }
                                        startActivity(intent)
                                    }
                                )
                                builder.show(supportFragmentManager, "AppUpdateDialog")
                            } else {
                                initUI()
                            }
                        }else{
                            // Non-2xx responses are only logged, so no dialog appears and initUI
                            // is not re-run.
                            LLog.debug("response.failed : ${response.message()}, ${response.body()}, ${response.errorBody()}")
                        }
                    }
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        LLog.debug("t.message = ${t.message}")
                    }
                })
        }
    }

    internal fun initUI() {
        initDebugBar()
        initStartButton()
    }

    private fun initDebugBar() {
        if (showedDebugBar) {
            debugBar.visibility = View.VISIBLE
            debugBar.setListener(this)
        }
    }

    private fun initStartButton() {
        startButton.setOnClickListener {
            // Only BASIC and HOSPITAL lead anywhere; any other UI_ENUM value makes the tap do
            // nothing.
            when(UI_ENUM) {
                UiEnum.BASIC -> startByBasic()
                UiEnum.HOSPITAL -> startByHospital()
                else -> {}
            }
        }
    }

    private fun startByBasic() {
        goHomeActivity()
        // Finishing after the start means Back from the home screen does not return to the intro.
        finish()
    }

    private fun startByHospital() {
        // When permission is missing, this path neither starts DeviceActivity nor finishes; a
        // later tap on start, with the permission granted, takes the else branch.
        if (shouldRequestPermissionForLocation()) {
            showRequestPermissionAlertForLocation()
        } else {
            goDeviceActivity()
            finish()
        }
    }

    private fun showRequestPermissionAlertForLocation() {
        alert {
            title = resources.getString(R.string.intro_msg_title)
            message = resources.getString(R.string.intro_msg_message)
            isCancelable = false
            positiveButton(android.R.string.ok) {
                // Requests the permission only after the user taps OK, using request code 2 with
                // this activity as the caller.
                requestPermission(this@IntroActivity, Manifest.permission.ACCESS_FINE_LOCATION, 2)
            }
        }.show()
    }

    private fun goHomeActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
    }

    private fun goDeviceActivity() {
        startActivity(Intent(this, DeviceActivity::class.java))
    }

    private fun shouldRequestPermissionForLocation() : Boolean {
        return !hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun hasPermission(context: Context, permissionType: String) : Boolean {
        // Granted only when checkSelfPermission returns PERMISSION_GRANTED; any other result
        // counts as missing.
        return ContextCompat.checkSelfPermission(context, permissionType) == PackageManager.PERMISSION_GRANTED
    }

    internal fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    //----------------------- DEBUG BAR LISTENER ----------------------//
    override fun onClicked1() {
        LLog.debug()

        // With Dispatchers.Main each launch is queued rather than run at once, so the log reads:
        // CoroutineScope Start, CoroutineScope End, Main Launch Start, Main Launch End, then
        // launch 1, 2 and 3 each with Start and End, in that order.
        val parentJob = Job()
        LLog.debug("CoroutineScope: Start")
        CoroutineScope(Dispatchers.Main + parentJob).launch {
            LLog.debug("Main Launch: Start")
            launch {
                LLog.debug("launch 1: Start")
                LLog.debug("launch 1: End")
            }
            launch {
                LLog.debug("launch 2: Start")
                LLog.debug("launch 2: End")
            }
            launch {
                LLog.debug("launch 3: Start")
                LLog.debug("launch 3: End")
            }
            LLog.debug("Main Launch: End")
        }
        LLog.debug("CoroutineScope: End")
    }

    override fun onClicked2() {
        LLog.debug()

        // Shows an indeterminate spinner HUD; nothing in this class dismisses it.
        KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .show()
    }

    override fun onClicked3() {
        LLog.debug()
        val key = "skeeper"
        val mode = Context.MODE_PRIVATE
        val editor: SharedPreferences.Editor = getSharedPreferences(key, mode).edit()
        // Writes false under "key_first_run" in the "skeeper" preferences file; commit writes
        // synchronously, so onClicked4 reads the new value straight after.
        editor.putBoolean("key_first_run", false)
        editor.commit()
    }

    override fun onClicked4() {
        LLog.debug()
        val key = "skeeper"
        val mode = Context.MODE_PRIVATE
        val pref : SharedPreferences = getSharedPreferences(key, mode)
        // Falls back to true when the key has never been written, so b logs true until onClicked3
        // has run.
        val b:Boolean = pref.getBoolean("key_first_run", true)
        LLog.debug("b:$b")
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
