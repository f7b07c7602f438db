/*
 * Shows four multiple-choice questions on one page and records each choice in the shared
 * ExaminationModel under the first pulmonary question set. onCreateView inflates the layout, binds
 * the four ExaminationBasicItem views and attaches a listener to each that writes the picked
 * AnswerEnum for its matching question key. onResume then sets how many answers each item offers,
 * fills in the question and answer strings, and re-checks whatever answer the model already holds.
 * The model is the only state shared with the rest of the app, so leaving and returning to this
 * page brings back earlier choices.
 */
package com.fenvebex.healthmate.activity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ExaminationModel
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.bar.ExaminationBasicItem

class ExaminationPulmonaryDiseaseFragment1 : Fragment() {
    /**
     * The four lateinit items are assigned only in onCreateView; onResume reads them, which works
     * because the fragment lifecycle creates the view before resuming.
     */
    private lateinit var item0: ExaminationBasicItem
    private lateinit var item1: ExaminationBasicItem
    private lateinit var item2: ExaminationBasicItem
    private lateinit var item3: ExaminationBasicItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_examination_pulmonarydisease_1, container, false)
        item0 = view.findViewById(R.id.examinationBasicItem_examination_0)
        item1 = view.findViewById(R.id.examinationBasicItem_examination_1)
        item2 = view.findViewById(R.id.examinationBasicItem_examination_2)
        item3 = view.findViewById(R.id.examinationBasicItem_examination_3)
        // Listeners are attached once per view creation rather than in onResume, so resuming does
        // not stack a new listener on each item every time the page comes back.
        initItem0()
        initItem1()
        initItem2()
        initItem3()

        return view
    }

    /**
     * Each initItemN ties item N to question key Q_N; if questions are reordered in the layout or
     * in onResume, these pairings must move with them or answers will be stored under the wrong
     * key.
     */
    private fun initItem0() {
        item0.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary1(
                    ExaminationModel.Pulmonary1QuestionEnum.Q_0,
                    answerEnum
                )
            }
        })
    }

    private fun initItem1() {
        item1.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary1(
                    ExaminationModel.Pulmonary1QuestionEnum.Q_1, answerEnum
                )
            }
        })
    }

    private fun initItem2() {
        item2.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary1(
                    ExaminationModel.Pulmonary1QuestionEnum.Q_2, answerEnum
                )
            }
        })
    }

    private fun initItem3() {
        item3.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary1(
                    ExaminationModel.Pulmonary1QuestionEnum.Q_3, answerEnum
                )
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()

        // Each count must equal the number of setAnswerText calls made for that item below, since
        // answers are addressed by index from ANSWER_0 up to count minus one.
        item0.setAnswerCount(4)
        item1.setAnswerCount(4)
        item2.setAnswerCount(3)
        item3.setAnswerCount(5)

        item0.setQuestionText(R.string.examination_pulmonary_question_0)
        item1.setQuestionText(R.string.examination_pulmonary_question_1)
        item2.setQuestionText(R.string.examination_pulmonary_question_2)
        item3.setQuestionText(R.string.examination_pulmonary_question_3)

        item0.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_0,
            R.string.examination_pulmonary1_answer_4_0_everyday
        )
        item0.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_1,
            R.string.examination_pulmonary1_answer_4_1_sometimes
        )
        item0.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_2,
            R.string.examination_pulmonary1_answer_4_2_getting
        )
        item0.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_3,
            R.string.examination_pulmonary1_answer_4_3_Never
        )

        item1.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_0,
            R.string.examination_pulmonary1_answer_4_0_everyday
        )
        item1.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_1,
            R.string.examination_pulmonary1_answer_4_1_sometimes
        )
        item1.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_2,
            R.string.examination_pulmonary1_answer_4_2_getting
        )
        item1.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_3,
            R.string.examination_pulmonary1_answer_4_3_Never
        )

        // item2 offers three answers, so its third slot, ANSWER_2, carries the "Never" string and
        // the "getting" string used by items 0 and 1 is not shown.
        item2.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_0,
            R.string.examination_pulmonary1_answer_4_0_everyday
        )
        item2.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_1,
            R.string.examination_pulmonary1_answer_4_1_sometimes
        )
        item2.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_2,
            R.string.examination_pulmonary1_answer_4_3_Never
        )

        item3.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_0,
            R.string.examination_pulmonary1_answer_4_0_everyday
        )
        item3.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_1,
            R.string.examination_pulmonary1_answer_4_1_sometimes
        )
        // item3 offers five answers: the "monthly" string goes in at ANSWER_2, which moves
        // "getting" to ANSWER_3 and "Never" to ANSWER_4. A stored AnswerEnum therefore means a
        // different label here than the same index does for item0.
        item3.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_2,
            R.string.examination_pulmonary1_answer_4_4_monthly
        )
        item3.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_3,
            R.string.examination_pulmonary1_answer_4_2_getting
        )
        item3.setAnswerText(
            ExaminationModel.AnswerEnum.ANSWER_4,
            R.string.examination_pulmonary1_answer_4_3_Never
        )

        // Checked states are restored last, after counts and texts are in place, using the values
        // that the listeners stored through setAnswerEnumByPulmonary1.
        item0.setAnswerChecked(
            ExaminationModel.getAnswerEnumByPulmonary1(ExaminationModel.Pulmonary1QuestionEnum.Q_0)
        )
        item1.setAnswerChecked(
            ExaminationModel.getAnswerEnumByPulmonary1(ExaminationModel.Pulmonary1QuestionEnum.Q_1)
        )
        item2.setAnswerChecked(
            ExaminationModel.getAnswerEnumByPulmonary1(ExaminationModel.Pulmonary1QuestionEnum.Q_2)
        )
        item3.setAnswerChecked(
            ExaminationModel.getAnswerEnumByPulmonary1(ExaminationModel.Pulmonary1QuestionEnum.Q_3)
        )
    }

    /**
     * newInstance takes no arguments and puts no Bundle on the fragment; all of the page's data
     * comes from ExaminationModel instead.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ExaminationPulmonaryDiseaseFragment1.
         */
        fun newInstance() =
            ExaminationPulmonaryDiseaseFragment1()
    }

}
