/*
 * Holds heart-rate history records for a list screen and fills them from the history database when
 * the view model is built. load clears and refills items in the order set by the app's sort
 * option, turning stored ordinal numbers into enum items. delete removes one stored record without
 * touching items, so load must run again before the list shows the change.
 */
package com.fenvebex.healthmate.activity.fragment

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.db.HistoryEntity
import com.fenvebex.healthmate.model.HistoryHeart
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint

class HistoryHeartListViewModel(application: Application) : AndroidViewModel(application) {
	private val context: Context = getApplication<Application>().applicationContext
	
	val items:MutableList<HistoryHeart> = mutableListOf()

	fun load() {
		items.clear()
		// The !! throws if getInstance returns null.
		val historyDao = HistoryDatabase.getInstance(context)!!.historyDao()
		lateinit var entityList: List<HistoryEntity>
		// Sort order 0 lists the newest records first
		entityList = if(App.option?.recordSortOrder == 0) {
			historyDao.getHeartHistoryExceptDataDesc()
		} else {
			historyDao.getHeartHistoryExceptData()
		}
		for(obj in entityList) {
			val heartObj = HistoryHeart(obj.idx)
			heartObj.date.time = obj.measureDateTime
			// Stored values are enum ordinals, and an out-of-range value throws here.
			heartObj.condition = MeasureCondition.Item.values()[obj.measureCondition]
			heartObj.point = MeasurePoint.Item.values()[obj.measureLocation]
			heartObj.bpm = obj.bpm
			heartObj.regularity = obj.regularity
			heartObj.trafficLight = heartObj.convToTraffic(obj.rating)
		
			items.add(heartObj)
		}
		LLog.debug("items.size:${items.size}")
	}

	fun delete(index:Int) {
		val historyDao = HistoryDatabase.getInstance(context)!!.historyDao()
		historyDao.deleteHistory(index)
	}

	override fun onCleared() {
		super.onCleared()
		LLog.debug()
	}

	/**
	 * load runs during construction, so the database query runs on whichever thread creates this
	 * view model.
	 */
	init {
		load()
	}
}
