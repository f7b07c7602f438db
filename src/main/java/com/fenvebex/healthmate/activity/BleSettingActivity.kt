/*
 * Base screen that scans for one kind of BLE device, picks a result and connects to it through
 * ConnectionManager, then hands control to a subclass. startBleScan shows a spinner and starts a
 * low-latency scan filtered by a service UUID. The scan callback keeps one result per address, and
 * a timer stops the scan about 1.5 s later, sorts the results by signal strength and calls
 * endScan. The subclass then uses shouldConnect, connect or showPowerOnDialog. Once setup is
 * complete and notifications are enabled, the listener registered in onResume calls actionNext.
 * timerTask doubles as the flag that a scan or connection is in progress.
 */
package com.fenvebex.healthmate.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ParcelUuid
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.ble.ConnectionEventListener
import com.fenvebex.healthmate.ble.ConnectionManager
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.dialog.CommonDialog
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import timber.log.Timber

abstract class BleSettingActivity : AppCompatActivity() {
    protected lateinit var device: BluetoothDevice

    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager =
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }
    private val bleScanner by lazy {
        bluetoothAdapter.bluetoothLeScanner
    }
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()
    /**
     * Filters passed to startScan; startBleScan appends the service-UUID filter to this list on
     * each call.
     */
    private val scanFilters: MutableList<ScanFilter> = mutableListOf()
    private var isScanning = false
    private val scanResults = mutableListOf<ScanResult>()

    /**
     * UUIDs of characteristics whose notifications were reported enabled, appended in
     * onNotificationsEnabled.
     */
    internal var notifyingCharacteristics = mutableListOf<UUID>()

    /**
     * Main-thread scope used so dialogs and actionNext run on the UI thread even when the callback
     * arrives on another thread.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Main)

    private lateinit var dialog: KProgressHUD

    /**
     * Called from the timer thread after the scan stops and results are sorted, so implementations
     * must post any UI work themselves.
     */
    protected abstract fun endScan()
    /**
     * Result of DeviceActivity launched by connect when the favorite device was not found;
     * RESULT_OK starts a new scan, and any other result does nothing.
     */
    private val deviceActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                LLog.debug()
                startBleScan()
            }
        }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            LLog.testPoint(LLog.TEST_DEVICE)
            try {
                // Only the expected device model is kept; a missing name throws and is let through
                val deviceName: String = result.device.name
                if (!deviceName.contains("SM-300", true)) {
                    return
                }
            } catch (_: Exception) {
            }

            // The callback can run on a binder thread while the timer thread sorts and reads the
            // list, so both lock scanResults.
            synchronized(scanResults) {
                val indexQuery = scanResults.indexOfFirst { it.device.address == result.device.address }
                if (indexQuery != -1) { // A scan result already exists with the same address
                    scanResults[indexQuery] = result
                } else {
                    with(result.device) {
                        Timber.i("Found BLE device! Name: ${name ?: "Unnamed"}, address: $address ${result.rssi} dBm")
                    }
                    scanResults.add(result)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            LLog.testPoint(LLog.TEST_DEVICE)
            Timber.e("onScanFailed: code $errorCode")
        }
    }

    /**
     * App.loadOption runs before anything else so App.option is filled when connect reads
     * favoridDeviceId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.loadOption()

        dialog = KProgressHUD(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
    }

    /**
     * The listener is registered for every resumed period, and the Bluetooth prompt repeats on
     * each resume while the adapter is off.
     */
    override fun onResume() {
        super.onResume()
        ConnectionManager.registerListener(connectionEventListener)
        if (!bluetoothAdapter.isEnabled) {
            promptEnableBluetooth()
        }
    }

    /**
     * The spinner is hidden here so it does not stay up while the screen is in the background.
     */
    override fun onPause() {
        ConnectionManager.unregisterListener(connectionEventListener)
        super.onPause()
        hideLoading()
    }

    override fun onDestroy() {
        LLog.debug()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches promptEnableBluetooth; if the user declines, the prompt is shown
        // again until Bluetooth is on.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            promptEnableBluetooth()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 2 matches requestLocationPermission. A denial re-shows the explanation dialog; a
        // grant, or an empty result array, starts the scan.
        if (requestCode == 2) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_DENIED) {
                requestLocationPermission()
            } else {
                startBleScan()
            }
        }
    }

    private fun promptEnableBluetooth() {
        if (!bluetoothAdapter.isEnabled) {
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).also {
                startActivityForResult(it, 1)
            }
        }
    }

    /**
     * True when fine location has not been granted; subclasses use it to decide whether to call
     * requestLocationPermission before scanning.
     */
    protected fun shouldRequestLocationPermission(): Boolean = !isLocationPermissionGranted()

    protected fun requestLocationPermission() {
        if (isLocationPermissionGranted()) {
            return
        }
        // The non-cancelable explanation dialog is shown first, and the system permission request
        // (code 2) only starts from its OK button.
        coroutineScope.launch {
            alert {
                title =
                    resources.getString(R.string.intro_msg_title)
                message =
                    resources.getString(R.string.intro_msg_message)
                isCancelable = false
                positiveButton(android.R.string.ok) {
                    requestPermission(
                        this@BleSettingActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        2
                    )
                }
            }.show()
        }
    }

    private fun isLocationPermissionGranted() =
        hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

    protected fun startBleScan() {
        // A non-null timerTask means a scan or connect is still pending, so a second call returns
        // without restarting.
        if (timerTask != null)
            return
        LLog.testPoint(LLog.TEST_DEVICE, 1)

        showLoading()

        // Old results are dropped so the later sort and connect see only devices from this scan.
        scanResults.clear()
        scanFilters.add(
            ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"))
                .build()
        )
        bleScanner.startScan(scanFilters, scanSettings, scanCallback)
        isScanning = true

        LLog.testPoint(LLog.TEST_DEVICE, 2)
        // Ends the scan after the initial delay and reports results sorted by signal strength
        timerTask = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    LLog.testPoint(LLog.TEST_DEVICE, 2, 1)
                    // The timer is cancelled on its first run, so the 1000 ms repeat period never
                    // fires and the whole scan lasts about 1500 ms.
                    timerTask?.cancel()
                    timerTask?.purge()
                    timerTask = null
                    stopBleScan()
                    synchronized(scanResults) {
                        // After this descending sort scanResults[0] is the strongest device, e.g.
                        // -55 dBm comes before -70 dBm, which is what connect takes.
                        if (scanResults.size > 1) {
                            scanResults.sortByDescending {
                                it.rssi
                            }
                        }
                        var i = 0
                        for (result in scanResults) {
                            LLog.testPoint(LLog.TEST_Mul_Device, "i:" + i + ", id:" + result.device.address)
                            i++
                        }
                    }
                    hideLoading()
                    // hideLoading is only posted to the UI thread, so endScan may run before the
                    // spinner is actually dismissed.
                    endScan()
                    LLog.testPoint(LLog.TEST_DEVICE, 2, 2)
                }
            }, 1500, 1000)
        }
        LLog.testPoint(LLog.TEST_DEVICE, 3)
    }

    /**
     * Set by startBleScan and cleared by the timer itself or by the disconnect and
     * notifications-enabled callbacks.
     */
    internal var timerTask: Timer? = null
    private fun stopBleScan() {
        bleScanner.stopScan(scanCallback)
        isScanning = false
    }

    /**
     * Read after endScan; false means no matching device was seen during the scan.
     */
    protected fun shouldConnect(): Boolean = scanResults.isNotEmpty()
    /**
     * Posted to the UI thread because callers such as endScan run on the timer thread.
     */
    protected fun showPowerOnDialog() {
        runOnUiThread {
            CommonDialog.showDialog(
                this,
                0,
                getString(R.string.app_name),
                getString(R.string.measureSetting_powerOnDevice)
            )
            LLog.testPoint(LLog.TEST_DEVICE, 1, 2)
        }
    }

    /**
     * Requires a non-empty scanResults (see shouldConnect), otherwise indexing at 0 throws.
     * activity is only used to pick the DeviceActivity extra.
     */
    protected fun connect(activity: Activity) {
        LLog.testPoint(LLog.TEST_DEVICE, 1)
        LLog.testPoint(LLog.TEST_DEVICE, 2)
        device = scanResults[0].device
        // With no stored favorite, the strongest device becomes the favorite and is saved before
        // connecting, so later scans will look for that address.
        if (App.option?.favoridDeviceId == null){
            App.option?.favoridDeviceId = device.address
            App.updateOption()
            actionConnect(1)
            LLog.testPoint(LLog.TEST_DEVICE, 3)
            return
        }
        else {
            // Linear search by MAC address; the first match wins, which after sorting is the
            // strongest copy.
            var findDevice: BluetoothDevice? = null
            for(deviceItem in scanResults){
                if (deviceItem.device.address == App.option?.favoridDeviceId){
                    findDevice = deviceItem.device
                    break
                }
            }

            if (findDevice != null) {
                device = findDevice
                ConnectionManager.connect(device, this)
            } else {

                // The favorite was not in range, so DeviceActivity is opened and a new scan only
                // runs if it returns RESULT_OK.
                val deviceIntent =
                    Intent(this, DeviceActivity::class.java)
                // Passes true when the calling activity's class name contains "Heart".
                deviceIntent.putExtra("isGoMeasuringHeart", activity.localClassName.contains("Heart"))
                deviceActivityResultLauncher.launch(deviceIntent)
            }
        }
        LLog.testPoint(LLog.TEST_DEVICE, 3)
    }
    private val connectionEventListener by lazy {
        ConnectionEventListener().apply {
            // Once service discovery is done, notifications are enabled on
            // ConnectionManager.skeeperNotify if it is set, and nothing else happens otherwise.
            onConnectionSetupComplete = { gatt ->
                LLog.testPoint(LLog.TEST_DEVICE)
                LLog.testPoint(LLog.TEST_CALLBACK_CM)
                ConnectionManager.skeeperNotify?.let {
                    ConnectionManager.enableNotifications(gatt.device, it)
                }
            }

            // Shows the alert on the main thread and clears timerTask so a later startBleScan is
            // allowed again.
            onDisconnect = {
                LLog.testPoint(LLog.TEST_DEVICE)
                LLog.testPoint(LLog.TEST_CALLBACK_CM)
                coroutineScope.launch {
                    alert {
                        title = "Disconnected"
                        message = "Disconnected or unable to connect to device."
                        positiveButton("OK") {}
                    }.show()
                    timerTask?.cancel()
                    timerTask?.purge()
                    timerTask = null
                }
            }
            // This is the point where the connection is usable: the timer guard is cleared,
            // actionNext runs on the main thread and the listener removes itself, so a second
            // notification event in this session is not handled.
            onNotificationsEnabled = { _, characteristic ->
                LLog.testPoint(LLog.TEST_DEVICE)
                LLog.testPoint(LLog.TEST_CALLBACK_CM)
                notifyingCharacteristics.add(characteristic.uuid)
                timerTask?.cancel()
                timerTask?.purge()
                timerTask = null
                coroutineScope.launch {
                    actionNext()
                }
                ConnectionManager.unregisterListener(this)
            }

            // The negotiated MTU is stored globally so other code can size writes to it.
            onMtuChanged = { _, mtu ->
                LLog.testPoint(LLog.TEST_DEVICE)
                App.mtu = mtu
            }
        }
    }
    /**
     * Called on the main thread once notifications are enabled on the connected device.
     */
    protected abstract fun actionNext()
    /**
     * Only reached with action 1 from connect. Any existing connection to the device is torn down
     * before a new one is opened, and the spinner shown here is hidden in onPause or when the next
     * scan ends.
     */
    private fun actionConnect(action: Int) {
        if (action == 0) {
            return
        } else {
            showLoading()
            ConnectionManager.teardownConnection(device)
            ConnectionManager.connect(device, this)
        }
    }

    private fun hasPermission(context: Context, permissionType: String): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permissionType
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The result arrives in onRequestPermissionsResult with the given requestCode.
     */
    internal fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /**
     * Posted to the UI thread because the timer thread and ConnectionManager callbacks also call
     * it.
     */
    private fun showLoading() {
        runOnUiThread {
            dialog.show()
        }
    }

    private fun hideLoading() {
        runOnUiThread {
            dialog.dismiss()
        }
    }

}
