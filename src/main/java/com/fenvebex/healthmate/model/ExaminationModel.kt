/*
 * Holds the examination answers in memory as four integer lists, one per questionnaire page, where
 * each slot stores the ordinal of an answer enum. loadData copies the current profile's exam1 to
 * exam4 lists into these slots, and saveDate writes them back and persists them through
 * App.updateProfile. The get and set methods translate between question enums and stored ordinals.
 * The page helpers step through the four pages in a ring, and getAnswerJSONString serializes every
 * slot. Because this is a singleton object, the lists are shared process-wide, so loadData must
 * run before reading if the saved profile should be reflected.
 */
package com.fenvebex.healthmate.model

import android.content.res.Resources
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.ProfileEntity
import org.json.JSONArray
import org.json.JSONObject

object ExaminationModel {

    /**
     * Each list has one slot per question, indexed by the question enum's ordinal; 0 is the NONE
     * ordinal of both answer enums, so every question starts unanswered.
     */
    private val answerListByPul1 = MutableList(Pulmonary1QuestionEnum.values().size) { 0 }
    private val answerListByPul2 = MutableList(Pulmonary2QuestionEnum.values().size) { 0 }
    private val answerListByHeart = MutableList(HeartQuestionEnum.values().size) { 0 }
    private val answerListByUnd = MutableList(UnderlyingQuestionEnum.values().size) { 0 }

    fun loadData() {
        // With no current profile, the in-memory answers stay as they are.
        App.profile?.let { profile ->
            profile.exam1?.let { exam ->
                if (exam.size == answerListByPul1.size) {
                    answerListByPul1.clear()
                    answerListByPul1.addAll(exam.toList())
                }
            }
            profile.exam2?.let { exam ->
                if (exam.size == answerListByPul2.size) {
                    answerListByPul2.clear()
                    answerListByPul2.addAll(exam.toList())
                }
            }
            profile.exam3?.let { exam ->
                if (exam.size == answerListByHeart.size) {
                    answerListByHeart.clear()
                    answerListByHeart.addAll(exam.toList())
                }
            }
            profile.exam4?.let { exam ->
                if (exam.size == answerListByUnd.size) {
                    answerListByUnd.clear()
                    answerListByUnd.addAll(exam.toList())
                }
            }
        }
    }

    /**
     * toList stores snapshots, so later edits to the in-memory lists reach the profile only on the
     * next save; with no profile nothing is written.
     */
    fun saveDate() {
        App.profile?.let { profile ->
            profile.exam1 = answerListByPul1.toList()
            profile.exam2 = answerListByPul2.toList()
            profile.exam3 = answerListByHeart.toList()
            profile.exam4 = answerListByUnd.toList()
            App.updateProfile()
        }
    }

    /**
     * Stored as ordinals: NONE is 0 and ANSWER_n is n+1, so ANSWER_2 is saved as 3; reordering
     * entries changes the meaning of saved data.
     */
    enum class AnswerEnum {
        NONE,
        ANSWER_0,
        ANSWER_1,
        ANSWER_2,
        ANSWER_3,
        ANSWER_4,
        ANSWER_5,
        ANSWER_6,
        ANSWER_7,
        ANSWER_8
    }

    /**
     * Only the underlying-disease list uses this enum, storing UNCHECKED as 1 and CHECKED as 2.
     */
    enum class AnswerCheckedEnum {
        NONE,
        UNCHECKED,
        CHECKED,
    }

    /**
     * Declaration order sets navigation order and the page numbers used in the titles.
     */
    enum class PageEnum {
        PULMONARY_DISEASE_1,
        PULMONARY_DISEASE_2,
        HEART_DISEASE,
        UNDERLYING_DISEASE
    }

    /**
     * The number of entries in each question enum fixes its list size and how many JSON seq
     * numbers it uses.
     */
    enum class Pulmonary1QuestionEnum {
        Q_0,
        Q_1,
        Q_2,
        Q_3,
    }

    enum class Pulmonary2QuestionEnum {
        Q_0,
        Q_1,
        Q_2,
        Q_3,
        Q_4,
    }

    enum class HeartQuestionEnum {
        Q_0,
        Q_1,
        Q_2,
        Q_3,
        Q_4,
        Q_5,
        Q_6,
    }

    enum class UnderlyingQuestionEnum {
        Q_0,
        Q_1,
        Q_2,
        Q_3,
        Q_4,
        Q_5,
        Q_6,
        Q_7,
        Q_8,
    }

    /**
     * The "(n/4)" suffixes are fixed strings and must be edited if pages are added or removed.
     */
    fun pageEnumToTitle(pageEnum: PageEnum, resources: Resources): String {
        return when (pageEnum) {
            PageEnum.PULMONARY_DISEASE_1 -> resources.getString(R.string.examination_page_pulmonary_1) + " (1/4)"
            PageEnum.PULMONARY_DISEASE_2 -> resources.getString(R.string.examination_page_pulmonary_2) + " (2/4)"
            PageEnum.HEART_DISEASE -> resources.getString(R.string.examination_page_heart) + " (3/4)"
            PageEnum.UNDERLYING_DISEASE -> resources.getString(R.string.examination_page_underlying) + " (4/4)"
        }
    }

    fun nextPageEnum(pageEnum: PageEnum): PageEnum {
        // Wraps around: UNDERLYING_DISEASE has ordinal 3, (3+1)%4 is 0, giving
        // PULMONARY_DISEASE_1.
        return PageEnum.values()[(pageEnum.ordinal + 1) % PageEnum.values().size]
    }

    fun previousPageEnum(pageEnum: PageEnum): PageEnum {
        // Wraps backwards: PULMONARY_DISEASE_1 gives -1, which becomes 3, UNDERLYING_DISEASE.
        return PageEnum.values()[(pageEnum.ordinal - 1).let {
            if (it < 0) PageEnum.values().size - 1 else it
        }]
    }

    /**
     * Since next and previous wrap, callers use these checks to detect the first and last page.
     */
    fun isMinPageEnum(pageEnum: PageEnum) = pageEnum.ordinal == 0

    fun isMaxPageEnum(pageEnum: PageEnum) = pageEnum.ordinal == PageEnum.values().size-1

    fun getAnswerEnumByPulmonary1(questionEnum: Pulmonary1QuestionEnum): AnswerEnum {
        // Turns the stored ordinal back into an enum; a stored value above 9 throws an index
        // error.
        return AnswerEnum.values()[ExaminationModel.answerListByPul1[questionEnum.ordinal]]
    }

    fun getAnswerEnumByPulmonary2(questionEnum: Pulmonary2QuestionEnum): AnswerEnum {
        return AnswerEnum.values()[ExaminationModel.answerListByPul2[questionEnum.ordinal]]
    }

    fun getAnswerEnumByHeart(questionEnum: HeartQuestionEnum): AnswerEnum {
        return AnswerEnum.values()[ExaminationModel.answerListByHeart[questionEnum.ordinal]]
    }

    /**
     * The underlying list is read as AnswerCheckedEnum, so only values 0 to 2 are valid here.
     */
    fun getAnswerEnumByUnderlying(questionEnum: UnderlyingQuestionEnum): AnswerCheckedEnum {
        return AnswerCheckedEnum.values()[ExaminationModel.answerListByUnd[questionEnum.ordinal]]
    }

    fun setAnswerEnumByPulmonary1(questionEnum: Pulmonary1QuestionEnum, answerEnum: AnswerEnum) {
        ExaminationModel.answerListByPul1[questionEnum.ordinal] = answerEnum.ordinal
    }

    fun setAnswerEnumByPulmonary2(questionEnum: Pulmonary2QuestionEnum, answerEnum: AnswerEnum) {
        ExaminationModel.answerListByPul2[questionEnum.ordinal] = answerEnum.ordinal
    }

    fun setAnswerEnumByHeart(questionEnum: HeartQuestionEnum, answerEnum: AnswerEnum) {
        ExaminationModel.answerListByHeart[questionEnum.ordinal] = answerEnum.ordinal
    }

    fun setAnswerEnumByUnderlying(questionEnum: UnderlyingQuestionEnum, answerEnum: AnswerCheckedEnum) {
        ExaminationModel.answerListByUnd[questionEnum.ordinal] = answerEnum.ordinal
    }

    /**
     * Produces {"dataList":[{"seq":"1","code":"0"},...]}: the 4+5+7 slots of the first three pages
     * become seq 1 to 16 with the stored ordinal as code, and the underlying page adds one final
     * entry.
     */
    fun getAnswerJSONString(): String {
        val answerJSONArray = JSONArray()
        var answerJSONObject = JSONObject()
        var seqNumber = 1
        listOf(answerListByPul1, answerListByPul2, answerListByHeart).forEach {
            it.forEach { ans ->
                answerJSONObject.put("seq", seqNumber.toString())
                answerJSONObject.put("code", ans.toString())
                answerJSONArray.put(answerJSONObject)
                // A fresh object is needed each time because JSONArray.put stores the reference;
                // reusing one object would make every entry show the last values.
                answerJSONObject = JSONObject()
                seqNumber++
            }
        }
        var tmpString = ""
        for (i in 0 until ExaminationModel.answerListByUnd.size) {
            if (ExaminationModel.answerListByUnd[i] == AnswerCheckedEnum.CHECKED.ordinal) {
                // Lists the 1-based index of every CHECKED slot. For example, values
                // [0,2,0,1,0,...] give "2,".
                tmpString = tmpString + (i + 1) + ","
            }
        }
        // After the loop seqNumber is 17, one past the last per-question entry.
        answerJSONObject.put("seq", seqNumber.toString())
        // Drops the trailing comma. If no slot is CHECKED the code is an empty string.
        answerJSONObject.put("code", tmpString.dropLast(1))
        answerJSONArray.put(answerJSONObject)

        return JSONObject().apply {
            put("dataList", answerJSONArray)
        }.toString()
    }
}
