/*
 * Scans for Bluetooth LE devices that advertise one service UUID and lets the user pick one. On
 * each resume with Bluetooth on, or on each refresh tap, the screen is cleared, a low-latency scan
 * starts, a spinner shows and a timer is armed. The scan callback collects matching results, one
 * per address, and 1.5 seconds later the timeout stops the scan, sorts by signal strength and
 * rebuilds the list. Tapping a row, or the recent row, stores the device in
 * App.INSTANCE.bluetoothDevice, sets RESULT_OK and finishes.
 */
package com.fenvebex.healthmate.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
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
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.databinding.ActivityDeviceBinding
import com.fenvebex.healthmate.databinding.ItemDevicesBinding
import com.fenvebex.healthmate.model.DeviceItem
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.bar.AppBar
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import timber.log.Timber

class DeviceActivity : AppCompatActivity() {

    /**
     * Lazy, so the system service is looked up on first use, once the activity has a context.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }
    /**
     * Built from the adapter on first use; starting and stopping the scan both go through this one
     * instance.
     */
    private val bleScanner by lazy {
        bluetoothAdapter.bluetoothLeScanner
    }
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()
    /**
     * Holds one result per device address, in arrival order until the timeout sorts it; list rows
     * are read back into it by index.
     */
    private val scanResults = mutableListOf<ScanResult>()
    private val scanFilters = mutableListOf<ScanFilter>()
    /**
     * Non-null only between scheduleBleScanTimer and cancelBleScanTimer.
     */
    private var bleScanTimer: Timer? = null

    private var isScanning = false

    private var isGoMeasuringHeart = false

    /**
     * Keeps onResume from relaunching the enable request each time the activity returns while
     * Bluetooth stays off.
     */
    private var isBluetoothEnablePrompted = false

    private var _binding: ActivityDeviceBinding? = null
    /**
     * Valid only between onCreate and onDestroy; it throws once _binding is null, which is why the
     * timer task checks _binding first.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: DevicesAdapter

    private lateinit var loadingDialog: KProgressHUD


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDebugBar()
        initAppBar()
        initLoadingDialog()
        initRecyclerView()

        // Defaults to false when the launching intent lacks the extra.
        isGoMeasuringHeart = intent.getBooleanExtra("isGoMeasuringHeart", false)

        binding.linearLayout.setOnClickListener {
            onClickedRecentItem()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.appDrawerAll.loadPicture()
        binding.appDrawerAll.loadName()
        binding.appDrawerAll.showPatient()


        // to update App.option
        App.loadOption()

        // Clears the recent row and the list before the new scan refills them, so devices from a
        // previous visit cannot be tapped.
        initRecentDeviceUi()
        initFindDeviceUi()


        // With Bluetooth off, no scan starts here; only the enable request is shown, once until
        // Bluetooth is seen on.
        if (!bluetoothAdapter.isEnabled) {
            if (!isBluetoothEnablePrompted) {
                isBluetoothEnablePrompted = true
                promptEnableBluetooth()
            }
        } else {
            isBluetoothEnablePrompted = false
            startBleScanWithTimer()
        }
    }

    private val appBarListener = object : AppBar.AppBarListener {
        override fun onHamburgerClick() {
            LLog.debug()
        }

        override fun onHomeClickByAppBar() {
            LLog.debug()
        }

        override fun onShareClick() {
            LLog.debug()
        }

        override fun onRefreshClick() {
            LLog.debug()
            onAppBarRefreshClick()
        }

    }

    private inner class DevicesViewHolder(
        val itemBinding: ItemDevicesBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        private var item: DeviceItem? = null

        init {
            itemBinding.rootConstraintLayout.setOnClickListener {
                LLog.debug("absoluteAdapterPosition:$absoluteAdapterPosition")


                // Save the selected device as the favorite
                App.option?.favoridDeviceId = adapter.items[position].id
                App.updateOption()


                // Row order matches scanResults because the timeout built the rows from it in the
                // same sorted order.
                App.INSTANCE.bluetoothDevice = scanResults[position].device
                goMeasuringActivity()
            }
        }

        fun bind(item: DeviceItem) {
            this.item = item
            itemBinding.nameTextView.text = item.name
            itemBinding.idTextView.text = item.id
        }
    }

    /**
     * Items are replaced at timeout and cleared by initFindDeviceUi, and each change is followed
     * by notifyDataSetChanged.
     */
    private inner class DevicesAdapter : RecyclerView.Adapter<DevicesViewHolder>() {
        var items: ArrayList<DeviceItem> = arrayListOf()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DevicesViewHolder {
            val binding = ItemDevicesBinding.inflate(layoutInflater, parent, false)
            return DevicesViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DevicesViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private val scanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Looked up first so a repeat advert from a known address overwrites its entry in
            // place instead of adding a duplicate.
            val indexQuery = scanResults.indexOfFirst { it.device.address == result.device.address }

            try {
                // Without BLUETOOTH_CONNECT the device name cannot be read, so the result is
                // dropped.
                if (ActivityCompat.checkSelfPermission(
                        this@DeviceActivity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                } else {
                    // Keeps only devices whose name contains SM-300, ignoring case.
                    if (!result.device.name.contains("SM-300", true)) {
                        return
                    }
                }
            } catch (err: Exception) {
                // The name check failed; the result is kept anyway
            }

            if (indexQuery != -1) { // A scan result already exists with the same address
                scanResults[indexQuery] = result
            } else {
                scanResults.add(result)
            }
        }

        // Only logged; the spinner stays until the timeout fires.
        override fun onScanFailed(errorCode: Int) {
            Timber.e("onScanFailed: code $errorCode")
        }
    }

    /**
     * Spinner visibility follows the scanning flag.
     */
    private fun setScanning(value: Boolean) {
        isScanning = value
        if (value) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopBleScan() {
        // Without BLUETOOTH_SCAN the stop call is skipped.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        bleScanner.stopScan(scanCallback)
    }

    /**
     * Stops everything first so the results no longer change while they are copied; sorting by
     * RSSI puts the strongest first, e.g. -70, -55, -80 becomes -55, -70, -80.
     */
    private fun onBleScanTimeout() {
        stopBleScanWithTimer()
        // Zero or one result needs no sort.
        if (scanResults.size > 1) {
            scanResults.sortByDescending {
                it.rssi
            }
        }
        LLog.debug("size:${scanResults.size}")

        // Update the list of devices
        val newDeviceList = arrayListOf<DeviceItem>()
        for (scanResult in scanResults) {
            val item = DeviceItem()
            item.setScanResult(scanResult)
            newDeviceList.add(item)
        }
        // Replaces the list object; the adapter is notified in updateUiByBleScanResult.
        adapter.items = newDeviceList

        updateUiByBleScanResult()
    }

    private fun updateUiByBleScanResult() {
        // The favorite id saved by an earlier row tap.
        val favoriteDeviceId = App.option?.favoridDeviceId

        // When no listed item has the favorite id, the recent row stays blank and disabled from
        // initRecentDeviceUi.
        val item = adapter.items.find {
            it.id == favoriteDeviceId
        }

        // Widgets are touched on the main thread.
        runOnUiThread {
            item?.let {
                binding.recentNameTextView.text = item.name
                binding.recentIdTextView.text = item.id
                binding.linearLayout.isEnabled = true
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun cancelBleScanTimer() {
        bleScanTimer?.cancel()
        bleScanTimer = null
    }

    private fun scheduleBleScanTimer() {
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread; the timeout work is posted to the main thread.
                runOnUiThread {
                    // Skips the timeout if onDestroy has already cleared the binding.
                    if (_binding != null) onBleScanTimeout()
                }
            }
        }
        // First run 1.5 s after the scan starts, then every second; onBleScanTimeout cancels the
        // timer, so later periods matter only if the posted work is delayed.
        val bleScanDelay: Long = 1500
        val bleScanPeriod: Long = 1000
        bleScanTimer = Timer().also {
            it.schedule(timerTask, bleScanDelay, bleScanPeriod)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startBleScan() {
        // Drops results from any earlier scan.
        scanResults.clear()

        val filterUuid = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val newScanFilter = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid.fromString(filterUuid.toString()))
            .build()
        scanFilters.add(newScanFilter)

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With no permission nothing is scanned, yet startBleScanWithTimer still shows the
            // spinner and the timeout still fires with an empty list.
            return
        }
        // Only devices advertising the filtered service are reported to scanCallback.
        bleScanner.startScan(scanFilters, scanSettings, scanCallback)
    }

    private fun startBleScanWithTimer() {
        // Stops any running scan and timer first, so repeated refresh taps never leave two timers
        // or two scans.
        stopBleScanWithTimer()
        startBleScan()
        scheduleBleScanTimer()
        setScanning(true)
    }

    private fun stopBleScanWithTimer() {
        cancelBleScanTimer()
        stopBleScan()
        setScanning(false)
    }

    @SuppressLint("MissingPermission")
    private fun promptEnableBluetooth() {
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE
            )


            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without BLUETOOTH_CONNECT the enable request is not shown.
                return
            }
            // Request code 1; when the user returns, onResume starts the scan if Bluetooth is now
            // on.
            startActivityForResult(enableBtIntent, 1)
        }
    }

    private fun initRecentDeviceUi() {
        binding.linearLayout.isEnabled = false
        binding.recentNameTextView.text = ""
        binding.recentIdTextView.text = ""
    }

    private fun initFindDeviceUi() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    private fun onAppBarRefreshClick() {
        initRecentDeviceUi()
        initFindDeviceUi()
        startBleScanWithTimer()
    }

    private fun initAppBar() {
        binding.appBarAll.setListener(appBarListener)
        binding.appBarAll.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
        binding.appBarAll.setItemShowed(AppBar.Item.ITEM_TITLE_IMAGE, true)
        binding.appBarAll.setItemShowed(AppBar.Item.ITEM_REFRESH, true)
    }

    private fun initLoadingDialog() {
        // Not cancellable, so the user cannot dismiss it mid-scan; stopBleScanWithTimer closes it.
        loadingDialog = KProgressHUD(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
    }

    private fun initRecyclerView() {
        adapter = DevicesAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this@DeviceActivity)
        binding.recyclerView.adapter = adapter
    }

    private fun onClickedRecentItem() {
        LLog.debug()

        // Compared with device addresses below.
        val currentFavoriteDeviceId = App.option?.favoridDeviceId

        for (scanResult in scanResults) {
            if (scanResult.device.address == currentFavoriteDeviceId) {
                App.INSTANCE.bluetoothDevice = scanResult.device
                break
            }
        }
        // Finishes even if no result matches; App.INSTANCE.bluetoothDevice then keeps its earlier
        // value.
        goMeasuringActivity()
    }

    private fun goMeasuringActivity() {
        // RESULT_OK tells the caller a device was chosen; the device itself travels through
        // App.INSTANCE, not the result intent.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Runs while the binding still exists, since stopping dismisses the spinner and cancels
        // the timer.
        stopBleScanWithTimer()
        super.onDestroy()
        // A timer task already posted sees null here and skips the timeout.
        _binding = null
    }



    private fun initDebugBar() {
        return
    }
}
