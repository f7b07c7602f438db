/*
 * Shows the current patient's lung measurement history as a swipeable list, reloaded from the
 * patient history database each time the fragment resumes. Row taps and button taps go through one
 * event facade, which opens the result screen, asks to confirm a delete, or shares and uploads a
 * record. A confirmed delete removes the database row and then rebuilds the whole list. Swiping a
 * row only reveals its delete button, and the next tap on that row hides the button instead of
 * opening the result.
 */
package com.fenvebex.healthmate.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.activity.MeasureResultLungActivity
import com.fenvebex.healthmate.databinding.FragmentPhistoryLungListBinding
import com.fenvebex.healthmate.databinding.ItemHistorylungBinding
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.model.HistoryLung
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasureLung.BreathEnum
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.MeasureType
import com.fenvebex.healthmate.model.ShareContent
import com.fenvebex.healthmate.model.TrafficLight
import com.fenvebex.healthmate.model.UploadFile
import com.fenvebex.healthmate.view.ItemTouchHelperCallback
import com.fenvebex.healthmate.view.ItemTouchHelperListener
import org.jetbrains.anko.alert

class PHistoryLungListFragment : Fragment() {
    private var _binding: FragmentPhistoryLungListBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it earlier throws because of the !!
     * assertion.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: MyAdapter
    /**
     * Being an inner class instance, the facade calls straight into this fragment's private
     * methods, so every UI event ends up in one place.
     */
    private val eventFacade = EventFacadeByOne()
    /**
     * Set in onAttach, so the database, share and upload calls below work only while the fragment
     * is attached.
     */
    private lateinit var mContext: Context
    /**
     * Defaults to -1 and is only forwarded in goResult's intent; the list itself is loaded with
     * App.INSTANCE.patientIdx instead.
     */
    var patientIdx: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh adapter starts with an empty list and stays empty until onResume calls loadItem.
        adapter = MyAdapter()
        _binding = FragmentPhistoryLungListBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        /** Swipe 활성화 */
        val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapter)
        // The callback receives the adapter because MyAdapter implements ItemTouchHelperListener,
        // which is how a swipe reaches onItemSwipe.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onResume() {
        super.onResume()
        LLog.debug()
        // Reloading on every resume means the list shows current database rows after returning
        // from the result screen.
        eventFacade.onResume()
    }

    override fun onPause() {
        super.onPause()
        LLog.debug()
    }

    /**
     * Collects every user action in one interface, so the view holder and the dialog only forward
     * events and never touch the database themselves.
     */
    private interface EventFacade {
        fun onResume()
        fun onItemClick(item: HistoryLung, position: Int)
        fun onDeleteClick(item: HistoryLung, position: Int)
        fun onShareClick(item: HistoryLung, position: Int)
        fun onDeleteDialogNegativeClick()
        fun onDeleteDialogPositiveClick(dbIndex: Int)
    }

    private inner class EventFacadeByOne : EventFacade {
        override fun onResume() {
            loadItem()
        }

        override fun onItemClick(item: HistoryLung, position: Int) {
            goResult(item, position)
        }

        override fun onDeleteClick(item: HistoryLung, position: Int) {
            showDeleteDialog(item.dbIndex)
        }

        override fun onShareClick(item: HistoryLung, position: Int) {
            /* 5-1 Share */
            ShareContent(mContext).startShareContent(item.dbIndex, MeasureType.LUNG,true)
            /* 5-2 Update Server(By Patient ) */
            UploadFile(mContext).startUploadForManager(item.dbIndex, App.INSTANCE.patientIdx, MeasureType.LUNG)
        }

        override fun onDeleteDialogPositiveClick(dbIndex: Int) {
            // Deleting and then reloading rebuilds the list from the database, so the adapter
            // never keeps a stale row at a shifted position.
            deleteHistory(dbIndex)
            loadItem()
        }

        override fun onDeleteDialogNegativeClick() {
        }
    }

    private fun showDeleteDialog(dbIndex: Int) {
        requireActivity().alert {
            title = resources.getString(R.string.history_msg_title)
            message = resources.getString(R.string.history_msg_message)
            // Not cancelable, so the dialog closes only through Cancel or OK and a back press
            // cannot dismiss it.
            isCancelable = false
            negativeButton(resources.getString(R.string.cancel)) {
                LLog.debug()
                eventFacade.onDeleteDialogNegativeClick()
            }
            positiveButton(resources.getString(R.string.OK)) {
                LLog.debug()
                eventFacade.onDeleteDialogPositiveClick(dbIndex)
            }
        }.show()
    }

    private fun deleteHistory(dbIndex: Int){
        val db = PHistoryDatabase.getInstance(mContext)
        // The !! throws if getInstance returns null, so a missing database surfaces here as a
        // crash rather than a silent no-op.
        db!!.historyDao().deleteHistory(dbIndex)
    }

    private fun loadItem() {
        App.loadOption(); val option = App.option

        val db = PHistoryDatabase.getInstance(mContext)
        // The adapter keeps rows in the same order the DAO returns them.
        var historyList = db!!.historyDao().getLungHistoryExceptDataAsc(App.INSTANCE.patientIdx)

        // Each database row becomes a HistoryLung whose dbIndex is the row's idx; delete, share
        // and goResult all rely on that index. Stored ordinals are mapped back to condition and
        // point enums, and the rating is turned into a traffic light.
        var tmpHistory = ArrayList<HistoryLung>()
        historyList.forEach {
            var item = HistoryLung(it.idx)// 1. db idx
            item.date.time = it.measureDateTime // 2. 측정 시간
            item.condition = MeasureCondition.ordinalToItem(it.measureCondition)
            item.point = MeasurePoint.ordinalToItem(it.measureLocation) // 4. 측정 위치
            item.trafficLight = item.convToTraffic(it.rating) // 5. 측정 신호등 (통계)
            item.headsetAudio = it.headsetData
            tmpHistory.add(item)
        }
        adapter.items = tmpHistory
        // A full rebind runs bind on every visible row, which also hides any delete button a swipe
        // had revealed.
        adapter.notifyDataSetChanged()
    }

    private fun goResult(item: HistoryLung, position: Int) {
        val db = PHistoryDatabase.getInstance(mContext)
        // The list item lacks the bpm value, so the full history row is fetched, and it is pushed
        // into App's buffer before the result screen starts.
        val history = db!!.historyDao().getHistory(item.dbIndex)

        LLog.debug("item.dbIndex = " + item.dbIndex)
        App.updateBuffer(history)
        val rpm = history.bpm
        val point = item.point
        val condition = item.condition
        // The mode is fixed at DEEP for every record, whatever breath mode it was measured with.
        val mode: BreathEnum = BreathEnum.DEEP

        val intent = Intent(context, MeasureResultLungActivity::class.java)
        // These keys, including the "measuer_" spelling, have to match the keys the result
        // activity reads, or those extras arrive missing.
        intent.putExtra("ACTIVITY_MODE_INT", 1)
        intent.putExtra("measuer_time", item.date)
        intent.putExtra("measuer_location", point)
        intent.putExtra("measuer_condition", condition)
        intent.putExtra("measure_lung_mode", mode)
        intent.putExtra("measure_lung_rpm", rpm)
        intent.putExtra("fromPatient", true)
        intent.putExtra("patientIdx", patientIdx)
        intent.putExtra("dbIdx", item.dbIndex)
        startActivity(intent)
    }

    companion object {
        fun newInstance() = PHistoryLungListFragment()
    }

    private inner class MyAdapter : RecyclerView.Adapter<MyViewHolder>(), ItemTouchHelperListener {
        var items = ArrayList<HistoryLung>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(ItemHistorylungBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        override fun getItemCount() = items.size

        override fun onItemSwipe(viewHolder: RecyclerView.ViewHolder) {
            // The swipe doesn't remove the row; it only shows the row's delete button, and
            // deletion still needs the confirm dialog.
            viewHolder.itemView.findViewById<Button>(R.id.button_where_delete).visibility =
                View.VISIBLE
        }
    }

    private inner class MyViewHolder(val itemBinding: ItemHistorylungBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Assigned in bind; the listeners set up in init read it when clicked, which only happens
         * after RecyclerView has bound the holder.
         */
        private lateinit var item: HistoryLung

        init {
            itemBinding.root.setOnClickListener {
                val position = absoluteAdapterPosition
                LLog.debug("position:" + position)
                // A tap acts as a toggle: if the swipe had revealed the delete button, the tap
                // hides it and does not open the result.
                if (itemBinding.buttonWhereDelete.visibility == View.VISIBLE)
                    itemBinding.buttonWhereDelete.visibility = View.INVISIBLE
                else {
                    eventFacade.onItemClick(item, position)
                }
            }

            itemBinding.buttonWhereDelete.setOnClickListener {
                LLog.debug()
                eventFacade.onDeleteClick(item, this.absoluteAdapterPosition)
            }

            itemBinding.imageButtonHistoryLungDelete.setOnClickListener {
                // The trash icon reuses the delete button's listener, so both paths reach
                // onDeleteClick and the same confirmation dialog.
                itemBinding.buttonWhereDelete.performClick()
            }

            itemBinding.imageButtonHistoryLungShare.setOnClickListener {
                LLog.debug()
                eventFacade.onShareClick(item, this.absoluteAdapterPosition)
            }
        }

        fun bind(item: HistoryLung) {
            this.item = item
            // Holders are recycled, so the delete button is hidden again here or a revealed button
            // would carry over to another record.
            itemBinding.buttonWhereDelete.visibility = View.INVISIBLE
            itemBinding.TextViewHistoryLungDate.text = item.dateToMyString()
            itemBinding.TextViewHistoryLungPointPoint.text =
                MeasurePoint.itemToPointString(resources, item.point)
            itemBinding.TextViewHistoryLungPointPosition.text =
                MeasurePoint.itemToPositionString(resources, item.point)
            itemBinding.imageViewHistoryLungCondition.setImageResource(
                MeasureCondition.itemToHistoryImageResource(item.condition)
            )
            itemBinding.imageViewHistoryLungTrafficLight.setImageResource(
                TrafficLight.itemToImageResource(
                    item.trafficLight
                )
            )
            itemBinding.imageViewHistoryLungPoint.setImageResource(
                MeasurePoint.itemToImageResource(
                    item.point
                )
            )
        }
    }


}
