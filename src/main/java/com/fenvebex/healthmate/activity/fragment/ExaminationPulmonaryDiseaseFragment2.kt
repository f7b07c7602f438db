/*
 * Presents five two-answer questions and keeps the answers in ExaminationModel under the
 * Pulmonary2 question keys Q_0 to Q_4. onCreateView binds the five ExaminationBasicItem views and
 * gives each a listener that writes the chosen AnswerEnum to its own key. onResume then sets each
 * item's answer count, question and answer labels, and checks the answer that ExaminationModel
 * currently holds. The selections live in ExaminationModel rather than in the fragment, so they
 * are still there when the view is rebuilt or the fragment resumes.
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

class ExaminationPulmonaryDiseaseFragment2 : Fragment() {
    companion object {
        /**
         * Takes no arguments and sets no Bundle, because the fragment reads all of its state from
         * ExaminationModel.
         */
        fun newInstance(): ExaminationPulmonaryDiseaseFragment2 {
            return ExaminationPulmonaryDiseaseFragment2()
        }
    }

    /**
     * These five fields are assigned only in onCreateView. Reading one earlier throws
     * UninitializedPropertyAccessException, and onResume depends on the Fragment lifecycle running
     * onCreateView first.
     */
    private lateinit var item0 : ExaminationBasicItem
    private lateinit var item1 : ExaminationBasicItem
    private lateinit var item2 : ExaminationBasicItem
    private lateinit var item3 : ExaminationBasicItem
    private lateinit var item4 : ExaminationBasicItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_examination_pulmonarydisease_2, container, false)

        // Each id must exist in the layout as an ExaminationBasicItem. A missing id gives null,
        // and storing that in a non-null property throws at assignment.
        item0 = view.findViewById(R.id.examinationBasicItem_examination_0)
        item1 = view.findViewById(R.id.examinationBasicItem_examination_1)
        item2 = view.findViewById(R.id.examinationBasicItem_examination_2)
        item3 = view.findViewById(R.id.examinationBasicItem_examination_3)
        item4 = view.findViewById(R.id.examinationBasicItem_examination_4)

        // The item numbers and question keys must stay aligned: item0 writes to Q_0, up to item4
        // writing to Q_4. A mismatch would file answers under the wrong question.
        initItem0()
        initItem1()
        initItem2()
        initItem3()
        initItem4()
        return view
    }

    /**
     * The listener sends the AnswerEnum it receives straight to the model under Q_0, with no
     * checking, so the most recent selection always replaces the one before it.
     */
    private fun initItem0() {
        item0.setListener(object : ExaminationBasicItem.BasicListener{
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_0, answerEnum);
            }
        })
    }
    
    private fun initItem1() {
        item1.setListener(object : ExaminationBasicItem.BasicListener{
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_1, answerEnum);
            }
        })
    }
    
    private fun initItem2() {
        item2.setListener(object : ExaminationBasicItem.BasicListener{
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_2, answerEnum);
            }
        })
    }
    
    private fun initItem3() {
        item3.setListener(object : ExaminationBasicItem.BasicListener{
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_3, answerEnum);
            }
        })
    }
    
    private fun initItem4() {
        item4.setListener(object : ExaminationBasicItem.BasicListener{
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_4, answerEnum);
            }
        })
    }

    /**
     * 发生Fragment.onAttach()时调用。当Fragment依附一个Activity的时候，该方法会被调用。
     *
     * @param context
     */
    override fun onAttach(context: Context) {
        // Does nothing beyond the base behaviour.
        super.onAttach(context)
    }

    /**
     * 发生Fragment.onResume()时调用
     */
    override fun onResume() {
        super.onResume()

        // Every item gets exactly two answers, which matches the ANSWER_0 and ANSWER_1 labels set
        // below. Raising the count would need labels for the extra slots too.
        item0.setAnswerCount(2)
        item1.setAnswerCount(2)
        item2.setAnswerCount(2)
        item3.setAnswerCount(2)
        item4.setAnswerCount(2)

        // Labels are set again on every resume, not once in onCreateView, so the question strings
        // are reapplied each time the fragment returns to the foreground.
        item0.setQuestionText(R.string.examination_pulmonary_question_2_0);
        item1.setQuestionText(R.string.examination_pulmonary_question_2_1);
        item2.setQuestionText(R.string.examination_pulmonary_question_2_2);
        item3.setQuestionText(R.string.examination_pulmonary_question_2_3);
        item4.setQuestionText(R.string.examination_pulmonary_question_2_4);
        
        // All five questions use the same pair of labels: ANSWER_0 shows the Yes string and
        // ANSWER_1 shows the No string.
        item0.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_pulmonary_answer_0_0_Yes);
        item0.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_pulmonary_answer_0_1_No);
        
        item1.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_pulmonary_answer_0_0_Yes);
        item1.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_pulmonary_answer_0_1_No);
        
        item2.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_pulmonary_answer_0_0_Yes);
        item2.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_pulmonary_answer_0_1_No);
        
        item3.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_pulmonary_answer_0_0_Yes);
        item3.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_pulmonary_answer_0_1_No);
        
        item4.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_pulmonary_answer_0_0_Yes);
        item4.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_pulmonary_answer_0_1_No);
        
        // Each item shows the answer stored in ExaminationModel for its key. Because this runs on
        // every resume, a change made to the model while the fragment was in the background
        // appears when it comes back.
        item0.setAnswerChecked(ExaminationModel.getAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_0));
        item1.setAnswerChecked(ExaminationModel.getAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_1));
        item2.setAnswerChecked(ExaminationModel.getAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_2));
        item3.setAnswerChecked(ExaminationModel.getAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_3));
        item4.setAnswerChecked(ExaminationModel.getAnswerEnumByPulmonary2(ExaminationModel.Pulmonary2QuestionEnum.Q_4));
    }
}
