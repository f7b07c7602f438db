/*
 * Shows the stored patients in a list and sends a tap on a patient to the next screen, depending
 * on how this screen was opened. onCreate reads the isEdit, isAuscultation and caller extras, then
 * initIntent copies a finished heart or lung measurement into fields, either from the intent or
 * from a stored history entry. When a row is tapped, PatientsViewHolder puts those fields and the
 * chosen patient index into the intent for the result screen. Otherwise the tap uploads an
 * examination or opens the heart or lung history. Each onResume reloads App.patients into
 * PatientsAdapter, and the delete button confirms before removing a patient and its history rows.
 */
package com.fenvebex.healthmate.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kaopiz.kprogresshud.KProgressHUD
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.CommonUtils
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.databinding.ActivityPatientsBinding
import com.fenvebex.healthmate.databinding.ItemPatientsBinding
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.ActivityIntentExtra
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.RatingUtil
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.bar.DebugBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton

import java.time.LocalDate

import org.jetbrains.anko.alert

class PatientsActivity : AppCompatActivity() {
    /**
     * While false, initDebugBar neither shows the debug bar nor attaches debugBarListener to it.
     */
    private var showedDebugBar = false
    internal lateinit var binding: ActivityPatientsBinding

    /**
     * Chooses between forwarding a measurement to a result screen and opening history or
     * uploading. Read in onCreate with a default of true.
     */
    private var isAuscultation = true
    /**
     * When true, initIntent reads no measurement extras and every row tap opens
     * EditPatientActivity for that patient.
     */
    private var isEdit = false
    /**
     * Decides whether the add button is hidden (HISTORY) and whether a non-auscultation tap
     * uploads an examination (EXAMINATION).
     */
    internal lateinit var patientsCaller: ActivityIntentExtra.PatientsCaller

    /**
     * These lateinit fields are set only on the auscultation paths of initIntent. Only the
     * auscultation branch of the row click reads them.
     */
    private lateinit var measureLocation: MeasurePoint.Item
    private lateinit var measureCondition: MeasureCondition.Item
    private lateinit var lungMode: MeasureLung.BreathEnum
    /**
     * Keeps the measuer_time extra; its fallback is 20 when the extra is missing.
     */
    private var measureTime: Long = 0
    private var heartRate = 0
    private var regularity = 0
    private var decibel = 0
    /**
     * Stays -1 unless the lung path computes it from rpm or loads it from a history entry.
     */
    private var rating = -1

    /**
     * Only 0 (values from the intent) and 1 (values from HistoryDatabase) are handled. Any other
     * value leaves the lung fields unset.
     */
    private var activityMode = 0

    /**
     * Set only by initIntentForFlowData. goResult and goHistoryAndFinish need it set before they
     * are called.
     */
    internal lateinit var flowData: ActivityIntentExtra.AuscultationFlowData
    private var loadingDialog: KProgressHUD? = null
    /**
     * Breaths-per-minute value from measure_lung_rpm. It feeds the lung rating and is forwarded to
     * MeasureResultLungActivity on a row tap.
     */
    private var rpm = 0

    /**
     * Each of the eight debug buttons only writes a debug log entry.
     */
    private val debugBarListener: DebugBar.DebugBarListener = object : DebugBar.DebugBarListener {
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
     * Every app bar callback only logs; no navigation happens from the app bar.
     */
    private val appBarListener: AppBar.AppBarListener = object : AppBar.AppBarListener {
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
        }
    }

    /**
     * Declares the events a screen handler would receive: dialog choices carrying a patient index
     * and history indices, row clicks carrying the item and its position, and drawer and app bar
     * actions.
     */
    interface EventFacade {
        fun onNotEmptyDialogClick(patientIdx: Int, historyIndexList: List<Int>)
        fun onEmptyDialogClick(patientIdx: Int)

        fun onDeleteClick(
            item: Patient.PatientItem,
            position: Int
        )

        fun onItemClick(item: Patient.PatientItem, position: Int)

        fun onResume()
        fun onBottomButtonClick()

        fun onDrawerHistoryHeart()
        fun onDrawerHistoryLung()
        fun onDrawerSetting()
        fun onDrawerDevice()
        fun onDrawerPatient()
        fun onDrawerAuscultation()


        fun onAppBarHamburgerClick()
        fun onAppBarBackClick()
    }

    /**
     * Fills the measurement fields from the extras before the list is built. It throws when
     * KEY_PATIENTS_CALLER is absent.
     */
    private fun initIntent() {
        if (!intent.hasExtra("KEY_PATIENTS_CALLER")) {
            throw Exception("Don't Enter")
        }

        // In edit mode nothing more is read. Rows then only open EditPatientActivity, so the
        // measurement fields may stay uninitialized without harm.
        if (isEdit) {
        } else {
            // When isAuscultation is false, no measurement is read, because the row click then
            // only needs the patient index.
            if (isAuscultation) {
                if (App.INSTANCE.isHeart) {
                    patientsCaller =
                        intent.getSerializableExtra("KEY_PATIENTS_CALLER") as ActivityIntentExtra.PatientsCaller

                    // A missing measuer_time falls back to 20. The location and condition casts
                    // throw if those extras are absent, because null cannot be cast to a non-null
                    // Kotlin type.
                    measureTime =
                        intent.getLongExtra("measuer_time", 20)
                    measureLocation = intent.getSerializableExtra(
                        "measuer_location"
                    ) as MeasurePoint.Item
                    measureCondition = intent.getSerializableExtra(
                        "measuer_condition"
                    ) as MeasureCondition.Item
                    heartRate = intent.getIntExtra(
                        "bpm",
                        0
                    )
                    regularity = intent.getIntExtra(
                        "regularity",
                        0
                    )
                    decibel = intent.getIntExtra(
                        "decibel",
                        0
                    )

                    // This re-reads the same key with the same default as onCreate, so it keeps
                    // the true value that led into this branch.
                    isAuscultation =
                        intent.getBooleanExtra(
                            "isAuscultation",
                            true
                        )
                    LLog.debug("patientsCaller:$patientsCaller")
                } else {
                    // The lung path has two sources for the measurement, chosen by
                    // ACTIVITY_MODE_INT with 0 as the default.
                    activityMode = intent.getIntExtra(
                        "ACTIVITY_MODE_INT",
                        0
                    )
                    if (activityMode == 0) {
                        LLog.debug("VAL_ACTIVITY_MODE_0")
                        measureTime =
                            intent.getLongExtra(
                                "measuer_time",
                                20
                            )
                        measureLocation = intent.getSerializableExtra(
                            "measuer_location"
                        ) as MeasurePoint.Item
                        measureCondition = intent.getSerializableExtra(
                            "measuer_condition"
                        ) as MeasureCondition.Item

                        // The lung mode must be sent as a serializable BreathEnum. A missing extra
                        // makes the cast throw.
                        this.lungMode =
                            intent.getSerializableExtra("measure_lung_mode") as MeasureLung.BreathEnum

                        // App.profile must be set before this screen opens, or the !! throws.
                        // isMale is true only for gender 0.
                        val isMale = App.profile!!.gender === 0
                        // Age is the difference of calendar years. A profile born 30 calendar
                        // years before the current year gives 30 even if the birthday is still
                        // ahead.
                        val age = LocalDate.now().year - App.profile!!.birthyear
                        rpm =
                            intent.getIntExtra("measure_lung_rpm", 0)

                        // The rate is put as an Int and kept in the field, which bind() forwards.
                        rating = RatingUtil.getLungRating(
                            rpm.toInt(),
                            isMale,
                            age
                        )
                    } else if (activityMode == 1) {
                        LLog.debug("VAL_ACTIVITY_MODE_1")
                        // Restores the measurement from the stored history entry.
                        val deIndex =
                            intent.getIntExtra(
                                "DB_INDEX", 0
                            )
                        LLog.debug("VAL_ACTIVITY_MODE_1, deIndex($deIndex)")
                        val db = HistoryDatabase.getInstance(this)!!
                        val entity = db.historyDao().getHistory(deIndex)

                        measureTime = entity.measureTime

                        // Location and condition are stored as enum ordinals: a stored 2 selects
                        // the third constant, and a value outside values() throws
                        // ArrayIndexOutOfBoundsException.
                        measureLocation = MeasurePoint.Item.values()[entity.measureLocation]
                        measureCondition = MeasureCondition.Item.values()[entity.measureCondition]
                        // A null stored lung mode falls back to DEEP. Otherwise it is converted
                        // with toInt() and used as an ordinal like the fields above. rpm is not
                        // restored in this branch, so it keeps 0.
                        this.lungMode =
                            if (entity.measureLungMode == null) MeasureLung.BreathEnum.DEEP else MeasureLung.BreathEnum.values()[entity.measureLungMode!!.toInt()]

                        rating = entity.rating
                    }
                }
            }
        }
    }

    /**
     * Loads flowData for the goResult and goHistoryAndFinish helpers. It throws when the flow
     * extra is missing, and ActivityIntentExtra.print logs what was received.
     */
    @Throws(Exception::class)
    private fun initIntentForFlowData() {
        if (!intent.hasExtra("KEY_AUSCULTATION_FLOW_DATA")) {
            throw Exception("Don't Enter")
        }
        flowData =
            intent.getSerializableExtra("KEY_AUSCULTATION_FLOW_DATA") as ActivityIntentExtra.AuscultationFlowData
        ActivityIntentExtra.print(flowData)
    }

    /**
     * Shows the debug bar and wires its listener only when showedDebugBar is true; otherwise the
     * bar keeps its layout visibility.
     */
    private fun initDebugBar() {
        if (showedDebugBar) {
            binding.debugBar.visibility = View.VISIBLE
            binding.debugBar.setListener(debugBarListener)
        }
    }

    /**
     * Hides the hamburger item and shows a title.
     */
    private fun initAppBar() {
        binding.appBar.setItemShowed(AppBar.Item.ITEM_HAMBURGER, false)
        binding.appBar.setListener(appBarListener)
        binding.appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        // The next setTitle call replaces this class-name title, so the string resource is what
        // appears.
        binding.appBar.setTitle(localClassName)
        binding.appBar.setTitle(resources.getString(R.string.appbar_titlePatient))
    }

    private fun initAppDrawer() {
    }

    /**
     * Builds a spinner that the user cannot dismiss and keeps it in loadingDialog.
     */
    private fun initLoadingDialog() {
        val builder = KProgressHUD(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
        loadingDialog = builder
    }

    /**
     * Starts with an empty adapter. onResume, which runs after onCreate, fills it, so adapter is
     * initialized before it is used there.
     */
    private fun initRecyclerView() {
        adapter = PatientsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Accessed from onResume and deletePatientInfo; it must be set by initRecyclerView before
     * either runs.
     */
    internal lateinit var adapter: PatientsAdapter

    /**
     * Must run after initIntent, because it reads patientsCaller, and after the binding is
     * inflated.
     */
    private fun initButton() {

        binding.roundRectangleBlueButton.setTitle(resources.getString(R.string.patients_add))
        binding.roundRectangleBlueButton.setListener(object : RoundRectangleBlueButton.BasicListener {
            override fun onClick() {
                LLog.debug()
                val intent = Intent(this@PatientsActivity, EditPatientActivity::class.java)
                startActivity(intent)
            }
        })
        // History callers may only pick an existing patient, so adding a patient is hidden. ===
        // compares the enum constant by identity, which matches equality for enums.
        if (patientsCaller === ActivityIntentExtra.PatientsCaller.HISTORY) {
            binding.roundRectangleBlueButton.visibility = View.GONE
        }
    }

    /**
     * Inner class so the click handlers can reach the activity's measurement fields, flags and
     * navigation helpers.
     */
    inner class PatientsViewHolder(val itemBinding: ItemPatientsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Set by bind, which the RecyclerView calls before the row is shown, so the delete click
         * below always finds it initialized.
         */
        private lateinit var item: Patient.PatientItem

        /**
         * Listeners are attached once per holder. Only the delete button acts; the root and edit
         * clicks just log the adapter position.
         */
        init {
            itemBinding.rootConstraintLayout.setOnClickListener {
                LLog.debug("absoluteAdapterPosition:$absoluteAdapterPosition")
            }
            itemBinding.editImageButton.setOnClickListener {
                val position = absoluteAdapterPosition
                LLog.debug("position:$position")
            }
            // Uses the bound item rather than the position, so the dialog always refers to the
            // patient shown in this row.
            itemBinding.deleteImageButton.setOnClickListener {
                val position = absoluteAdapterPosition
                LLog.debug("position:$position")

                onDeleteClick(item)
            }
        }


        /**
         * Called on every rebind. The holder is reused for other patients, so the visibility and
         * click handler are reset each time.
         */
        fun bind(item: Patient.PatientItem) {
            this.item = item
            itemBinding.titleTextView.text = item.title
            itemBinding.valueTextView.text = item.value

            // Each button is shown only when the patient item allows that action.
            if (item.isEdit) {
                itemBinding.editImageButton.visibility = View.VISIBLE
            } else {
                itemBinding.editImageButton.visibility = View.GONE
            }

            if (item.isDelete) {
                itemBinding.deleteImageButton.visibility = View.VISIBLE
            } else {
                itemBinding.deleteImageButton.visibility = View.GONE
            }

            // A new listener captures this item's idx, replacing the one from the previous binding
            // of the reused holder.
            itemBinding.mainLay.setOnClickListener {
                val pIdx = item.idx
                // Order of checks: edit mode, then auscultation (heart or lung result), then the
                // caller decides between upload and history.
                if (isEdit) {
                    goEditPatientByEdit(pIdx)
                } else {
                    if (isAuscultation) {
                        if (App.INSTANCE.isHeart) {
                            // ACTIVITY_MODE_INT is always sent as 0 here, so the result screen
                            // receives the measurement as values in the intent, together with
                            // fromPatient and the chosen patient index.
                            val measureResultHeartIntent =
                                Intent(this@PatientsActivity, MeasureResultHeartActivity::class.java)
                            measureResultHeartIntent.putExtra(
                                "ACTIVITY_MODE_INT",
                                0
                            )


                            measureResultHeartIntent.putExtra(
                                "measuer_time",
                                measureTime
                            )
                            measureResultHeartIntent.putExtra(
                                "measuer_condition",
                                measureCondition
                            )
                            measureResultHeartIntent.putExtra(
                                "measuer_location",
                                measureLocation
                            )
                            measureResultHeartIntent.putExtra(
                                "bpm",
                                heartRate
                            )
                            measureResultHeartIntent.putExtra(
                                "regularity",
                                regularity
                            )
                            measureResultHeartIntent.putExtra(
                                "decibel",
                                decibel
                            )
                            measureResultHeartIntent.putExtra(
                                "fromPatient",
                                true
                            )

                            measureResultHeartIntent.putExtra(
                                "patientIdx",
                                pIdx
                            )
                            startActivity(measureResultHeartIntent)
                            // Finishing removes the patient picker from the back stack once a
                            // patient is chosen.
                            finish()
                        } else {
                            // Same hand-off for lungs. lungMode and rpm are added, and rating is
                            // not sent.
                            val measureResultLungIntent =
                                Intent(this@PatientsActivity, MeasureResultLungActivity::class.java)
                            measureResultLungIntent.putExtra(
                                "ACTIVITY_MODE_INT",
                                0
                            )
                            measureResultLungIntent.putExtra(
                                "measuer_time",
                                measureTime
                            )
                            measureResultLungIntent.putExtra(
                                "measuer_location",
                                measureLocation
                            )
                            measureResultLungIntent.putExtra(
                                "measuer_condition",
                                measureCondition
                            )
                            measureResultLungIntent.putExtra(
                                "measure_lung_mode",
                                lungMode
                            )
                            measureResultLungIntent.putExtra(
                                "measure_lung_rpm",
                                rpm
                            )
                            measureResultLungIntent.putExtra(
                                "fromPatient",
                                true
                            )
                            measureResultLungIntent.putExtra(
                                "patientIdx",
                                pIdx
                            )
                            startActivity(measureResultLungIntent)
                            finish()
                        }
                    } else {
                        // For an examination caller, the upload runs for the chosen patient and
                        // this screen closes without starting another one.
                        if (patientsCaller === ActivityIntentExtra.PatientsCaller.EXAMINATION) {
                            CommonUtils.uploadPatientExamination(applicationContext, pIdx)
                            finish()
                        } else {
                            // The chosen patient is stored globally before the history screen
                            // opens, and also passed as the patientIdx extra.
                            App.INSTANCE.patientIdx = pIdx
                            if (App.INSTANCE.isHeart) {
                                val intent =
                                    Intent(this@PatientsActivity, HistoryHeartActivity::class.java)
                                intent.putExtra("patientIdx", pIdx)
                                startActivity(intent)
                                finish()
                            } else {
                                val intent =
                                    Intent(this@PatientsActivity, HistoryLungActivity::class.java)
                                intent.putExtra("patientIdx", pIdx)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows whatever list is assigned to items. Callers replace the whole list and call
     * notifyDataSetChanged.
     */
    inner class PatientsAdapter : RecyclerView.Adapter<PatientsViewHolder>() {
        /**
         * Starts empty, so the list shows nothing until onResume assigns App.patients.
         */
        var items: ArrayList<Patient.PatientItem> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientsViewHolder {
            val itemBinding = ItemPatientsBinding.inflate(layoutInflater, parent, false)
            return PatientsViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: PatientsViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }


    /**
     * Loads the patient's history indices and name before the dialog opens. The OK handler uses
     * this list as it was when the dialog appeared.
     */
    private fun onDeleteClick(item: Patient.PatientItem) {
        val patientIdx = item.idx
        var historyIndexList: List<Int>
        // run only scopes the database handle; the result escapes through historyIndexList.
        run {
            val db = PHistoryDatabase.getInstance(this)!!
            historyIndexList = db.historyDao().getIndexListByPatient(patientIdx)
        }

        val feName: String?
        run {
            val db = Patient.PatientDatabase.getInstance(this)!!
            val entity = db.patientDao().getPatient(patientIdx)
            feName = entity.name
        }

        // isCancelable = false means the dialog closes only through Cancel, which only logs, or
        // OK, which deletes.
        alert {
            title = resources.getString(R.string.patients_msg_title)
            message = resources.getString(R.string.patients_msg_message_not_empty, feName)
            isCancelable = false

            negativeButton(resources.getString(R.string.cancel)) {
                LLog.debug()
            }
            // isNotEmpty() lets deletePatientInfo skip the history database when the patient has
            // no entries.
            positiveButton(resources.getString(R.string.OK)) {
                deletePatientInfo(
                    historyIndexList.isNotEmpty(), patientIdx, historyIndexList
                )
            }
        }.show()
    }

    /**
     * Public, so other code can delete as well. The index list must belong to patientIdx, because
     * each entry is deleted by its own index.
     */
    fun deletePatientInfo(
        isHistoryListNotEmpty: Boolean,
        patientIdx: Int,
        historyIndexList: List<Int>
    ) {
        // Removes the patient and its history entries, then reloads the list.
        run {
            // The patient row is deleted before its history. If a history delete then throws, the
            // patient is already gone.
            val db = Patient.PatientDatabase.getInstance(this)!!
            db.patientDao().deletePatient(patientIdx)
        }
        // With an empty list the loop would do nothing anyway; the flag only avoids opening
        // PHistoryDatabase.
        if (isHistoryListNotEmpty) {
            run {
                val db = PHistoryDatabase.getInstance(this)!!
                val dao = db.historyDao()
                for (item in historyIndexList) {
                    dao.deleteHistory(item)
                }
            }
        }

        // Reloads the cache so the list no longer shows the deleted patient.
        App.loadPatients()

        val entityList = App.patients
        // This passes true as the third argument, while onResume passes true only for a MANAGER
        // user.
        val items = Patient.entitiesToItems(this, entityList, true)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Setup order matters. The extras must be read before initButton checks patientsCaller, and
     * the binding must be inflated before any init that touches views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()

        // The defaults mean that with no extras the screen is in auscultation mode and not in edit
        // mode.
        isAuscultation = intent.getBooleanExtra("isAuscultation", true)
        isEdit = intent.getBooleanExtra("isEdit", false)


        // The cast throws if KEY_PATIENTS_CALLER is missing, which happens before initIntent's own
        // check.
        patientsCaller =
            intent.getSerializableExtra("KEY_PATIENTS_CALLER") as ActivityIntentExtra.PatientsCaller

        initIntent()

        binding = ActivityPatientsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDebugBar()
        initAppBar()
        initAppDrawer()
        initLoadingDialog()
        initRecyclerView()
        initButton()
    }

    /**
     * Reloads patients every time the screen returns to the foreground, so patients added or
     * edited in EditPatientActivity appear without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        LLog.debug()

        App.loadPatients()

        val entityList = App.patients
        // Only managers get true as the third argument to entitiesToItems.
        val items = Patient.entitiesToItems(this, entityList, App.INSTANCE.userType == App.UserType.MANAGER)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        LLog.debug()
    }

    /**
     * Records the patient in flowData and opens the lung result screen with only ACTIVITY_MODE_INT
     * 0. flowData is updated but not put into the intent.
     */
    internal fun goResult(patientIdx: Int) {
        ActivityIntentExtra.setFlowDataByPatient(flowData, patientIdx)

        val intent = Intent(this, MeasureResultLungActivity::class.java)
        intent.putExtra(
            "ACTIVITY_MODE_INT", 0
        )
        startActivity(intent)
    }

    internal fun goEditPatientByAdd() {
        val intent = Intent(this, EditPatientActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sends the patient index as KEY_PATIENT_IDX so EditPatientActivity can edit that patient.
     */
    internal fun goEditPatientByEdit(idx: Int) {
        val intent = Intent(this, EditPatientActivity::class.java)
        intent.putExtra("KEY_PATIENT_IDX", idx)
        startActivity(intent)
    }

    /**
     * Copies the patient into flowData, then opens the heart history for measureMode 0 or the lung
     * history for 2 and finishes. For any other mode nothing starts and this screen stays open.
     */
    internal fun goHistoryAndFinish(patientIdx: Int) {
        ActivityIntentExtra.setFlowDataByPatient(flowData, patientIdx)
        if (flowData.measureMode == 0) {
            val intent1 =
                Intent(
                    this@PatientsActivity,
                    HistoryHeartActivity::class.java
                )
            intent1.putExtra("KEY_AUSCULTATION_FLOW_DATA", flowData)
            startActivity(intent1)
            finish()
        } else if (flowData.measureMode == 2) {
            val intent2 =
                Intent(
                    this@PatientsActivity,
                    HistoryLungActivity::class.java
                )
            intent2.putExtra("KEY_AUSCULTATION_FLOW_DATA", flowData)
            startActivity(intent2)
            finish()
        }
    }
}
