/*
 * Connects ConnectionManager to an Sm300Stethoscope stub, then checks the order of listener
 * callbacks and the characteristics the manager picks. ConnectionManager is shared state:
 * listeners stay registered on it, and skeeperWrite and skeeperNotify are set once setup
 * completes. Each test therefore tears the connection down and unregisters its listener
 * afterwards.
 */
package com.fenvebex.healthmate.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import com.fenvebex.healthmate.stubs.device.Sm300Stethoscope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionManagerTest {
    private lateinit var stethoscope: Sm300Stethoscope
    /**
     * Filled by connectionListener in callback order, so the test can check the sequence as well
     * as the contents.
     */
    private val events = mutableListOf<String>()
    private val connectionListener = ConnectionEventListener().apply {
        onMtuChanged = { _, mtu -> events += "mtu $mtu" }
        onConnectionSetupComplete = { events += "setup" }
        onNotificationsEnabled = { _, characteristic -> events += "notifications ${characteristic.uuid}" }
    }

    @Before
    fun setUp() {
        // A new stub for each test; its device is the one that connect and teardown use.
        stethoscope = Sm300Stethoscope().install()
        ConnectionManager.registerListener(connectionListener)
    }

    @After
    fun tearDown() {
        ConnectionManager.teardownConnection(stethoscope.device)
        ConnectionManager.unregisterListener(connectionListener)
        // Runs the teardown's queued work before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun connectingSetsUpTheLinkThenNotificationsAreEnabled() {
        // Like BleSettingActivity: notifications are asked for on setup, and the listener leaves on success.
        val setupListener = ConnectionEventListener()
        // This listener plays the screen's part: notifications are enabled only after setup
        // completes, on the characteristic the manager chose.
        setupListener.onConnectionSetupComplete = { gatt ->
            ConnectionManager.enableNotifications(gatt.device, ConnectionManager.skeeperNotify!!)
        }
        // Removes itself once notifications are on, so it stays registered only for this one
        // connection.
        setupListener.onNotificationsEnabled = { _, _ -> ConnectionManager.unregisterListener(setupListener) }
        ConnectionManager.registerListener(setupListener)

        ConnectionManager.connect(stethoscope.device, RuntimeEnvironment.getApplication())
        // The GATT steps are queued on the main looper, and idling runs the whole sequence.
        shadowOf(Looper.getMainLooper()).idle()

        // An MTU above 162 makes the app ask for 160-byte audio frames.
        assertEquals(listOf("mtu 247", "setup", "notifications ${Sm300Stethoscope.TX_UUID}"), events)
        assertEquals(Sm300Stethoscope.RX_UUID, ConnectionManager.skeeperWrite?.uuid)
        assertEquals(Sm300Stethoscope.TX_UUID, ConnectionManager.skeeperNotify?.uuid)
        // Infix and binds tighter than !=, so this checks that the write bit (0x08) is set in
        // properties.
        assertTrue(ConnectionManager.skeeperWrite!!.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0)
    }
}
