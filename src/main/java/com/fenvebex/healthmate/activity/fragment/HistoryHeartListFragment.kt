/*
 * Lists stored heart measurements in a RecyclerView and lets the user open, share or delete each
 * one. onCreateView calls updateUI, which builds a fresh adapter from the view model's current
 * items and attaches a swipe helper. Swiping a row only reveals its delete button, and deleting
 * always goes through a confirmation dialog that reloads the list and rebuilds the adapter.
 * Tapping a row reads its recorded audio from HistoryDatabase into the shared App buffers before
 * launching the result screen, and mContext from onAttach must already be set by then.
 */
package com.fenvebex.healthmate.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.activity.MeasureResultHeartActivity
import com.fenvebex.healthmate.db.HistoryDatabase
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
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.anko.support.v4.alert

class HistoryHeartListFragment : Fragment() {

    companion object {
        fun newInstance(): HistoryHeartListFragment {
            return HistoryHeartListFragment()
        }
    }

    private lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView
    /**
     * Created on first access, which happens in updateUI during onCreateView, and scoped to this
     * fragment through ViewModelProvider(this).
     */
    val viewModel by lazy {
        LLog.debug()
        ViewModelProvider(this).get(HistoryHeartListViewModel::class.java)
    }

    private var adapter: HistoryHeartAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    private var shareDateTime = ""
    private var waveFileName = ""
    private var shareName = ""
    private var shareBpm = ""
    private var regularity = ""
    private var mLinkUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the row click handlers, which need a Context for the database, sharing and
        // uploading.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_historyheartlist, container, false)
        recyclerView = view.findViewById(R.id.recyclerView_all)
        recyclerView.layoutManager = LinearLayoutManager(context)
        updateUI()
        return view
    }

    /**
     * Rebuilds the adapter instead of notifying the old one, so it shows whatever viewModel.items
     * holds at call time. The old helper is detached with attachToRecyclerView(null) before a new
     * one is attached, so only one swipe helper ever handles the list.
     */
    fun updateUI() {
        adapter = HistoryHeartAdapter(viewModel.items)
        recyclerView.adapter = adapter
        val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapter!!)
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    private inner class HistoryHeartViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout_where_item)
        private val dateTextView: TextView = itemView.findViewById(R.id.TextView_historyHeart_date)
        private val bpmTextView: TextView = itemView.findViewById(R.id.TextView_historyHeart_bpm)
        private val regularityTextView: TextView = itemView.findViewById(R.id.TextView_historyHeart_regularity)
        private val conditionImageView: ImageView = itemView.findViewById(R.id.imageView_historyHeart_condition)
        private val trafficLightImageView: ImageView = itemView.findViewById(R.id.imageView_historyHeart_trafficLight)
        private val pointImageView: ImageView = itemView.findViewById(R.id.imageView_historyHeart_point)
        private val shareImageButton: ImageButton = itemView.findViewById(R.id.imageButton_historyHeart_share)
        private val deleteImageButton: ImageButton = itemView.findViewById(R.id.imageButton_historyHeart_delete)
        private val deleteButton: Button = itemView.findViewById(R.id.button_where_delete)

        var isShowedDelete = false

        /**
         * Set by bind, while the click listeners are set once in init, so each click acts on the
         * item this holder was last bound to.
         */
        private lateinit var item: HistoryHeart

        init {
            rootLayout.setOnClickListener {
                LLog.debug("Click")
                // If the delete button is showing, a tap only hides it and does not open the
                // measurement.
                if (deleteButton.visibility == View.VISIBLE) {
                    deleteButton.visibility = View.INVISIBLE
                } else {
                    val db = HistoryDatabase.getInstance(mContext)
                    // The audio rows are looked up by the item's dbIndex, and if none are found
                    // the tap does nothing.
                    val data = db!!.historyDao().getAudioData(item.dbIndex)

                    if (data.isNotEmpty()) {
                        // Stored audio is little-endian 16-bit PCM
                        val pcmData = data[0].pcmData!!
                        // Two bytes make one sample, so 6 bytes give 3 shorts, and an odd trailing
                        // byte is dropped. With little-endian order, the bytes 0x34 0x12 read as
                        // 0x1234.
                        App.bufferPcm = ShortArray(pcmData.size / 2)
                        ByteBuffer.wrap(data[0].pcmData!!).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(App.bufferPcm)
                        val headsetData = data[0].headsetData!!
                        // The headset channel goes through the same conversion into its own
                        // buffer.
                        App.bufferHeadset = ShortArray(headsetData.size / 2)
                        ByteBuffer.wrap(data[0].headsetData!!).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(App.bufferHeadset)

                        LLog.debug ("dbIndex: ${item.dbIndex}")
                        // Both App buffers are filled before the activity starts, and the intent
                        // passes mode 1 and the row's dbIndex.
                        val intent = Intent(this@HistoryHeartListFragment.context, MeasureResultHeartActivity::class.java)
                        intent.putExtra("ACTIVITY_MODE_INT", 1)
                        intent.putExtra("DB_INDEX", item.dbIndex)
                        startActivity(intent)
                    }
                }
            }

            shareImageButton.setOnClickListener {
                val shareContent = ShareContent(mContext)
                // Sharing and uploading are both started for the same dbIndex, one after the
                // other.
                shareContent.startShareContent(item.dbIndex, MeasureType.HEART,false)
                val uploadFile = UploadFile(mContext)
                uploadFile.startUploadForUser(item.dbIndex, MeasureType.HEART)
            }

            deleteImageButton.setOnClickListener {
                // Sends the icon tap to deleteButton's listener, so the confirmation dialog opens
                // even while that button is invisible.
                deleteButton.performClick()
            }

            deleteButton.setOnClickListener {
                LLog.debug("delete")
                showDeleteDialog(item.dbIndex)
            }
        }

        fun bind(item: HistoryHeart) {
            this.item = item
            // Holders are recycled, so a delete button revealed on one row would otherwise show on
            // whatever item is bound next.
            deleteButton.visibility = View.INVISIBLE
            dateTextView.text = item.dateToMyString()
            bpmTextView.text = item.bpm.toString()
            // For example, a regularity of 85 is shown as "85%".
            regularityTextView.text = "${item.regularity}%"
            conditionImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(item.condition))
            trafficLightImageView.setImageResource(TrafficLight.itemToImageResource(item.trafficLight))
            pointImageView.setImageResource(MeasurePoint.itemToImageResource(item.point))
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose Cancel or OK.
     * On OK the steps must run in order: delete the row, reload the items, then rebuild the
     * adapter from the new list.
     */
    private fun showDeleteDialog(dbIndex: Int) { alert {
        title = resources.getString(R.string.history_msg_title)
        message = resources.getString(R.string.history_msg_message)
        isCancelable = false

        negativeButton(resources.getString(R.string.cancel)) { }
        positiveButton(resources.getString(R.string.OK)) {
            LLog.debug()
            viewModel.delete(dbIndex)
            viewModel.load()
            updateUI()

        }
    }.show()
    }

    /**
     * Holds the list it is given when built, so later changes reach the screen only through a new
     * adapter from updateUI.
     */
    private inner class HistoryHeartAdapter(var items: List<HistoryHeart>)
        : RecyclerView.Adapter<HistoryHeartViewHolder>(), ItemTouchHelperListener {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HistoryHeartViewHolder {
            val view = layoutInflater.inflate(R.layout.item_historyheart, parent, false)
            return HistoryHeartViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: HistoryHeartViewHolder, position: Int) {
            val item = items[position]
            viewHolder.bind(item)
        }

        override fun getItemCount() = items.size

        /**
         * A swipe only makes the row's delete button visible. No item is removed and the adapter
         * is not notified, so removal happens only through the dialog.
         */
        override fun onItemSwipe(viewHolder: RecyclerView.ViewHolder) {
            val button: Button = viewHolder.itemView.findViewById(R.id.button_where_delete)
            button.visibility = View.VISIBLE
        }
    }
}
