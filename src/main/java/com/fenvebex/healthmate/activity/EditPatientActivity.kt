/*
 * Adds a new patient, or edits an existing one, through a single form. initIntent reads the
 * KEY_PATIENT_IDX extra before the layout is inflated and chooses the mode. In edit mode, onCreate
 * loads that patient from the patient database and entityToUi copies its fields into the form.
 * When the save button is pressed, shouldSave checks the input, uiToEntity builds an entity that
 * keeps patientIdx, the DAO inserts it, and the activity finishes.
 */
package com.fenvebex.healthmate.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.databinding.ActivityEditPatientBinding
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.bar.AppBar
import com.fenvebex.healthmate.view.button.RoundRectangleBlueButton

/**
 * 사람을 추가하거나 편집한다.
 *
 * Edit 이 주목적이기 때문에 activity 명칭에 이렇게 반영한다 ㅠ.ㅜ
 */
class EditPatientActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEditPatientBinding

    private var isEdit = false
    /**
     * In add mode this stays 0, and that value is passed on as the new entity's idx.
     */
    internal var patientIdx = 0
    private var showedDebugBar = false
    private val appBarListener: EditPatientAppBarListener = EditPatientAppBarListener()
    private var activityType = ActivityType.ADD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
        // This must run before the isEdit branch below, because that branch depends on isEdit and
        // patientIdx being set here.
        initIntent()
        binding = ActivityEditPatientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDebugBar()
        initAppBar()
        initGenderSpinner()
        initButton()
        if (isEdit) {
            val patientDatabase = Patient.PatientDatabase.getInstance(this)
            // The database instance is force-unwrapped, so a null instance throws a
            // NullPointerException here.
            entityToUi(patientDatabase!!.patientDao().getPatient(patientIdx))
        }
    }

    private fun initIntent() {
        val type: ActivityType
        if (intent.hasExtra("KEY_PATIENT_IDX")) {
            LLog.debug("hasExtra")
            // hasExtra has already passed, so the default of -1 comes back only if the stored
            // value is not an Int.
            patientIdx = intent.getIntExtra("KEY_PATIENT_IDX", -1)
            isEdit = true
            LLog.debug("patientIdx:$patientIdx")
            type = ActivityType.EDIT
        } else {
            LLog.debug("no hasExtra")
            type = ActivityType.ADD
        }
        activityType = type
    }


    private fun initAppBar() {
        binding.appBar.setListener(appBarListener)
        binding.appBar.setItemShowed(AppBar.Item.ITEM_TITLE_TEXT, true)
        binding.appBar.setTitle(resources.getString(R.string.appbar_titlePatient))
    }

    private fun initGenderSpinner() {
        binding.genderSpinner.adapter = Patient.getGenderArrayAdapter(this)
    }

    private fun initButton() {
        binding.button.setTitle(resources.getString(R.string.all_Save))
        binding.button.setListener(object : RoundRectangleBlueButton.BasicListener {
            override fun onClick() {
                LLog.debug()
                // Validation has to come first, because uiToEntity calls toInt on the birth text,
                // which throws NumberFormatException on empty or non-numeric input.
                if (!shouldSave()) return
                val patientEntity = uiToEntity(patientIdx)
                val patientDatabase =
                    Patient.PatientDatabase.getInstance(this@EditPatientActivity)
                // An insert is used in both modes, and the entity carries patientIdx, so in edit
                // mode it holds the idx of the row that was loaded.
                patientDatabase!!.patientDao().insertPatient(patientEntity)
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        LLog.debug()
    }

    override fun onPause() {
        super.onPause()
        LLog.debug()
    }

    /**
     * Checks that name and birth are non-empty and that birth parses as an Int.
     */
    internal fun shouldSave(): Boolean {
        val patientName = binding.nameEditText.text.toString()
        if (patientName.isEmpty()) {
            LLog.debug("name is empty")
            return false
        }
        val patientBirth = binding.birthEditText.text.toString()
        if (patientBirth.isEmpty()) {
            LLog.debug("birth is empty")
            return false
        }
        // For example, "1990" passes, while "19a0" fails, and so does "99999999999", because it is
        // larger than an Int can hold.
        if (patientBirth.toIntOrNull() == null) {
            LLog.debug("birth is not a number")
            return false
        }
        return true
    }

    /**
     * Unlike the button handler, this does not call shouldSave, so the caller has to validate
     * first or uiToEntity may throw.
     */
    internal fun save() {
        val patientEntity = uiToEntity(patientIdx)
        val patientDatabase = Patient.PatientDatabase.getInstance(this)
        patientDatabase!!.patientDao().insertPatient(patientEntity)
    }

    /**
     * Writes through updatePatient instead of an insert, and it also skips shouldSave.
     */
    internal fun update() {
        val patientEntity = uiToEntity(patientIdx)
        LLog.debug("patientEntity:$patientEntity")
        val patientDatabase = Patient.PatientDatabase.getInstance(this)
        patientDatabase!!.patientDao().updatePatient(patientEntity)
    }

    private fun uiToEntity(idx: Int): Patient.PatientEntity {
        val patientName = binding.nameEditText.text.toString()
        val patientBirth = binding.birthEditText.text.toString().toInt()
        // The gender is stored as the spinner's position index, so it depends on the item order of
        // Patient.getGenderArrayAdapter, and entityToUi restores it with setSelection using the
        // same index.
        val patientGender = binding.genderSpinner.selectedItemPosition
        val patientInfo = binding.infoEditText.text.toString()

        /*업데이트를 해야할 수도 있으므로
        *기존의 idx 정보는 날리면 안된다.
        * */
        val patientEntity: Patient.PatientEntity = Patient.PatientEntity(idx)
        patientEntity.name = patientName
        patientEntity.birth = patientBirth
        patientEntity.gender = patientGender
        // The number field gets a fixed value and does not read numberEditText.
        patientEntity.number = "919191"//미구현
        patientEntity.info = patientInfo
        return patientEntity
    }

    internal fun entityToUi(patientEntity: Patient.PatientEntity) {
        binding.nameEditText.setText(patientEntity.name)
        binding.birthEditText.setText(patientEntity.birth.toString())
        binding.genderSpinner.setSelection(patientEntity.gender)
        // Only the part after the first underscore is shown, so "010_1234" shows "1234", while
        // "919191" has no underscore, splits into one element, and leaves the field empty.
        val split = patientEntity.number.split("_").toTypedArray()
        if (split.size > 1) {
            binding.numberEditText.setText(split[1])
        } else {
            binding.numberEditText.setText("")
        }
        binding.infoEditText.setText(patientEntity.info)
    }

    private fun initDebugBar() {}

    interface EventFacade {
        /*appbar 의 백버튼*/
        fun onAppBarBackClick()

        /*저장버튼*/
        fun onSaveButtonClick()
        fun onResume()
        fun onPause()
    }

    private enum class ActivityType {
        ADD,  /*해당 화면 자체가 사람을 추가하는 화면임*/
        EDIT /*해당 화면 자체가 사람을 편집하는 화면임*/
    }
}
