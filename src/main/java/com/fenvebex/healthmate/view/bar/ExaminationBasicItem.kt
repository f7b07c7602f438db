/*
 * Shows one question with up to five radio-button answers and reports the user's choice as an
 * AnswerEnum. The init block inflates the layout, finds the question text and the five buttons,
 * and attaches one stored change listener to the radio group. That listener maps the checked
 * button id back to an enum value and passes it to the BasicListener set through setListener.
 * Callers fill in the item with setQuestionText, setAnswerCount and setAnswerText, and restore a
 * saved answer with setAnswerChecked, which detaches the stored listener while it changes the
 * check so that this selection is not reported as a user answer.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.ExaminationModel.AnswerEnum

/**
 * フレームXML：
 *  view_examination_basicitem.xml
 */
class ExaminationBasicItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives selections the user makes; it is not called when the group is cleared or when the
     * check is set through setAnswerChecked.
     */
    interface BasicListener {
        fun onCheckedChanged(answerEnum: AnswerEnum)
    }

    private lateinit var questionTextView: TextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var answerRadioButton0: RadioButton
    private lateinit var answerRadioButton1: RadioButton
    private lateinit var answerRadioButton2: RadioButton
    private lateinit var answerRadioButton3: RadioButton
    private lateinit var answerRadioButton4: RadioButton

    /**
     * Kept as a field so setAnswerChecked can reattach the same instance after detaching it.
     */
    private lateinit var onCheckedChangeListener: RadioGroup.OnCheckedChangeListener

    /**
     * Null until setListener is called, so selections made before then are dropped.
     */
    private var listener: BasicListener? = null

    init {
        inflate(getContext(), R.layout.view_examination_basicitem, this)

        questionTextView = findViewById(R.id.textView_examination_question) as TextView

        radioGroup = findViewById(R.id.radioGroup_examination) as RadioGroup
        answerRadioButton0 = findViewById(R.id.radioButton_examination_answer0) as RadioButton
        answerRadioButton1 = findViewById(R.id.radioButton_examination_answer1) as RadioButton
        answerRadioButton2 = findViewById(R.id.radioButton_examination_answer2) as RadioButton
        answerRadioButton3 = findViewById(R.id.radioButton_examination_answer3) as RadioButton
        answerRadioButton4 = findViewById(R.id.radioButton_examination_answer4) as RadioButton

        // Must run before the next line, which reads the lateinit listener field and would throw
        // if it were still unassigned.
        initOnCheckedChangeListener()

        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    private fun initOnCheckedChangeListener() {
        onCheckedChangeListener = object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // NO_ID arrives when the group is cleared, for example through clearCheck, so a
                // cleared group never reaches the callback.
                if (checkedId != RadioGroup.NO_ID) {
                    var ae = convertCheckedIdToAnswerEnum(checkedId)
                    if (ae != null) {
                        listener?.onCheckedChanged(ae)
                    }
                }
            }
        }
    }

    /**
     * Compares the id with each button's id in turn, so the third button's id yields ANSWER_2. An
     * id that matches none of the five gives null, and the caller then ignores the change.
     */
    private fun convertCheckedIdToAnswerEnum(checkedId: Int): AnswerEnum? {
        if (answerRadioButton0.id == checkedId) {
            return AnswerEnum.ANSWER_0
        } else if (answerRadioButton1.id == checkedId) {
            return AnswerEnum.ANSWER_1
        } else if (answerRadioButton2.id == checkedId) {
            return AnswerEnum.ANSWER_2
        } else if (answerRadioButton3.id == checkedId) {
            return AnswerEnum.ANSWER_3
        } else if (answerRadioButton4.id == checkedId) {
            return AnswerEnum.ANSWER_4
        }

        return null
    }

    /**
     * Resolves the string resource here and passes the text to the private String overload;
     * getString throws if the resource id is unknown.
     */
    fun setQuestionText(stringResId: Int) {
        val string = resources.getString(stringResId)
        setQuestionText(string)
    }

    private fun setQuestionText(string: String) {
        questionTextView.text = string
    }

    /**
     * Hides all five buttons first, then shows the first count of them in order; for example, 3
     * shows buttons 0 to 2. Any count outside 1 to 5, including 0 or 6, leaves every button
     * hidden.
     */
    fun setAnswerCount(count: Int) {
        answerRadioButton0.visibility = View.GONE
        answerRadioButton1.visibility = View.GONE
        answerRadioButton2.visibility = View.GONE
        answerRadioButton3.visibility = View.GONE
        answerRadioButton4.visibility = View.GONE

        when (count) {
            5 -> {
                answerRadioButton0.visibility = View.VISIBLE
                answerRadioButton1.visibility = View.VISIBLE
                answerRadioButton2.visibility = View.VISIBLE
                answerRadioButton3.visibility = View.VISIBLE
                answerRadioButton4.visibility = View.VISIBLE
            }
            4 -> {
                answerRadioButton0.visibility = View.VISIBLE
                answerRadioButton1.visibility = View.VISIBLE
                answerRadioButton2.visibility = View.VISIBLE
                answerRadioButton3.visibility = View.VISIBLE
            }
            3 -> {
                answerRadioButton0.visibility = View.VISIBLE
                answerRadioButton1.visibility = View.VISIBLE
                answerRadioButton2.visibility = View.VISIBLE
            }
            2 -> {
                answerRadioButton0.visibility = View.VISIBLE
                answerRadioButton1.visibility = View.VISIBLE
            }
            1 -> {
                answerRadioButton0.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resolves the resource and then writes its text to the button that matches answerEnum.
     */
    fun setAnswerText(answerEnum: AnswerEnum, stringResId: Int) {
        val string = resources.getString(stringResId)
        setAnswerText(answerEnum, string)
    }

    private fun setAnswerText(answerEnum: AnswerEnum, string: String) {
        // Values other than ANSWER_0 to ANSWER_4, such as NONE, fall into the empty else branch
        // and change nothing.
        when (answerEnum) {
            AnswerEnum.ANSWER_0 -> {
                answerRadioButton0.text = string
            }
            AnswerEnum.ANSWER_1 -> {
                answerRadioButton1.text = string
            }
            AnswerEnum.ANSWER_2 -> {
                answerRadioButton2.text = string
            }
            AnswerEnum.ANSWER_3 -> {
                answerRadioButton3.text = string
            }
            AnswerEnum.ANSWER_4 -> {
                answerRadioButton4.text = string
            }
            else -> {
            }
        }
    }

    /**
     * Detaching the listener first keeps the checks made here from reaching BasicListener; the
     * same stored instance is reattached at the end.
     */
    fun setAnswerChecked(answerEnum: AnswerEnum) {
        // ☆★ リスナーを一時的に解除する ★☆
        radioGroup.setOnCheckedChangeListener(null)

        // NONE clears the group so no button is checked; any other value outside ANSWER_0 to
        // ANSWER_4 leaves the current check unchanged.
        if (answerEnum == AnswerEnum.NONE) {
            radioGroup.clearCheck()

        } else {
            when (answerEnum) {
                AnswerEnum.ANSWER_0 -> {
                    answerRadioButton0.isChecked = true
                }
                AnswerEnum.ANSWER_1 -> {
                    answerRadioButton1.isChecked = true
                }
                AnswerEnum.ANSWER_2 -> {
                    answerRadioButton2.isChecked = true
                }
                AnswerEnum.ANSWER_3 -> {
                    answerRadioButton3.isChecked = true
                }
                AnswerEnum.ANSWER_4 -> {
                    answerRadioButton4.isChecked = true
                }
                else -> {
                }
            }
        }
        // ☆★ 再度リスナーを設定する ★☆
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Replaces any earlier listener, so only one receiver is held at a time.
     */
    fun setListener(listener: BasicListener) {
        this.listener = listener
    }
}
