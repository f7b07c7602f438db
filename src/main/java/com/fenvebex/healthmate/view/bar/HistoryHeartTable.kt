/*
 * Displays a three-by-three table of heart readings, with rows for heart rate, regularity and
 * decibel, and columns for minimum, average and maximum. Values come either from a ready
 * HistoryHeartTableModel through setTableModel or from the history database through reload. Both
 * methods overwrite all nine cells, and the table shows zeros until one of them is called.
 */
package com.fenvebex.healthmate.view.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HeartDashboardEntity
import com.fenvebex.healthmate.db.HistoryDao
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.model.HistoryHeartTableModel

class HistoryHeartTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var hrMinTextView     : TextView
    private lateinit var hrAvgTextView     : TextView
    private lateinit var hrMaxTextView     : TextView
    private lateinit var regMinTextView    : TextView
    private lateinit var regAvgTextView    : TextView
    private lateinit var regMaxTextView    : TextView
    private lateinit var decMinTextView    : TextView
    private lateinit var decAvgTextView    : TextView
    private lateinit var decMaxTextView    : TextView

    init {
        inflate(context, R.layout.view_historyhearttable, this)

        // Each id suffix is row then column, so _12 is the regularity maximum and _21 is the
        // decibel average.
        hrMinTextView  = findViewById(R.id.textView_historyHeart_00)
        hrAvgTextView  = findViewById(R.id.textView_historyHeart_01)
        hrMaxTextView  = findViewById(R.id.textView_historyHeart_02)
        regMinTextView = findViewById(R.id.textView_historyHeart_10)
        regAvgTextView = findViewById(R.id.textView_historyHeart_11)
        regMaxTextView = findViewById(R.id.textView_historyHeart_12)
        decMinTextView = findViewById(R.id.textView_historyHeart_20)
        decAvgTextView = findViewById(R.id.textView_historyHeart_21)
        decMaxTextView = findViewById(R.id.textView_historyHeart_22)

        hrMinTextView.text = 0.toString()
        hrAvgTextView.text = 0.toString()
        hrMaxTextView.text = 0.toString()
        regMinTextView.text = 0.toString()
        regAvgTextView.text = 0.toString()
        regMaxTextView.text = 0.toString()
        decMinTextView.text = 0.toString()
        decAvgTextView.text = 0.toString()
        decMaxTextView.text = 0.toString()
    }

    /**
     * Copies each value as text without rounding, unlike reload, which rounds the averages.
     */
    fun setTableModel(model : HistoryHeartTableModel) {
        hrMinTextView.text  = model.heartRateMin.toString()
        hrAvgTextView.text  = model.heartRateAvg.toString()
        hrMaxTextView.text  = model.heartRateMax.toString()
        regMinTextView.text = model.regularityMin.toString()
        regAvgTextView.text = model.regularityAvg.toString()
        regMaxTextView.text = model.regularityMax.toString()
        decMinTextView.text = model.decibelMin.toString()
        decAvgTextView.text = model.decibelAvg.toString()
        decMaxTextView.text = model.decibelMax.toString()
    }

    /**
     * Reads the database on the calling thread. It throws if getInstance returns null, because of
     * the !! operator.
     */
    fun reload(condition: Int) {
        val historyDao: HistoryDao = HistoryDatabase.getInstance(context)!!.historyDao()
        // The all-conditions summary is fetched first and kept only when condition is -1. Any
        // other value replaces it with that condition's summary.
        var item: HeartDashboardEntity = historyDao.getHeartAllDashboard()

        // -1 means all conditions
        if (condition != -1) { item = historyDao.getHeartDashboard(condition) }

        hrMinTextView.text  = item.min_bpm.toString()
        // Averages are rounded with Math.round, which rounds half up, so 72.5 shows as 73 and 72.4
        // as 72. Minimums and maximums are shown as stored.
        hrAvgTextView.text  = Math.round(item.avg_bpm).toString()
        hrMaxTextView.text  = item.max_bpm.toString()
        regMinTextView.text = item.min_regularity.toString()
        regAvgTextView.text = Math.round(item.avg_regularity).toString()
        regMaxTextView.text = item.max_regularity.toString()
        decMinTextView.text = item.min_decibel.toString()
        decAvgTextView.text = Math.round(item.avg_decibel).toString()
        decMaxTextView.text = item.max_decibel.toString()
    }
}
