/*
 * Side drawer panel that inflates its layout, gives each menu row a title and an icon, and
 * forwards taps to one AppDrawerListener set by the host. Measurement and history are top rows
 * whose heart and lung sub-rows carry the taps. The not-uploaded row bypasses the host listener
 * and starts an upload itself. The patient row is hidden for USER accounts, at construction and on
 * each showPatient call. The information row is hidden at construction, and no method here shows
 * it again. The name comes from App.profile or from setName.
 */
package com.fenvebex.healthmate.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.view.bar.AppDrawerHead1Bar
import com.fenvebex.healthmate.view.bar.AppDrawerHead2Bar

class AppDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var personImageButton: ImageView
    private lateinit var nameTextView: TextView
    private lateinit var homeImageButton: ImageButton
    /**
     * The measurement and history rows get no listener in init, so only their heart and lung
     * sub-rows report taps.
     */
    private lateinit var measurementAppDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var historyAppDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var examinationAppDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var informationAppDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var patientAppDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var notUploadedUploadDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var settingAppDrawerHead1Bar: AppDrawerHead1Bar
    private lateinit var deviceInfoAppDrawerHead1Bar: AppDrawerHead1Bar

    private lateinit var heartMeasurementAppDrawerHead2Bar: AppDrawerHead2Bar
    private lateinit var lungMeasurementAppDrawerHead2Bar: AppDrawerHead2Bar
    private lateinit var heartHistoryAppDrawerHead2Bar: AppDrawerHead2Bar
    private lateinit var lungHistoryAppDrawerHead2Bar: AppDrawerHead2Bar
    
    /**
     * Nullable: taps before setListener, or after it is set to null, are dropped by the ?. calls.
     */
    private var listener: AppDrawerListener? = null

    init {
        // Attaches the layout to this view, so the findViewById calls below find its children; it
        // must run before any lookup.
        inflate(context, R.layout.view_appdrawer, this)
        
        personImageButton = findViewById(R.id.imageButton_appDrawer_person)
        nameTextView = findViewById(R.id.textView_appDrawer_name)
        homeImageButton = findViewById(R.id.imageButton_appDrawer_home)
        measurementAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_measurement)
        historyAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_history)
        examinationAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_examination)
        informationAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_information)
        patientAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_patient)
        notUploadedUploadDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_not_uploaded_upload)
        settingAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_setting)
        deviceInfoAppDrawerHead1Bar = findViewById(R.id.appDrawerHead1Bar_appDrawer_device_info)

        heartMeasurementAppDrawerHead2Bar = findViewById(R.id.appDrawerHead2Bar_appDrawer_heart_measurement)
        lungMeasurementAppDrawerHead2Bar = findViewById(R.id.appDrawerHead2Bar_appDrawer_lung_measurement)
        heartHistoryAppDrawerHead2Bar = findViewById(R.id.appDrawerHead2Bar_appDrawer_heart_history)
        lungHistoryAppDrawerHead2Bar = findViewById(R.id.appDrawerHead2Bar_appDrawer_lung_history)

        measurementAppDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_Measurement))
        historyAppDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_History))
        examinationAppDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_Examination))
        informationAppDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_Information))
        patientAppDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_Patient))
        notUploadedUploadDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_not_uploaded_upload))
        settingAppDrawerHead1Bar.setTitle(resources.getString(R.string.drawer_Setting))
        deviceInfoAppDrawerHead1Bar.setTitle(resources.getString(R.string.device_info_title))

        measurementAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_measurement)
        historyAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_history)
        examinationAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_examination)
        informationAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_information)
        // The patient and device-info rows reuse the information icon.
        patientAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_information)
        notUploadedUploadDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_upload)
        settingAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_setting)
        deviceInfoAppDrawerHead1Bar.setIcon(R.drawable.ic_appdrawer_information)

        heartMeasurementAppDrawerHead2Bar.setTitle(resources.getString(R.string.all_Heart_Measurement))
        lungMeasurementAppDrawerHead2Bar.setTitle(resources.getString(R.string.all_Lung_Measurement))
        heartHistoryAppDrawerHead2Bar.setTitle(resources.getString(R.string.drawer_Heart_History))
        lungHistoryAppDrawerHead2Bar.setTitle(resources.getString(R.string.drawer_Lung_History))

        heartMeasurementAppDrawerHead2Bar.setIcon(R.drawable.ic_appdrawer_heart)
        lungMeasurementAppDrawerHead2Bar.setIcon(R.drawable.ic_appdrawer_lung)
        heartHistoryAppDrawerHead2Bar.setIcon(R.drawable.ic_appdrawer_heart)
        lungHistoryAppDrawerHead2Bar.setIcon(R.drawable.ic_appdrawer_lung)


        // Only the name text reports a person click; the picture view has no click listener.
        nameTextView.setOnClickListener() {
            listener?.onDrawerPersonClick()
        }

        homeImageButton.setOnClickListener() {
            listener?.onDrawerHomeClick()
        }

        // Each anonymous listener reads the listener field at tap time, so a host listener set
        // after construction still gets the taps.
        heartMeasurementAppDrawerHead2Bar.setListener(object : AppDrawerHead2Bar.AppDrawerHead2BarListener {
            override fun onClick() {
                listener?.onDrawerMeasurementHeartClick()
            }
        })

        lungMeasurementAppDrawerHead2Bar.setListener(object : AppDrawerHead2Bar.AppDrawerHead2BarListener {
            override fun onClick() {
                listener?.onDrawerMeasurementLungClick()
            }
        })

        heartHistoryAppDrawerHead2Bar.setListener(object : AppDrawerHead2Bar.AppDrawerHead2BarListener {
            override fun onClick() {
                listener?.onDrawerHistoryHeartClick()
            }
        })

        lungHistoryAppDrawerHead2Bar.setListener(object : AppDrawerHead2Bar.AppDrawerHead2BarListener {
            override fun onClick() {
                listener?.onDrawerHistoryLungClick()
            }
        })

        examinationAppDrawerHead1Bar.setListener(object : AppDrawerHead1Bar.AppDrawerHead1BarListener {
            override fun onClick() {
                listener?.onDrawerExaminationClick()
            }
        })

        informationAppDrawerHead1Bar.setListener(object : AppDrawerHead1Bar.AppDrawerHead1BarListener {
            override fun onClick() {
                listener?.onDrawerInformationClick()
            }
        })

        patientAppDrawerHead1Bar.setListener(object : AppDrawerHead1Bar.AppDrawerHead1BarListener {
            override fun onClick() {
                listener?.onDrawerPatientClick()
            }
        })

        // Unlike the other rows, this one does not go through AppDrawerListener; it starts the
        // upload itself with the view's context.
        notUploadedUploadDrawerHead1Bar.setListener(AppDrawerNotUploadedListener(context))

        settingAppDrawerHead1Bar.setListener(object : AppDrawerHead1Bar.AppDrawerHead1BarListener {
            override fun onClick() {
                listener?.onDrawerSettingClick()
            }
        })
        
        deviceInfoAppDrawerHead1Bar.setListener(object : AppDrawerHead1Bar.AppDrawerHead1BarListener {
            override fun onClick() {
                listener?.onDrawerDeviceInfoClick()
            }
        })

        // Its click listener stays set, but the row cannot be tapped while gone.
        informationAppDrawerHead1Bar.visibility = View.GONE

        loadPicture()
        // Needs nameTextView bound above. With no profile or an empty name, the layout's own text
        // stays.
        loadName()

        // Same rule as showPatient, applied once. A later change of userType needs a showPatient
        // call to take effect.
        if (App.INSTANCE.userType == App.UserType.USER) {
            patientAppDrawerHead1Bar.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier listener. Passing null silences every forwarded tap; the not-uploaded
     * row still works because it never uses this listener.
     */
    fun setListener(listener: AppDrawerListener?) {
        this.listener = listener
    }

    /**
     * Only a non-empty profile name overwrites the text. For example, if setName wrote "Kim" and
     * the profile name is "", the text stays "Kim".
     */
    fun loadName() {
        val profile = App.profile
        if(profile != null) {
            if(profile.name.isNotEmpty()) {
                nameTextView.text = profile.name
            }
        }
    }

    /**
     * Unlike init, this also makes the row visible again for any other user type, so it can undo
     * an earlier hide.
     */
    fun showPatient() {
        if (App.INSTANCE.userType == App.UserType.USER) {
            patientAppDrawerHead1Bar.visibility = View.GONE
        } else {
            patientAppDrawerHead1Bar.visibility = View.VISIBLE
        }
    }

    fun loadPicture() {
    }

    /**
     * The only writer of the picture view.
     */
    fun setPicture(bitmap: Bitmap) {
        personImageButton.setImageBitmap(bitmap)
    }

    /**
     * Skips the empty check that loadName applies, so passing "" clears the shown name.
     */
    fun setName(name: String) {
        nameTextView.text = name
    }

    // Consume all touches so they do not reach the views behind the drawer.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
    
    /**
     * Host callbacks, one for each tappable item routed here. They are called from click
     * listeners, so they run on the main thread. The not-uploaded row has no callback here.
     */
    interface AppDrawerListener {
        fun onDrawerPersonClick()
        fun onDrawerHomeClick()
        fun onDrawerMeasurementHeartClick()
        fun onDrawerMeasurementLungClick()
        fun onDrawerHistoryHeartClick()
        fun onDrawerHistoryLungClick()
        fun onDrawerExaminationClick()
        fun onDrawerInformationClick()
        fun onDrawerPatientClick()
        fun onDrawerSettingClick()
        fun onDrawerDeviceInfoClick()
    }
}
