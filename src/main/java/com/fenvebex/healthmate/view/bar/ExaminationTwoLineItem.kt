/*
 * Shows one question with up to eight single-choice answers split across two radio groups of four
 * buttons each, and reports the chosen answer as an AnswerEnum. The visible buttons of group 0,
 * followed by those of group 1, form activeButtonList. A button's position in that list is its
 * answer number, so setting text, checking and callbacks all use the same index. Checking a button
 * in one group clears the other, so at most one answer is selected overall. setAnswerCount
 * renumbers the answers, so it belongs before setAnswerText and setAnswerChecked.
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

class ExaminationTwoLineItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // listener 관련
    private lateinit var onCheckedChangeListener0: RadioGroup.OnCheckedChangeListener
    private lateinit var onCheckedChangeListener1: RadioGroup.OnCheckedChangeListener
    /**
     * Null until setListener is called, so selections made before that are not reported to anyone.
     */
    private var listener: BasicListener? = null

    // 라인 개수
    private var lineCount0 = 4
    /**
     * After clamping, both counts are in 1..4; the default of 4 shows every button of the group.
     */
    private var lineCount1 = 4

    // UI 관련
    // activeButtonList 는 lineCount 가 작아서 사용되지 않는 버튼들을 UI 에서 배제시키기 위해 사용되는 List
    // activeButtonList = [ answerRadioButton00, ..., answerRadioButton03, answerRadioButton10, ..., answerRadioButton13 ]
    private lateinit var questionTextView: TextView
    private lateinit var radioGroup0: RadioGroup
    private lateinit var radioGroup1: RadioGroup

    // UI 버튼1, 버튼2 그룹 (동시에 세팅 해제 등의 이유로 사용)
    private lateinit var answerRadioButton00: RadioButton
    private lateinit var answerRadioButton01: RadioButton
    private lateinit var answerRadioButton02: RadioButton
    private lateinit var answerRadioButton03: RadioButton
    private lateinit var answerRadioButton10: RadioButton
    private lateinit var answerRadioButton11: RadioButton
    private lateinit var answerRadioButton12: RadioButton
    private lateinit var answerRadioButton13: RadioButton
    /**
     * Replaced by a new list on every makeActiveButtonList call; the conversions below read it
     * each time, so they always follow the current counts.
     */
    private lateinit var activeButtonList: MutableList<RadioButton>

    /**
     * The buttons must be looked up before initActiveButtonList, because makeActiveButtonList
     * reads them; the listeners only touch activeButtonList later, when a check happens.
     */
    init {
        // inflate view
        inflate(context, R.layout.view_examination_twolineitem, this)

        // UI 참조 할당
        questionTextView = findViewById(R.id.textView_examination_question)
        radioGroup0 = findViewById(R.id.radioGroup_examination_0)
        radioGroup1 = findViewById(R.id.radioGroup_examination_1)

        // 라디오버튼 그룹 리스너
        initOnCheckedChangeListener0()
        initOnCheckedChangeListener1()
        // The listeners are created first, since passing an uninitialized lateinit field here
        // would throw.
        radioGroup0.setOnCheckedChangeListener(onCheckedChangeListener0)
        radioGroup1.setOnCheckedChangeListener(onCheckedChangeListener1)

        // 개별 버튼들
        answerRadioButton00 = findViewById(R.id.radioButton_examination_answer00)
        answerRadioButton01 = findViewById(R.id.radioButton_examination_answer01)
        answerRadioButton02 = findViewById(R.id.radioButton_examination_answer02)
        answerRadioButton03 = findViewById(R.id.radioButton_examination_answer03)
        answerRadioButton10 = findViewById(R.id.radioButton_examination_answer10)
        answerRadioButton11 = findViewById(R.id.radioButton_examination_answer11)
        answerRadioButton12 = findViewById(R.id.radioButton_examination_answer12)
        answerRadioButton13 = findViewById(R.id.radioButton_examination_answer13)

        // 버튼 리스트 할당
        initActiveButtonList()
    }

    /**
     * VARIABLE initialize 부분
     */

    private fun initOnCheckedChangeListener0() {
        onCheckedChangeListener0 = object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // -1 arrives when a group is cleared, and that must not produce a callback.
                if(checkedId != -1) {
                    // Detaching radioGroup1's listener keeps its onCheckedChanged from running
                    // during clearCheck; reattaching it lets the user's later taps in that group
                    // be reported again.
                    radioGroup1.setOnCheckedChangeListener(null)
                    radioGroup1.clearCheck()
                    radioGroup1.setOnCheckedChangeListener(onCheckedChangeListener1)

                    // A checked id that is not in activeButtonList, i.e. a hidden button, yields
                    // null and no callback.
                    val answerEnum = convertCheckedIdToAnswerEnum(checkedId) ?: return
                    listener?.onCheckedChanged(answerEnum)
                }
            }
        }
    }

    private fun initOnCheckedChangeListener1() {
        // Mirror of listener 0 with the two groups swapped.
        onCheckedChangeListener1 = object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if(checkedId != -1) {
                    radioGroup0.setOnCheckedChangeListener(null)
                    radioGroup0.clearCheck()
                    radioGroup0.setOnCheckedChangeListener(onCheckedChangeListener0)

                    val answerEnum = convertCheckedIdToAnswerEnum(checkedId) ?: return
                    listener?.onCheckedChanged(answerEnum)
                }
            }
        }
    }

    /**
     * Works in two steps: the id becomes an active button, then that button's list position
     * becomes an AnswerEnum.
     */
    private fun convertCheckedIdToAnswerEnum(checkedId: Int): AnswerEnum? {
        val button = convertCheckedIdToButton(checkedId) ?: return null
        return convertButtonToAnswerEnum(button)
    }

    private fun convertCheckedIdToButton(checkedId: Int): RadioButton? {
        return activeButtonList.find { it.id == checkedId }
    }

    private fun convertButtonToAnswerEnum(button: RadioButton): AnswerEnum {
        // This is the position in activeButtonList, not the place within the group: with counts 2
        // and 3 the list is [00, 01, 10, 11, 12], so answerRadioButton10 sits at 2 and maps to
        // ANSWER_2. A button absent from the list gives -1 and so NONE.
        val ansNumber = activeButtonList.indexOfFirst { it == button }
        return when(ansNumber) {
            0 -> AnswerEnum.ANSWER_0
            1 -> AnswerEnum.ANSWER_1
            2 -> AnswerEnum.ANSWER_2
            3 -> AnswerEnum.ANSWER_3
            4 -> AnswerEnum.ANSWER_4
            5 -> AnswerEnum.ANSWER_5
            6 -> AnswerEnum.ANSWER_6
            7 -> AnswerEnum.ANSWER_7
            else -> AnswerEnum.NONE
        }
    }

    private fun convertAnswerEnumToButton(answerEnum: AnswerEnum): RadioButton? {
        // Inverse of convertButtonToAnswerEnum; NONE and any other value map to -1.
        val ansNumber = when(answerEnum) {
           AnswerEnum.ANSWER_0 -> 0
           AnswerEnum.ANSWER_1 -> 1
           AnswerEnum.ANSWER_2 -> 2
           AnswerEnum.ANSWER_3 -> 3
           AnswerEnum.ANSWER_4 -> 4
           AnswerEnum.ANSWER_5 -> 5
           AnswerEnum.ANSWER_6 -> 6
           AnswerEnum.ANSWER_7 -> 7
           AnswerEnum.ANSWER_8 -> 8
           else -> -1
        }
        // getOrNull returns null for -1 or for an index at or past the list size, e.g. ANSWER_5
        // when only four buttons are active, so callers leave everything unchanged.
        return activeButtonList.getOrNull(ansNumber)
    }

    /**
     * Called once from init with the default counts 4 and 4, so all eight buttons start visible.
     */
    private fun initActiveButtonList() {
        makeActiveButtonList()

        // UI visibility 수정
        setAnswerShowed()
    }

    /**
     * UI 전용 함수 부분
     */

    fun setQuestionText(stringResId: Int) {
        val stringVal = resources.getString(stringResId)
        setQuestionText(stringVal)
    }

    private fun setQuestionText(string: String) {
        questionTextView.text = string
    }

    /**
     * Order matters: the counts are clamped, the list is rebuilt from them, and visibility then
     * follows the new list.
     */
    fun setAnswerCount(lineCount0: Int, lineCount1: Int) {
        checkAndSetLineCount0(lineCount0)
        checkAndSetLineCount1(lineCount1)

        makeActiveButtonList()

        // UI visibility 수정
        setAnswerShowed()
    }

    private fun checkAndSetLineCount0(count: Int) {
        // Values outside 1..3, including 0, negatives and anything above 3, become 4; a count of 0
        // therefore still shows four buttons.
        lineCount0 = if(count in 1..3) count else 4
    }

    private fun checkAndSetLineCount1(count: Int) {
        lineCount1 = if(count in 1..3) count else 4
    }

    private fun makeActiveButtonList() {
        activeButtonList = mutableListOf()

        // radioGroup0 수거
        for(i in 0 until lineCount0) {
            // The else branch is not reached, because lineCount0 is at most 4.
            val button = when(i) {
                0 -> answerRadioButton00
                1 -> answerRadioButton01
                2 -> answerRadioButton02
                3 -> answerRadioButton03
                else -> answerRadioButton00
            }
            activeButtonList.add(button)
        }

        // radioGroup1 수거
        for(i in 0 until lineCount1) {
            val button = when(i) {
                0 -> answerRadioButton10
                1 -> answerRadioButton11
                2 -> answerRadioButton12
                3 -> answerRadioButton13
                else -> answerRadioButton10
            }
            activeButtonList.add(button)
        }
    }

    private fun setAnswerShowed() {
        // 전부 Hide 시키고
        answerRadioButton00.visibility = View.GONE
        answerRadioButton01.visibility = View.GONE
        answerRadioButton02.visibility = View.GONE
        answerRadioButton03.visibility = View.GONE
        answerRadioButton10.visibility = View.GONE
        answerRadioButton11.visibility = View.GONE
        answerRadioButton12.visibility = View.GONE
        answerRadioButton13.visibility = View.GONE

        // activeButtonList에 있는 버튼만 show
        for(item in activeButtonList) {
            item.visibility = View.VISIBLE
        }
    }

    /**
     * Writes to whichever button holds that answer number under the current counts; an enum with
     * no active button leaves every text unchanged.
     */
    fun setAnswerText(answerEnum: AnswerEnum, stringResId: Int) {
        val stringVal = resources.getString(stringResId)
        setAnswerText(answerEnum, stringVal)
    }

    private fun setAnswerText(answerEnum: AnswerEnum, string: String) {
        convertAnswerEnumToButton(answerEnum)?.text = string
    }

    fun setAnswerChecked(answerEnum: AnswerEnum) {
        // Both listeners are detached so that programmatic checks and clears neither reach
        // BasicListener nor trigger the mutual clearing listeners.
        radioGroup0.setOnCheckedChangeListener(null)
        radioGroup1.setOnCheckedChangeListener(null)

        if(answerEnum == AnswerEnum.NONE) {
            radioGroup0.clearCheck()
            radioGroup1.clearCheck()
        } else {
            val button = convertAnswerEnumToButton(answerEnum)
            if(button != null) {
                // Only one group may hold a checked answer, so the other group is cleared.
                if(button in listOf(answerRadioButton00, answerRadioButton01, answerRadioButton02, answerRadioButton03)) {
                    radioGroup1.clearCheck()
                } else {
                    radioGroup0.clearCheck()
                }
                // Setting isChecked on a button inside a RadioGroup makes that group record it as
                // its checked button.
                button.isChecked = true
            }
        }

        // Reattached at the end so that the user's later taps are reported again.
        radioGroup0.setOnCheckedChangeListener(onCheckedChangeListener0)
        radioGroup1.setOnCheckedChangeListener(onCheckedChangeListener1)
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setListener(listener: BasicListener) {
        this.listener = listener
    }

    /**
     * LISTENER INTERFACE 부분
     */
    interface BasicListener {
        /**
         * The group listeners call this with ANSWER_0 to ANSWER_7, the list position of the button
         * the user checked.
         */
        fun onCheckedChanged(answerEnum: AnswerEnum)
    } // BasicListener End
}
