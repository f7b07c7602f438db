/*
 * Keeps a list of lung measurement history records, built from the history database when the view
 * model is created and rebuilt on each call to load. load clears items and converts each stored
 * row into a HistoryLung, while delete removes a row by id but leaves items unchanged until load
 * runs again.
 */
package com.fenvebex.healthmate.activity.fragment

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.model.HistoryLung
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint

class HistoryLungListViewModel(application: Application) : AndroidViewModel(application) {
    val items = mutableListOf<HistoryLung>()
    private val context = getApplication<Application>().applicationContext

    init {
        load()
    }

    fun load() {
        items.clear()
        val db = HistoryDatabase.getInstance(context)!!
        val historyDao = db.historyDao()
        // A recordSortOrder of 0 selects the descending query, and any other value or a null
        // option selects the other query.
        val histories: List<HistoryEntity> = if (App.option?.recordSortOrder == 0)
                            historyDao.getLungHistoryExceptDataDesc()
                        else
                            historyDao.getLungHistoryExceptData()

        histories.forEach{ history ->
            val historyLung = HistoryLung(history.idx)
            historyLung.date.time = history.measureDateTime
            // Stored condition and location are enum ordinals, so an out-of-range value throws
            // here.
            historyLung.condition = MeasureCondition.Item.values()[history.measureCondition]
            historyLung.point = MeasurePoint.Item.values()[history.measureLocation]
            historyLung.trafficLight = historyLung.convToTraffic(history.rating)
            LLog.debug("measureTime: " + history.measureTime)
            items.add(historyLung)
        }
        LLog.debug("items.size:" + items.size)
    }

    fun delete(index: Int) {
        val db = HistoryDatabase.getInstance(context)!!
        val historyDao = db.historyDao()

        historyDao.deleteHistory(index)
    }

    override fun onCleared() {
        super.onCleared()

        LLog.debug()
    }
}
