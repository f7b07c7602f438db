/*
 * Shows seven heart questionnaire items, keeps each item's answer in the shared ExaminationModel,
 * and puts that answer back on screen whenever the fragment resumes. onCreateView inflates the
 * layout, binds the seven ExaminationBasicItem views to fields and attaches one listener per item.
 * Each listener writes a change into ExaminationModel under a fixed HeartQuestionEnum key, from
 * Q_0 for item0 to Q_6 for item6. The fragment keeps no answers of its own. onResume sets each
 * item's answer count, question text and answer texts, then reads the stored answers back from the
 * model. onResume relies on onCreateView having already assigned the lateinit item fields.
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

class ExaminationHeartDiseaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with attachToRoot set to false leaves attaching the view to the fragment
        // framework; the view is returned below.
        val v: View = inflater.inflate(R.layout.fragment_examination_heartdisease, container, false)

        // These findViewById calls fill the lateinit item fields. Any code that reads an item
        // before this point throws UninitializedPropertyAccessException.
        item0 = v.findViewById(R.id.examinationBasicItem_examination_0)
        item1 = v.findViewById(R.id.examinationBasicItem_examination_1)
        item2 = v.findViewById(R.id.examinationBasicItem_examination_2)
        item3 = v.findViewById(R.id.examinationBasicItem_examination_3)
        item4 = v.findViewById(R.id.examinationBasicItem_examination_4)
        item5 = v.findViewById(R.id.examinationBasicItem_examination_5)
        item6 = v.findViewById(R.id.examinationBasicItem_examination_6)

        // Listeners are attached again each time the view is created, so a recreated view is wired
        // to the model just like the first one.
        initItem0()
        initItem1()
        initItem2()
        initItem3()
        initItem4()
        initItem5()
        initItem6()

        return v
    }

    /**
     * Shown on screen by item0 in the layout and stored under HeartQuestionEnum.Q_0.
     */
    private lateinit var item0: ExaminationBasicItem
    private fun initItem0() {
        // The model is updated as soon as the selection changes. An answer therefore outlives the
        // view and can be shown again in onResume.
        item0.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_0,
                    answerEnum)
            }
        })
    }

    private lateinit var item1: ExaminationBasicItem
    private fun initItem1() {
        item1.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_1,
                    answerEnum)
            }
        })
    }

    private lateinit var item2: ExaminationBasicItem
    private fun initItem2() {
        item2.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_2,
                    answerEnum)
            }
        })
    }

    private lateinit var item3: ExaminationBasicItem
    private fun initItem3() {
        item3.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_3,
                    answerEnum)
            }
        })
    }

    private lateinit var item4: ExaminationBasicItem
    private fun initItem4() {
        item4.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_4,
                    answerEnum)
            }
        })
    }

    private lateinit var item5: ExaminationBasicItem
    private fun initItem5() {
        item5.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_5,
                    answerEnum)
            }
        })
    }

    /**
     * Unlike items 0 to 5, this item has only two answers, as set in onResume.
     */
    private lateinit var item6: ExaminationBasicItem
    private fun initItem6() {
        // Stores item6's selection under Q_6. Only ANSWER_0 and ANSWER_1 get a text for this item.
        item6.setListener(object : ExaminationBasicItem.BasicListener {
            override fun onCheckedChanged(answerEnum: ExaminationModel.AnswerEnum) {
                ExaminationModel.setAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_6,
                    answerEnum)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * All item setup runs on every resume, not only once. A view shown again after navigation
     * therefore gets its texts and its selection refreshed from the model.
     */
    override fun onResume() {
        super.onResume()
        // Items 0 to 5 offer three answers (ANSWER_0 to ANSWER_2). item6 offers two, matching the
        // two answer texts set for it below.
        item0.setAnswerCount(3)
        item1.setAnswerCount(3)
        item2.setAnswerCount(3)
        item3.setAnswerCount(3)
        item4.setAnswerCount(3)
        item5.setAnswerCount(3)
        item6.setAnswerCount(2)

        item0.setQuestionText(R.string.examination_heart_question_0)
        item1.setQuestionText(R.string.examination_heart_question_1)
        item2.setQuestionText(R.string.examination_heart_question_2)
        item3.setQuestionText(R.string.examination_heart_question_3)
        item4.setQuestionText(R.string.examination_heart_question_4)
        item5.setQuestionText(R.string.examination_heart_question_5)
        item6.setQuestionText(R.string.examination_heart_question_6)

        // Items 0, 1, 2, 4 and 5 share the same three answer strings, given as often, sometimes
        // and never. Item3 uses the examination_heart_answer_1 strings and item6 the
        // examination_heart_answer_2 strings.
        item0.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_0_often)
        item0.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_0_Sometimes)
        item0.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_2, R.string.examination_heart_answer_0_Never)

        item1.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_0_often)
        item1.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_0_Sometimes)
        item1.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_2, R.string.examination_heart_answer_0_Never)

        item2.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_0_often)
        item2.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_0_Sometimes)
        item2.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_2, R.string.examination_heart_answer_0_Never)

        // item3 takes its three texts from the examination_heart_answer_1 strings instead of the
        // shared set.
        item3.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_1_Yes)
        item3.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_1_Do_not)
        item3.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_2, R.string.examination_heart_answer_1_No)

        item4.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_0_often)
        item4.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_0_Sometimes)
        item4.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_2, R.string.examination_heart_answer_0_Never)

        item5.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_0_often)
        item5.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_0_Sometimes)
        item5.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_2, R.string.examination_heart_answer_0_Never)

        // Only two texts are set here because item6's answer count is 2. This leaves ANSWER_2
        // without a text for this item.
        item6.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_0, R.string.examination_heart_answer_2_Yes)
        item6.setAnswerText(ExaminationModel.AnswerEnum.ANSWER_1, R.string.examination_heart_answer_2_No)

        // The stored selections are applied last, after counts and texts are set, so each item
        // already has its answers configured when its checked answer is chosen. Example: if the
        // user chose ANSWER_1 on item3 and left the screen, the model still holds ANSWER_1 under
        // Q_3, and it is checked again here.
        item0.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_0))
        item1.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_1))
        item2.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_2))
        item3.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_3))
        item4.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_4))
        item5.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_5))
        item6.setAnswerChecked(ExaminationModel.getAnswerEnumByHeart(ExaminationModel.HeartQuestionEnum.Q_6))
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle. The questions and answers come from resources and
         * the model, not from fragment arguments.
         */
        fun newInstance(): ExaminationHeartDiseaseFragment {
            return ExaminationHeartDiseaseFragment()
        }
    }

}
