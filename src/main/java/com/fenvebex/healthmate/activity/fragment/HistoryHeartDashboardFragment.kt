/*
 * Shows a heart-measurement history dashboard. It has a summary table of min, average and max
 * values for bpm, regularity and decibel, a chart of the ten most recent records, and a circle bar
 * with a date label for one chosen record. Every data method branches on App.INSTANCE.userType:
 * MANAGER reads PHistoryDatabase filtered by App.INSTANCE.patientIdx, and any other type reads
 * HistoryDatabase. onCreateView binds the views and wires the listeners. onResume then refreshes
 * the table, loads the record list, rebuilds the chart and shows the newest record. After that,
 * condition-bar clicks re-query the table, and chart selections drive the circle bar and date
 * label.
 */
package com.fenvebex.healthmate.activity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.db.patientdb.PHistoryEntity
import com.fenvebex.healthmate.model.HistoryHeartChartModel
import com.fenvebex.healthmate.model.HistoryHeartRecentRecord
import com.fenvebex.healthmate.model.HistoryHeartTableModel
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.Util
import com.fenvebex.healthmate.view.HistoryHeartCombinedChart
import com.fenvebex.healthmate.view.bar.HistoryHeartCircleBar
import com.fenvebex.healthmate.view.bar.HistoryHeartConditionBar
import com.fenvebex.healthmate.view.bar.HistoryHeartTable

import java.util.ArrayList
import java.util.Date

import kotlin.math.roundToInt

class HistoryHeartDashboardFragment : Fragment() {
    companion object {
        fun newInstance(): HistoryHeartDashboardFragment {
            return HistoryHeartDashboardFragment()
        }
    }

    /**
     * Assigned in onAttach, which runs before any view or resume callback, so it is ready for the
     * database getInstance calls made later.
     */
    private lateinit var attachedContext: Context

    // entity
    private lateinit var historyEntityList: List<HistoryEntity>
    /**
     * Only the list that matches the current user type is assigned by loadHistoryEntityList;
     * reading the other lateinit list would throw UninitializedPropertyAccessException.
     */
    private lateinit var pHistoryEntityList: List<PHistoryEntity>

    // view
    private lateinit var historyHeartConditionBar: HistoryHeartConditionBar
    private lateinit var historyHeartTable: HistoryHeartTable
    private lateinit var dateTextView: TextView
    private lateinit var historyHeartCircleBar: HistoryHeartCircleBar
    private lateinit var chart: HistoryHeartCombinedChart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_historyheartdashboard, container, false)

        historyHeartConditionBar =
            view.findViewById(R.id.historyHeartConditionBar_historyHeart)
        historyHeartTable = view.findViewById(R.id.historyHeartTable_historyHeart)
        dateTextView = view.findViewById(R.id.textView_historyHeart_date)
        historyHeartCircleBar = view.findViewById(R.id.historyHeartCircleBar_historyHeart)
        chart = view.findViewById(R.id.historyHeartCombinedChart_where)

        // Gives the table a default-constructed model until onResume replaces it with database
        // values.
        initHeartTable()
        initConditionBar()
        initChart()
        
        return view
    }

    private fun initConditionBar() {
        historyHeartConditionBar.setListener(object : HistoryHeartConditionBar.BasicListener {
            override fun onClicked(item: MeasureCondition.Item, isAllSelected: Boolean) {
                // Each click on a condition re-runs the dashboard query, either across all
                // conditions or for the chosen item only.
                updateHeartTable(isAllSelected, item)
            }
        })
    }

    private fun initHeartTable() {
        historyHeartTable.setTableModel(HistoryHeartTableModel())
    }

    private fun initChart() {
        chart.setListener(object : HistoryHeartCombinedChart.BasicListener {
            override fun onValueSelected(modelIndex: Int) {
                // The chart reports a model index, which is used directly as a list index; this
                // works because the chart models are built in list order.
                updateCircleBar(modelIndex)
                updateDateText(modelIndex)
            }
        })
    }

    override fun onAttach(context: Context) {
        attachedContext = context
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Reads the bar's current selection so that returning to the fragment keeps the filter the
        // user last chose.
        val isAllSelected = historyHeartConditionBar.isAllSelected
        val item = historyHeartConditionBar.getSelectedItem()
        updateHeartTable(isAllSelected, item)
        // This must run before the chart, circle bar and date updates below, since they all read
        // the list it assigns.
        loadHistoryEntityList()
        updateCombinedChart()
        if (App.INSTANCE.userType==App.UserType.MANAGER){
            // lastIndex is the newest record because the list is in ascending time order; on an
            // empty list it is -1, but both update methods return before indexing.
            updateCircleBar(pHistoryEntityList.lastIndex)
            updateDateText(pHistoryEntityList.lastIndex)
        }else{
            updateCircleBar(historyEntityList.lastIndex)
            updateDateText(historyEntityList.lastIndex)
        }
    }

    private fun updateHeartTable(isAllSelected: Boolean, item: MeasureCondition.Item) {
        if (App.INSTANCE.userType==App.UserType.MANAGER){
            val historyDatabase = PHistoryDatabase.getInstance(attachedContext)!!
            val historyDao = historyDatabase.historyDao()
            // The condition's ordinal is passed as the filter value, and patientIdx restricts the
            // aggregates to the selected patient.
            val heartDashboardEntity =
                if (isAllSelected) historyDao.getHeartAllDashboard(App.INSTANCE.patientIdx) else historyDao.getHeartDashboard(
                    item.ordinal,App.INSTANCE.patientIdx)
            // Aggregates are rounded to whole numbers for display, so an average of 72.5 bpm shows
            // as 73.
            val heartTableModel = HistoryHeartTableModel(
                heartDashboardEntity.min_bpm.roundToInt(),
                heartDashboardEntity.avg_bpm.roundToInt(),
                heartDashboardEntity.max_bpm.roundToInt(),
                heartDashboardEntity.min_regularity.roundToInt(),
                heartDashboardEntity.avg_regularity.roundToInt(),
                heartDashboardEntity.max_regularity.roundToInt(),
                heartDashboardEntity.min_decibel.roundToInt(),
                heartDashboardEntity.avg_decibel.roundToInt(),
                heartDashboardEntity.max_decibel.roundToInt())
            historyHeartTable.setTableModel(heartTableModel)
        }else{
            val historyDatabase = HistoryDatabase.getInstance(attachedContext)!!
            val historyDao = historyDatabase.historyDao()
            // Same aggregate query as the manager branch, but over the local history with no
            // patient filter.
            val heartDashboardEntity =
                if (isAllSelected) historyDao.getHeartAllDashboard() else historyDao.getHeartDashboard(
                    item.ordinal)
            val heartTableModel = HistoryHeartTableModel(
                heartDashboardEntity.min_bpm.roundToInt(),
                heartDashboardEntity.avg_bpm.roundToInt(),
                heartDashboardEntity.max_bpm.roundToInt(),
                heartDashboardEntity.min_regularity.roundToInt(),
                heartDashboardEntity.avg_regularity.roundToInt(),
                heartDashboardEntity.max_regularity.roundToInt(),
                heartDashboardEntity.min_decibel.roundToInt(),
                heartDashboardEntity.avg_decibel.roundToInt(),
                heartDashboardEntity.max_decibel.roundToInt())
            this.historyHeartTable.setTableModel(heartTableModel)
        }

    }

    private fun loadHistoryEntityList() {
        if (App.INSTANCE.userType== App.UserType.MANAGER){
            val historyDatabase = PHistoryDatabase.getInstance(attachedContext)!!
            val historyDao = historyDatabase.historyDao()
            // The query returns up to ten records, newest first; asReversed flips that view so
            // index 0 is the oldest. For example, records t1..t12 give t12..t3 from the query and
            // t3..t12 after reversal.
            pHistoryEntityList = historyDao.getHeartHistoryExceptDataDescLimit(10,App.INSTANCE.patientIdx).asReversed()
        }else{
            val historyDatabase = HistoryDatabase.getInstance(attachedContext)!!
            val historyDao = historyDatabase.historyDao()
            // With an empty table the list is empty rather than unassigned, and the update methods
            // handle that case.
            historyEntityList = historyDao.getHeartHistoryExceptDataDescLimit(10).asReversed()
        }

    }

    /**
     * With no records the chart is cleared, so no earlier patient's models stay on it.
     */
    private fun updateCombinedChart() {
        if (App.INSTANCE.userType==App.UserType.MANAGER){
            if (pHistoryEntityList.isEmpty()) {
                chart.setModels(emptyArray())
                return
            }
        }else{
            if (historyEntityList.isEmpty()) {
                chart.setModels(emptyArray())
                return
            }
        }

        // The getter builds a fresh array on each read; it is read once here.
        val models = historyHeartChartModels
        chart.setModels(models)
    }


    /**
     * Callers pass an index into whichever list matches the user type; an empty list resets the
     * circle bar to zeros.
     */
    private fun updateCircleBar(historyEntityListIndex: Int) {
        if (App.INSTANCE.userType==App.UserType.MANAGER) {
            if (pHistoryEntityList.isEmpty()) {
                historyHeartCircleBar.setModel(HistoryHeartRecentRecord())
                return
            }

            // The index must be within 0..lastIndex; it comes either from onResume's lastIndex or
            // from a chart selection on models built from this same list.
            val historyEntity = pHistoryEntityList[historyEntityListIndex]
            val historyHeartRecentRecord = HistoryHeartRecentRecord(
                heartRate = historyEntity.bpm,
                regularity = historyEntity.regularity,
                decibel = historyEntity.decibel.toInt()
            )
            historyHeartCircleBar.setModel(historyHeartRecentRecord)
        }else{
            if (historyEntityList.isEmpty()) {
                historyHeartCircleBar.setModel(HistoryHeartRecentRecord())
                return
            }

            val historyEntity = historyEntityList[historyEntityListIndex]
            val historyHeartRecentRecord = HistoryHeartRecentRecord(
                heartRate = historyEntity.bpm,
                regularity = historyEntity.regularity,
                decibel = historyEntity.decibel.toInt()
            )
            // Same record-to-model mapping as the manager branch, applied to the local list.
            historyHeartCircleBar.setModel(historyHeartRecentRecord)
        }
    }

    private fun updateDateText(historyEntityListIndex: Int) {
        if (App.INSTANCE.userType==App.UserType.MANAGER){
            if (pHistoryEntityList.isEmpty()) {
                dateTextView.setText("")
                return
            }

            // measureDateTime is treated as epoch milliseconds by the Date(long) constructor.
            val timeStamp = pHistoryEntityList[historyEntityListIndex].measureDateTime
            val date = Date(timeStamp)
            val datestring = Util.dateToMyDateString(date)
            dateTextView.setText(datestring)
        }else{
            if (historyEntityList.isEmpty()) {
                dateTextView.setText("")
                return
            }

            val timeStamp = historyEntityList[historyEntityListIndex].measureDateTime
            val date = Date(timeStamp)
            val datestring = Util.dateToMyDateString(date)
            // Formatting is delegated to Util.dateToMyDateString, the same as in the manager
            // branch.
            dateTextView.setText(datestring)
        }
    }


    /**
     * Produces one chart model per entity of the active list, with model i taken from entity i.
     * This keeps chart selections and list indices in step.
     */
    private val historyHeartChartModels: Array<HistoryHeartChartModel>
        private get() {
            val models: MutableList<HistoryHeartChartModel> = ArrayList()

            if (App.INSTANCE.userType==App.UserType.MANAGER) {
                for (i in 0 until pHistoryEntityList.size) {
                    // Constructor argument order is regularity, decibel, bpm, then measurement
                    // time; the decibel value is truncated to an Int, as in the circle bar.
                    models.add(i, HistoryHeartChartModel(pHistoryEntityList[i].regularity, pHistoryEntityList[i].decibel.toInt(), pHistoryEntityList[i].bpm, pHistoryEntityList[i].measureDateTime))
                }
            }else{
                for (i in 0 until historyEntityList.size) {
                    models.add(i, HistoryHeartChartModel(historyEntityList[i].regularity, historyEntityList[i].decibel.toInt(), historyEntityList[i].bpm, historyEntityList[i].measureDateTime))
                }
            }
            // Returns an empty array when the list is empty, though updateCombinedChart handles
            // that case before reading this property.
            return models.toTypedArray()
        }

}
