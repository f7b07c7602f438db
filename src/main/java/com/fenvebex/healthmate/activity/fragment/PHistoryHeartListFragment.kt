/*
 * Shows one patient's stored heart-measurement history as a swipeable list and lets the user open,
 * share or delete each entry. Every user action goes through eventFacade, which forwards to one of
 * the fragment's private helpers. onResume reloads rows from PHistoryDatabase, so the list matches
 * the stored data each time the fragment comes back. loadItem turns the database records into
 * HistoryHeart objects and hands them to MyAdapter, and each row keeps its dbIndex so later clicks
 * reach the same record. mContext is set in onAttach and is used by every database, share and
 * upload call.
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
import com.fenvebex.healthmate.activity.MeasureResultHeartActivity
import com.fenvebex.healthmate.databinding.FragmentPhistoryHeartListBinding
import com.fenvebex.healthmate.databinding.ItemHistoryheartBinding
import com.fenvebex.healthmate.db.patientdb.PHistoryDatabase
import com.fenvebex.healthmate.model.HistoryHeart
import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.model.MeasureCondition
import com.fenvebex.healthmate.model.MeasurePoint
import com.fenvebex.healthmate.model.MeasureType
import com.fenvebex.healthmate.model.ShareContent
import com.fenvebex.healthmate.model.TrafficLight
import com.fenvebex.healthmate.model.UploadFile
import com.fenvebex.healthmate.view.ItemTouchHelperCallback
import com.fenvebex.healthmate.view.ItemTouchHelperListener
import org.jetbrains.anko.alert

@Suppress("MemberVisibilityCanBePrivate")
class PHistoryHeartListFragment : Fragment() {
    companion object {
        /**
         * Takes no arguments, so patientIdx stays -1 until a caller assigns it.
         */
        fun newInstance(): PHistoryHeartListFragment {
            return PHistoryHeartListFragment()
        }
    }
    private lateinit var mContext: Context
    private lateinit var binding: FragmentPhistoryHeartListBinding
    private lateinit var adapter: MyAdapter
    /**
     * Only sent to the result screen as the "patientIdx" extra; the list query and the upload both
     * use App.INSTANCE.patientIdx.
     */
    var patientIdx = -1

    /**
     * Event Facade
     */
    private interface EventFacade {
        fun onResume()

        fun onItemClick(item: HistoryHeart, position: Int)

        fun onDeleteClick(item: HistoryHeart, position: Int)

        fun onShareClick(item: HistoryHeart, position: Int)

        fun onDeleteDialogPositiveClick(dbIndex: Int)

        fun onDeleteDialogNegativeClick()
    }

    /**
     * Event Facade의 구현
     */
    val eventFacade = EventFacadeByOne()

    /**
     * Each callback forwards to exactly one helper of the outer fragment, so changing a behaviour
     * means changing that helper.
     */
    inner class EventFacadeByOne : EventFacade {
        override fun onResume() {
            loadItem()
        }

        override fun onItemClick(item: HistoryHeart, position: Int) {
            goResult(item, position)
        }

        override fun onDeleteClick(item: HistoryHeart, position: Int) {
            showDeleteDialog(item.dbIndex)
        }

        override fun onShareClick(item: HistoryHeart, position: Int) {
            // Both calls are keyed by the record's dbIndex; the upload also takes the global
            // patient index.
            ShareContent(mContext).startShareContent(item.dbIndex, MeasureType.HEART, true)
            UploadFile(mContext).startUploadForManager(item.dbIndex, App.INSTANCE.patientIdx, MeasureType.HEART)
        }

        // The whole list is rebuilt from the database rather than one adapter row being removed,
        // so row positions stay in step with the stored records.
        override fun onDeleteDialogPositiveClick(dbIndex: Int) {
            deleteHistory(dbIndex)
            loadItem()
        }

        // Cancelling changes nothing, so the row's delete button stays visible until the row is
        // tapped or bound again.
        override fun onDeleteDialogNegativeClick() {
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LLog.debug()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = MyAdapter()

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentPhistoryHeartListBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // The callback receives the adapter as an ItemTouchHelperListener, so a swipe ends in
        // MyAdapter.onItemSwipe.
        ItemTouchHelper(ItemTouchHelperCallback(adapter)).attachToRecyclerView(binding.recyclerView)

        return binding.root
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView and onResume, so mContext is ready before any helper
        // reads it.
        mContext = context
    }
    override fun onResume() {
        super.onResume()

        LLog.debug()
        // This is the only place the list gets filled, including on first display.
        eventFacade.onResume()
    }
    override fun onPause() {
        super.onPause()

        LLog.debug()
    }

    private fun showDeleteDialog(dbIndex: Int) {
        // With isCancelable set to false, back or an outside tap cannot close the dialog, so one
        // of the two buttons must be chosen.
        requireActivity().alert {
            title = resources.getString(R.string.history_msg_title)
            message = resources.getString(R.string.history_msg_message)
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

    /**
     * History에서 삭제
     * */
    private fun deleteHistory(dbIndex: Int) {
        // Removes the record by dbIndex; the !! throws if getInstance returns null.
        PHistoryDatabase.getInstance(mContext)!!.historyDao().deleteHistory(dbIndex)
    }

    /**
     * 환자 Heart 리스트 불러오기
     */
    private fun loadItem() {
        App.loadOption()
        App.option

        // Each returned record becomes one HistoryHeart. Condition and location are stored as
        // ordinals and mapped back with ordinalToItem, and rating is converted to a traffic light.
        val dbItems = PHistoryDatabase.getInstance(mContext)!!.historyDao().getHeartHistoryExceptDataDesc(App.INSTANCE.patientIdx)
        val items = ArrayList<HistoryHeart>()

        for (item in dbItems) {
            val historyHeart = HistoryHeart(item.idx)

            historyHeart.date.time = item.measureDateTime
            historyHeart.condition = MeasureCondition.ordinalToItem(item.measureCondition)
            historyHeart.point = MeasurePoint.ordinalToItem(item.measureLocation)
            historyHeart.trafficLight = historyHeart.convToTraffic(item.rating)
            historyHeart.bpm = item.bpm
            historyHeart.regularity = item.regularity
            historyHeart.headsetAudio = item.headsetData

            items.add(historyHeart)
        }

        // Replaces the whole list and redraws every row; an empty query result gives an empty
        // list.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * 화면 이동
     */
    private fun goResult(item: HistoryHeart, position: Int) {
        // Reads the full record again because HistoryHeart holds only summary fields, and the
        // record is passed to App.updateBuffer before the result screen opens.
        val history = PHistoryDatabase
            .getInstance(mContext)!!
            .historyDao().getHistory(item.dbIndex)
        LLog.debug( "item.dbIndex = ${item.dbIndex}")
        App.updateBuffer(history)

        val bpm = history.bpm
        val regularity = history.regularity
        // toInt drops any fractional part, so 62.7 becomes 62.
        val decibel = history.decibel.toInt()

        val point = item.point
        val condition = item.condition

        val intent = Intent(context, MeasureResultHeartActivity::class.java)
        // The result activity reads these extras by key, so the spelling of the keys, including
        // "measuer_", must stay exactly as written.
        intent.putExtra("ACTIVITY_MODE_INT", 1)
        intent.putExtra("measuer_time", item.date)
        intent.putExtra("measuer_condition", condition   )
        intent.putExtra("measuer_location", point  )
        intent.putExtra("bpm", bpm  )
        intent.putExtra("regularity", regularity  )
        intent.putExtra("decibel", decibel  )
        intent.putExtra("fromPatient", true)
        intent.putExtra("patientIdx", patientIdx    )
        intent.putExtra("dbIdx", item.dbIndex    )
        startActivity(intent)
    }

    private inner class MyAdapter: RecyclerView.Adapter<MyViewHolder>(), ItemTouchHelperListener {
        var items: ArrayList<HistoryHeart> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding = ItemHistoryheartBinding.inflate(layoutInflater, parent, false)
            return MyViewHolder(binding)
        }
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.bind(items[position])
        }
        override fun getItemCount(): Int = items.size
        /**
         * A swipe only reveals the row's delete button; nothing is removed until the dialog is
         * confirmed.
         */
        override fun onItemSwipe(viewHolder: RecyclerView.ViewHolder) {
            val buttonWhereDelete = viewHolder.itemView.findViewById<Button>(R.id.button_where_delete)
            buttonWhereDelete.visibility = View.VISIBLE
        }
    }

    private inner class MyViewHolder(val itemBinding: ItemHistoryheartBinding) : RecyclerView.ViewHolder(itemBinding.root) {


        init {
            itemBinding.root.setOnClickListener {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is
                // being removed; here it is only logged and passed along.
                val position = absoluteAdapterPosition
                LLog.debug("position:${position}")

                // When the delete button is showing, a tap on the row just hides it; the result
                // screen opens only when the button is hidden.
                if (itemBinding.buttonWhereDelete.visibility == View.VISIBLE) { // delete 버튼이 표시되었을때만 눌렀을떄
                    itemBinding.buttonWhereDelete.visibility = View.INVISIBLE // 보이지 않게 한다.
                } else {
                    eventFacade.onItemClick(item, position)
                }
            }
            itemBinding.buttonWhereDelete.setOnClickListener {
                LLog.debug()
                eventFacade.onDeleteClick(item, absoluteAdapterPosition)
            }
            itemBinding.imageButtonHistoryHeartDelete.setOnClickListener {
                // Reuses the delete button's listener through performClick, so the icon and the
                // button open the same dialog.
                itemBinding.buttonWhereDelete.performClick()
            }
            itemBinding.imageButtonHistoryHeartShare.setOnClickListener{
                LLog.debug()
                eventFacade.onShareClick(item, absoluteAdapterPosition)
            }
        }
        /**
         * Assigned in bind before the row is shown. The listeners in init read it only at click
         * time, so they always see the item currently bound, even though it is declared after
         * init.
         */
        private lateinit var item: HistoryHeart

        fun bind(item: HistoryHeart) {
            this.item = item
            // View holders are recycled, so without this reset a reused row could show the delete
            // button left over from an earlier item.
            itemBinding.buttonWhereDelete.visibility = View.INVISIBLE

            itemBinding.TextViewHistoryHeartDate.text = this.item.dateToMyString()
            itemBinding.TextViewHistoryHeartBpm.text = this.item.bpm.toString()
            // A regularity of 87 is shown as "87%".
            itemBinding.TextViewHistoryHeartRegularity.text = "${this.item.regularity}%"
            itemBinding.imageViewHistoryHeartCondition.setImageResource(MeasureCondition.itemToHistoryImageResource(this.item.condition))
            itemBinding.imageViewHistoryHeartTrafficLight.setImageResource(TrafficLight.itemToImageResource(this.item.trafficLight))
            itemBinding.imageViewHistoryHeartPoint.setImageResource(MeasurePoint.itemToImageResource(this.item.point))
        }
    }
}
