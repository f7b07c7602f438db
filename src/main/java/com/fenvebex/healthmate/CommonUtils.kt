/*
 * Reads the signed-in profile or a stored patient row, joins it with the saved answers, and hands
 * one request to Retrofit's background queue. Both public methods end in uploadExamination, so the
 * request body is always built the same way.
 */
package com.fenvebex.healthmate

import android.content.Context
import com.fenvebex.healthmate.db.patientdb.Patient
import com.fenvebex.healthmate.model.ExaminationModel
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.remote.RemoteRespository
import com.fenvebex.healthmate.remote.RetrofitService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the examination answers saved in the profile, with the user's or a patient's details, to
 * portal/user/gSavePaper. The request runs in the background; its outcome is only logged.
 */
object CommonUtils {

    fun uploadUserExamination() {
        // The !! throws when no profile is loaded, so call this only once the profile exists.
        val profile = App.profile!!
        uploadExamination(profile.number, profile.name, profile.getGenderString(), profile.birthyear)
    }

    fun uploadPatientExamination(context: Context, idx: Int) {
        // The patient row is read synchronously on the calling thread before any request is built.
        val patient = Patient.PatientDatabase.getInstance(context).patientDao().getPatient(idx)
        uploadExamination(patient.number, patient.name, with(Patient) { patient.getGenderString() }, patient.birth)
    }

    private fun uploadExamination(number: String, name: String, sex: String, birthYear: Int) {
        // The answers are loaded first so that getAnswerJSONString below returns what is saved.
        ExaminationModel.loadData()
        // All values are strings; for example a birthYear of 1985 is sent as "1985".
        val params = hashMapOf(
            "patientNumber" to number,
            "name" to name,
            "sex" to sex,
            "birthYear" to birthYear.toString(),
            "auscultationOrganizationId" to App.INSTANCE.ORGANIZATION_ID,
            "paper" to ExaminationModel.getAnswerJSONString()
        )
        RemoteRespository.createBaseService(RetrofitService::class.java).uploadExamination(params)
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    LLog.debug("gSavePaper ${response.code()} ${response.body()}")
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    LLog.debug("gSavePaper onFailure ${t.message}")
                }
            })
    }
}
