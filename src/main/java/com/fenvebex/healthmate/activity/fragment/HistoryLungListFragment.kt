/*
 * Shows the stored lung recordings as a swipeable list where each row can be opened, shared or
 * deleted. onCreateView sets up the RecyclerView, then updateUI builds an adapter from the view
 * model's items and attaches a new ItemTouchHelper. A swipe reveals a row's delete button, and
 * that button opens a confirmation dialog that deletes through the view model, reloads and
 * rebuilds the list. Tapping a row decodes the saved audio into the App buffers before the result
 * activity starts, so those buffers are filled before the activity runs.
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
import com.fenvebex.healthmate.activity.MeasureResultLungActivity
import com.fenvebex.healthmate.db.HistoryDatabase
import com.fenvebex.healthmate.model.HistoryLung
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

import org.jetbrains.anko.alert

class HistoryLungListFragment : Fragment() {
    companion object {
        fun newInstance(): HistoryLungListFragment{
            return HistoryLungListFragment()
        }
    }

    /**
     * Set in onAttach; the row click, share and delete handlers use it for database, sharing and
     * upload calls, so they rely on the fragment being attached.
     */
    private lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView
    private var adapter: HistoryLungAdapter? = null
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Lazy, so the provider is first queried from updateUI inside onCreateView; scoping it to this
     * fragment keeps the same instance across view recreation.
     */
    private val viewModel: HistoryLungListViewModel by lazy {
        LLog.debug()
        ViewModelProvider(this).get(HistoryLungListViewModel::class.java)
    }

    private var shareDateTime = ""
    private var waveFileName = ""
    private var shareName = ""
    private var mLinkUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLog.debug()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_historylunglist, container, false)

        recyclerView = view.findViewById(R.id.recyclerView_all)
        recyclerView.layoutManager = LinearLayoutManager(context)

        updateUI()

        return view
    }

    /**
     * Builds a new adapter on every call instead of notifying the old one; called from
     * onCreateView and after each confirmed delete.
     */
    fun updateUI() {
        val list = viewModel.items
        adapter = HistoryLungAdapter(list)
        recyclerView.adapter = adapter

        // Detaches the previous helper first so two helpers never handle swipes on the same
        // RecyclerView.
        touchHelper?.attachToRecyclerView(null)
        // The adapter is passed because it implements ItemTouchHelperListener, which is how a
        // swipe reaches onItemSwipe below.
        val itemTouchHelperCallback = ItemTouchHelperCallback(adapter!!)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        touchHelper = itemTouchHelper

        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * deleteIndex is the record's dbIndex, not the adapter position.
     */
    private fun showDeleteDialog(deleteIndex: Int){
        requireActivity().alert {
            title = resources.getString(R.string.history_msg_title)
            message = resources.getString(R.string.history_msg_message)
            // Back and outside taps do not dismiss it; only the two buttons close it.
            isCancelable = false

            negativeButton(resources.getString(R.string.cancel)){

            }
            positiveButton(resources.getString(R.string.OK)) {
                LLog.debug()
                // Delete, reload, then rebuild in this order so the new adapter's list no longer
                // contains the removed record.
                viewModel.delete(deleteIndex)

                viewModel.load()
                updateUI()
            }
        }.show()
    }

    /**
     * Inner so its handlers can reach mContext, resources, startActivity and showDeleteDialog.
     */
    private inner class HistoryLungViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * Assigned in bind; the listeners set once in init read it at click time, so a recycled
         * holder always acts on the row it currently shows.
         */
        private lateinit var item: HistoryLung

        private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout_where_item)
        private val dateTextView: TextView = itemView.findViewById(R.id.TextView_historyLung_date)
        private val pointPositionTextView: TextView = itemView.findViewById(R.id.TextView_historyLung_pointPosition)
        private val pointPointTextView: TextView = itemView.findViewById(R.id.TextView_historyLung_pointPoint)
        private val conditionImageView: ImageView = itemView.findViewById(R.id.imageView_historyLung_condition)
        private val trafficLightImageView: ImageView = itemView.findViewById(R.id.imageView_historyLung_trafficLight)
        private val pointImageView: ImageView = itemView.findViewById(R.id.imageView_historyLung_point)
        private val shareImageButton: ImageButton = itemView.findViewById(R.id.imageButton_historyLung_share)
        private val deleteImageButton: ImageButton = itemView.findViewById(R.id.imageButton_historyLung_delete)
        private val deleteButton: Button = itemView.findViewById(R.id.button_where_delete)

        init {
            rootLayout.setOnClickListener {
                LLog.debug("Click")

                // A tap hides a revealed delete button; otherwise it loads the recording and opens its result
                if (deleteButton.visibility == View.VISIBLE) {
                    deleteButton.visibility = View.INVISIBLE
                }
                else {
                    val db = HistoryDatabase.getInstance(mContext)!!.historyDao()
                    val auidoData = db.getAudioData(item.dbIndex)
                    // When no audio row exists for this dbIndex the tap does nothing.
                    if (auidoData.isNotEmpty()) {
                        // Stored audio is little-endian 16-bit PCM
                        App.bufferPcm = ShortArray(auidoData[0].pcmData!!.size / 2)
                        ByteBuffer.wrap(auidoData[0].pcmData!!).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(App.bufferPcm)
                        // The headset channel is decoded the same way into its own buffer.
                        App.bufferHeadset = ShortArray(auidoData[0].headsetData!!.size / 2)
                        ByteBuffer.wrap(auidoData[0].headsetData!!).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(App.bufferHeadset)
                        LLog.debug("dbIndex: ${item.dbIndex}")

                        val intentShowLung = Intent(this@HistoryLungListFragment.context, MeasureResultLungActivity::class.java)
                        intentShowLung.putExtra("ACTIVITY_MODE_INT", 1)
                        // Passes the same dbIndex that was used to load the audio above.
                        intentShowLung.putExtra("DB_INDEX", item.dbIndex)

                        this@HistoryLungListFragment.startActivity(intentShowLung)
                    }
                }

            }

            // One tap both starts sharing and starts an upload for the same record.
            shareImageButton.setOnClickListener {
                val share = ShareContent(mContext)
                share.startShareContent(item.dbIndex, MeasureType.LUNG, false)

                var upload = UploadFile(mContext)
                upload.startUploadForUser(item.dbIndex, MeasureType.LUNG)
            }

            deleteImageButton.setOnClickListener {
                // performClick runs deleteButton's listener even while it is invisible, so the
                // icon and the revealed button lead to the same dialog.
                deleteButton.performClick()
            }

            deleteButton.setOnClickListener {
                LLog.debug("delete")

                showDeleteDialog(item.dbIndex)
            }
        }

        fun bind(item: HistoryLung) {
            this.item = item
            // Holders are reused, so a delete button revealed on an earlier row must be hidden
            // again here.
            this.deleteButton.visibility = View.INVISIBLE
            this.dateTextView.text = this.item.dateToMyString()
            this.pointPositionTextView.text = MeasurePoint.itemToPositionString(resources, this.item.point)
            this.pointPointTextView.text = MeasurePoint.itemToPointString(resources, this.item.point)
            this.conditionImageView.setImageResource(MeasureCondition.itemToHistoryImageResource(this.item.condition))
            this.trafficLightImageView.setImageResource(TrafficLight.itemToImageResource(this.item.trafficLight))
            this.pointImageView.setImageResource(MeasurePoint.itemToImageResource(this.item.point))
        }
    }

    /**
     * items is the list taken from the view model when updateUI created this adapter; it is not
     * refreshed in place.
     */
    private inner class HistoryLungAdapter(var items: List<HistoryLung>)
        : RecyclerView.Adapter<HistoryLungViewHolder>(), ItemTouchHelperListener {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryLungViewHolder {
            val view = layoutInflater.inflate(R.layout.item_historylung, parent, false)
            return HistoryLungViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: HistoryLungViewHolder, position: Int) {
            viewHolder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        // A swipe only reveals the row's delete button
        override fun onItemSwipe(viewHolder: RecyclerView.ViewHolder) {
            // The button is found by id on the generic holder, so no cast is needed; the row stays
            // in the list until deletion is confirmed.
            viewHolder.itemView.findViewById<Button>(R.id.button_where_delete).visibility = View.VISIBLE
        }
    }
}
