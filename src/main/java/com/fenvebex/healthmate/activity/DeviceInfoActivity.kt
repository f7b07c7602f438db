/*
 * Shows device and Android details on one read-only screen. onCreate creates the view binding,
 * sets up the app bar with its title shown and its hamburger hidden, and then fills each text view
 * once from a DeviceInfomation built on this activity. Nothing here refreshes the values while the
 * screen stays open.
 */
package com.fenvebex.healthmate.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.DeviceInfomation
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.databinding.ActivityDeviceinfoBinding
import com.fenvebex.healthmate.view.bar.AppBar

/**
 * 안드로이드 관련정보나 디바이스에 대한 정보를
 * 은은하게 보여준다.
 */
class DeviceInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDeviceinfoBinding

    private var showedDebugBar = false
    private val appBarListener: DeviceInfoAppBarListener = DeviceInfoAppBarListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned here, before initAppBar and initDeviceInfo run, because
        // both read it and a lateinit property throws if it is read before it is set.
        binding = ActivityDeviceinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDebugBar()
        initAppBar()
        initDeviceInfo()
    }

    private fun initAppBar() {
        binding.appBar.setListener(appBarListener)
        binding.appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        binding.appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
        binding.appBar.setTitle(resources.getString(R.string.device_info_title))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun initDeviceInfo() {
        val infomation = DeviceInfomation(this)
        binding.tvTitleDeviceIdInfo.setText(infomation.getDeviceId())
        // The device id is still written into its view, but the view is set to GONE, so it takes
        // no layout space and is never seen.
        binding.tvTitleDeviceIdInfo.visibility = View.GONE
        binding.tvTitleModelInfo.setText(infomation.deviceModel)
        // The OS value is joined straight onto the label with no space, so a deviceOs of "13" is
        // shown as "Android OS13".
        binding.tvTitleDeviceOsInfo.setText("Android OS"+infomation.deviceOs)
        // The numbers are shown exactly as returned, with " GB" added and no unit conversion here,
        // so a result of 64 is shown as "64 GB".
        binding.tvTitleDeviceAllMemInfo.setText(infomation.checkInternalStorageAllMemory().toString() +" GB")
        binding.tvTitleDeviceAvailMemInfo.setText(infomation.checkInternalAvailableMemory().toString() +" GB")
        binding.tvTitleDeviceRamInfo.setText(infomation.getRamMemoryTotal().toString() +" GB")

        // The Bluetooth LE state is read only once, so switching it later leaves the label
        // unchanged until the activity is created again.
        if(infomation.getBLEEnabled()){
            binding.tvTitleDeviceBleInfo.setText("On")
        }else{
            binding.tvTitleDeviceBleInfo.setText("Off")
        }
    }


    private fun initDebugBar() {}
}
