/*
 * Shows nine check boxes for underlying-disease questions and keeps each one in step with the
 * shared ExaminationModel. onCreateView inflates the layout, binds the boxes item0 to item8, and
 * then gives each box a listener that turns its checked flag into CHECKED or UNCHECKED and stores
 * it under the question constant with the same index. onResume reads every answer back from the
 * model and sets the matching box, so the boxes show the model's answers each time the fragment
 * returns to the foreground. The fragment keeps no answers of its own; ExaminationModel holds
 * them.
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
import com.fenvebex.healthmate.view.button.MyCheckBox

/**
 * 测试-基础病Fragment
 */
class ExaminationUnderlyingDiseaseFragment : Fragment() {

    /*
     控制项
     */
    private lateinit var item0: MyCheckBox
    /**
     * Each box's index matches the question constant it writes and reads. For example, item3 pairs
     * with Q_3 in both initItem3 and onResume, so renumbering a box means changing both places.
     */
    private lateinit var item1: MyCheckBox
    private lateinit var item2: MyCheckBox
    private lateinit var item3: MyCheckBox
    private lateinit var item4: MyCheckBox
    private lateinit var item5: MyCheckBox
    private lateinit var item6: MyCheckBox
    private lateinit var item7: MyCheckBox
    private lateinit var item8: MyCheckBox

    /**
     * Only logs; no view or model setup happens here, so everything the fragment shows is prepared
     * in onCreateView and onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would make inflate return the container instead of the
        // layout.
        val view = inflater.inflate(R.layout.fragment_examination_underlyingdisease, container, false)
        // All nine lateinit fields must be assigned before the initItem calls below. Reading a
        // lateinit field before it is set throws UninitializedPropertyAccessException.
        item0 = view.findViewById(R.id.examinationCheckItem_examination_0)
        item1 = view.findViewById(R.id.examinationCheckItem_examination_1)
        item2 = view.findViewById(R.id.examinationCheckItem_examination_2)
        item3 = view.findViewById(R.id.examinationCheckItem_examination_3)
        item4 = view.findViewById(R.id.examinationCheckItem_examination_4)
        item5 = view.findViewById(R.id.examinationCheckItem_examination_5)
        item6 = view.findViewById(R.id.examinationCheckItem_examination_6)
        item7 = view.findViewById(R.id.examinationCheckItem_examination_7)
        item8 = view.findViewById(R.id.examinationCheckItem_examination_8)

        // Runs only after every field is bound. Each call replaces any listener the box already
        // had, so a recreated view gets exactly one listener per box.
        initItem0()
        initItem1()
        initItem2()
        initItem3()
        initItem4()
        initItem5()
        initItem6()
        initItem7()
        initItem8()

        return view
    }

    /**
     * The listener stores UNCHECKED, not NONE, when the box is cleared. For example, ticking item0
     * stores CHECKED under Q_0 and ticking it again stores UNCHECKED. After any tap, the model
     * therefore records an explicit answer for that question.
     */
    private fun initItem0() {
        item0.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_0, answerEnum)
            }
        })
    }

    /**
     * Same conversion as initItem0, written under Q_1.
     */
    private fun initItem1() {
        item1.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_1, answerEnum)
            }
        })
    }

    private fun initItem2() {
        item2.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_2, answerEnum)
            }
        })
    }

    private fun initItem3() {
        item3.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_3, answerEnum)
            }
        })
    }

    /**
     * Same conversion, written under Q_4; the methods differ only in the box and the question
     * constant.
     */
    private fun initItem4() {
        item4.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_4, answerEnum)
            }
        })
    }

    private fun initItem5() {
        item5.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_5, answerEnum)
            }
        })
    }

    private fun initItem6() {
        item6.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_6, answerEnum)
            }
        })
    }

    private fun initItem7() {
        item7.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_7, answerEnum)
            }
        })
    }

    /**
     * Last of the nine; item8 writes under Q_8, the highest question index this fragment handles.
     */
    private fun initItem8() {
        item8.setListener(object : MyCheckBox.MyCheckBoxListener {
            override fun onClick(checked: Boolean) {
                val answerEnum = if (checked) ExaminationModel.AnswerCheckedEnum.CHECKED else ExaminationModel.AnswerCheckedEnum.UNCHECKED
                ExaminationModel.setAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_8, answerEnum)
            }
        })
    }

    /**
     * Only calls super; no reference to the context is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Copies the model back into the boxes each time the fragment resumes, so answers changed
     * elsewhere while it was hidden are shown again. It also covers a view recreated from scratch,
     * whose boxes start in the layout's default state.
     */
    override fun onResume() {
        super.onResume()

        // The when is used as an expression, so it must cover all three enum values. Adding a
        // value to AnswerCheckedEnum stops this code from compiling until each of these nine
        // blocks handles it. NONE, meaning the question was never answered, is shown the same as
        // UNCHECKED.
        var isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_0)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        // isChecked is reused as a var for all nine questions. Each block assigns it before its
        // setChecked call, so no value carries over from the previous question.
        item0.setChecked(isChecked)

        // Same mapping for Q_1. For example, a stored NONE yields false, and item1 is shown
        // unticked.
        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_1)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item1.setChecked(isChecked)

        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_2)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item2.setChecked(isChecked)

        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_3)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item3.setChecked(isChecked)

        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_4)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item4.setChecked(isChecked)

        // Q_5 follows the same rule: only CHECKED turns into a ticked box.
        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_5)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item5.setChecked(isChecked)

        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_6)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item6.setChecked(isChecked)

        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_7)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item7.setChecked(isChecked)

        // Final block. Q_8 is read and applied to item8, which completes the nine-box sync.
        isChecked = when (ExaminationModel.getAnswerEnumByUnderlying(ExaminationModel.UnderlyingQuestionEnum.Q_8)) {
            ExaminationModel.AnswerCheckedEnum.CHECKED -> true
            ExaminationModel.AnswerCheckedEnum.UNCHECKED -> false
            ExaminationModel.AnswerCheckedEnum.NONE -> false
        }
        item8.setChecked(isChecked)
    }

    companion object {
        /**
         * Takes no arguments and sets no arguments bundle. A fragment recreated by the system
         * needs nothing restored, because onResume reloads every box from ExaminationModel.
         */
        fun newInstance(): ExaminationUnderlyingDiseaseFragment {
            return ExaminationUnderlyingDiseaseFragment()
        }
    }
}
