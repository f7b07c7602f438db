/*
 * Holds process-wide state for the app and fills it at startup. The companion object keeps the
 * profile, option and patient list read from their databases, plus decoded audio buffers and a
 * headset flag. onCreate registers a receiver for wired and Bluetooth headset broadcasts that
 * keeps the flag current, fixes night mode off, then loads the profile, option and patients in
 * that order. Each update function deletes all stored rows, inserts the in-memory one, and reloads
 * it, so the stored copy and the in-memory copy match after every update.
 */
package com.fenvebex.healthmate

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AppCompatDelegate

import com.fenvebex.healthmate.db.OptionDatabase
import com.fenvebex.healthmate.db.OptionEntity
import com.fenvebex.healthmate.db.PreferencesHelper
import com.fenvebex.healthmate.db.ProfileDatabase
import com.fenvebex.healthmate.db.ProfileEntity
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.LLog

import java.nio.ByteBuffer
import java.nio.ByteOrder

class App : Application() {
    val ORGANIZATION_ID = "00003"
    val BLUETOOTH_HEADSET_ACTION = "android.bluetooth.headset.action.STATE_CHANGED"
    var bluetoothDevice: BluetoothDevice? = null
    /**
     * INSTANCE is assigned during construction, before onCreate runs, so the companion loaders
     * called from onCreate can pass it as a Context and read resources through it.
     */
    init {
        INSTANCE = this
    }
    companion object {
        lateinit var INSTANCE: App

        var profile : ProfileEntity? = null
        var option : OptionEntity? = null
        var patients : List<Patient.PatientEntity> = listOf()
        var bufferPcm : ShortArray? = null
        var bufferHeadset : ShortArray? = null
        var mtu = 0

        var heasetPluggedIn = false

        /**
         * An empty table gets the none-patient row inserted, and the list is read again after that
         * insert.
         */
        fun loadPatients() {
            val db = Patient.PatientDatabase.getInstance(INSTANCE)!!
            val dao = db.patientDao()
            var entities = dao.getAllPatient()
            if(entities.isEmpty()) {
                LLog.debug("patient entities is empty ")
                dao.insertPatient(Patient.getNonePatientEntity())
                entities = dao.getAllPatient()
            } else {
                LLog.debug("patient entities.size:${entities.size}")
            }

            // The list is replaced as a whole each call, never appended to.
            patients = entities
        }

        fun loadProfile() {
            val db = ProfileDatabase.getInstance(INSTANCE)!!
            val dao = db.profileDao()
            val entities = dao.getAllProfile()
            if(entities.isNotEmpty()) {
                // When several rows exist, the one returned last by getAllProfile is kept.
                profile = entities.last()
            } else {
                // With no stored row, this default is written by updateProfile, which calls
                // loadProfile again; on that second pass the table is no longer empty, so the
                // recursion ends after one round.
                profile = ProfileEntity(0,
                    name = INSTANCE.resources.getString(R.string.app_name),
                    birthyear = 1945,
                    gender = 1,
                    number = ""
                )
                updateProfile()
            }
        }

        fun loadOption() {
            val db = OptionDatabase.getInstance(INSTANCE)!!
            val dao = db.optionDao()
            val entities = dao.getAllOption()
            if(entities.isNotEmpty()) {
                option = entities.last()
            }
            // This checks the field rather than the query result, so an empty table with an option
            // already in memory keeps that option and inserts nothing.
            if(option == null) {
                option = OptionEntity(-1)
                dao.insertOption(option!!)
            }
            LLog.debug("REG:${option!!.favoridDeviceId}")
            LLog.testPoint(LLog.TEST_Mul_Device, "ID:${option!!.favoridDeviceId}")
        }

        /**
         * profile must be set before this call, or the !! throws; deleting first leaves only the
         * inserted row, which loadProfile then reads back into profile.
         */
        fun updateProfile() {
            val db = ProfileDatabase.getInstance(INSTANCE)!!
            val dao = db.profileDao()
            dao.deleteAllProfile()
            dao .insertProfile(profile!!)
            loadProfile()
        }

        /**
         * Same replace-and-reload sequence as updateProfile, and option must likewise be non-null.
         */
        fun updateOption() {
            LLog.testPoint(LLog.TEST_Mul_Device, "ID:${option!!.favoridDeviceId}")
            val db = OptionDatabase.getInstance(INSTANCE)!!
            val dao = db.optionDao()
            dao.deleteAllOption()
            dao .insertOption(option!!)
            loadOption()
        }

        fun shouldShowIntro() : Boolean {
            // Returns false while option is still null, which holds until loadOption has run.
            val ret = option?.showIntroToBool()?: false
            LLog.debug("ret:$ret")
            return ret
        }

        /**
         * Bytes are read as 16-bit little-endian samples, so the array length is half the byte
         * count: 6 bytes give 3 shorts, and an odd trailing byte is dropped. Both data fields must
         * be non-null.
         */
        fun updateBuffer(entity: PHistoryEntity) {
            bufferPcm = ShortArray(entity.pcmData!!.size /2)
            bufferHeadset = ShortArray(entity.headsetData!!.size /2)
            ByteBuffer.wrap(entity.pcmData)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(bufferPcm)
            ByteBuffer.wrap(entity.headsetData)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(bufferHeadset)
        }
    }

    var patientIdx = -1
    enum class UserType { USER, MANAGER }

    var userType = UserType.MANAGER

    var isHeart = true

    /**
     * These instance arrays are separate from the companion's bufferPcm and bufferHeadset that
     * updateBuffer fills; inside App members the unqualified name resolves to these.
     */
    var bufferPcm = shortArrayOf()
    var bufferHeadset = shortArrayOf()

    var sampleRate = 8000
    var sampleRateAvg = 8000

    var broadcastReceiver: BroadcastReceiver? = null
    override fun onCreate() {
        super.onCreate()
        // Listen for the state of the audio jack and bluetooth headsets
        broadcastReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val action = intent.action
                if (Intent.ACTION_HEADSET_PLUG == action) {
                    // A missing extra gives -1, which matches no branch and leaves the flag
                    // unchanged.
                    val state = intent.getIntExtra("state", -1)
                    when (state) {
                        0-> {
                            heasetPluggedIn = false
                            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                            // After a wired unplug, the flag stays true if the Bluetooth adapter
                            // reports the headset profile as connected.
                            heasetPluggedIn = mBluetoothAdapter != null &&
                                    BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                        }
                        1-> heasetPluggedIn = true
                    }
                }

                if("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" == action) {
                    // Only state values 0 and 1 change the flag; any other value, including a
                    // missing extra, leaves it as it was.
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    when (state) {
                        0 -> heasetPluggedIn = false
                        1 -> heasetPluggedIn = true
                    }
                }
            }
        }
        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BLUETOOTH_HEADSET_ACTION)
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        // The receiver is kept in broadcastReceiver and stays registered with the application
        // context.
        registerReceiver(broadcastReceiver, intentFilter)

        // 다크모드 뷰 고정
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // These loads run on the calling thread before onCreate returns, so later code can read
        // profile, option and patients.
        loadProfile()
        loadOption()
        loadPatients()
        // Replaces the MANAGER default set at construction with the stored value.
        userType = PreferencesHelper.getIsAssist(this)
    }


}
