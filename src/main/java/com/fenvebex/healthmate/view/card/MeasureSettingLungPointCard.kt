/*
 * Shows a lung diagram with four checkboxes that act as a single-choice picker for a lung
 * measurement point, on either the front or the back view. The chosen point lives in the item
 * field. setItem sets it from outside: it switches the image, checks the matching box and rewrites
 * the text without telling the listener. A box tap picks a new point on the side already shown and
 * reports it to the listener. Both paths clear every box first and then check one box again, so
 * one box stays checked.
 */
package com.fenvebex.healthmate.view.card

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.model.MeasurePoint

class MeasureSettingLungPointCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called only from box taps with the newly picked point; setItem never calls it.
     */
    interface BasicListener {
        fun onClick(item: MeasurePoint.Item)
    }

    /************
     * variable *
     ************/
    private var listener: BasicListener? = null

    /**************
     * view field *
     **************/
    private var imageView: ImageView
    /**
     * On the front view right1, right3, left1 and left3 select LUNG_R1, LUNG_R3, LUNG_L1 and
     * LUNG_L3. On the back view the same boxes select LUNG_L4, LUNG_L6, LUNG_R4 and LUNG_R6, so
     * the box names match the front view only.
     */
    private var right1: CheckBox
    private var right3: CheckBox
    private var left1: CheckBox
    private var left3: CheckBox
    private var pointTextView: TextView

    /*********
     * field *
     *********/
    private var item: MeasurePoint.Item = MeasurePoint.Item.LUNG_L1

    /*************
     * operating *
     *************/
    init {
        // The layout must be attached to this frame before the findViewById lookups below can find
        // its views.
        inflate(context, R.layout.view_measuresetting_lungpointcard, this)

        imageView = findViewById(R.id.imageView_where)
        right1 = findViewById(R.id.checkBox_where_1)
        right3 = findViewById(R.id.checkBox_where_3)
        left1 = findViewById(R.id.checkBox_where_4)
        left3 = findViewById(R.id.checkBox_where_6)
        pointTextView = findViewById(R.id.textView_where_point)

        /*************
         * listerner *
         *************/
        right1.setOnClickListener {
            // The tap has already toggled the box, so isChecked being true means it was unchecked
            // before and a new point is being picked. For example, on the back view right1 yields
            // LUNG_L4.
            if (right1.isChecked){
                setAllClear()
                // The side comes from the current item, so a tap never switches between front and
                // back; only setItem changes the image.
                if (MeasurePoint.getPositionItem(item) == MeasurePoint.PositionItem.FRONT){
                    item = MeasurePoint.Item.LUNG_R1
                }else{
                    item = MeasurePoint.Item.LUNG_L4
                }
                setPointTextView(item)
                listener?.onClick(item)
            }
            // Runs on every tap. It re-checks the box that setAllClear just unchecked. If the tap
            // unchecked the box that was already selected, it undoes that with no listener call,
            // so the box behaves like a radio button.
            right1.isChecked = true
        }
        right3.setOnClickListener {
            if (right3.isChecked){
                setAllClear()
                if (MeasurePoint.getPositionItem(item) == MeasurePoint.PositionItem.FRONT){
                    item = MeasurePoint.Item.LUNG_R3
                }else{
                    item = MeasurePoint.Item.LUNG_L6
                }
                setPointTextView(item)
                listener?.onClick(item)
            }
            right3.isChecked = true
        }
        left1.setOnClickListener {
            if (left1.isChecked){
                setAllClear()
                if (MeasurePoint.getPositionItem(item) == MeasurePoint.PositionItem.FRONT){
                    item = MeasurePoint.Item.LUNG_L1
                }else{
                    item = MeasurePoint.Item.LUNG_R4
                }
                setPointTextView(item)
                listener?.onClick(item)
            }
            left1.isChecked = true
        }
        left3.setOnClickListener {
            if (left3.isChecked){
                setAllClear()
                if (MeasurePoint.getPositionItem(item) == MeasurePoint.PositionItem.FRONT){
                    item = MeasurePoint.Item.LUNG_L3
                }else{
                    item = MeasurePoint.Item.LUNG_R6
                }
                setPointTextView(item)
                listener?.onClick(item)
            }
            left3.isChecked = true
        }

        //初期設定
        setItem(item)
    }

    /**
     * Leaves no box checked; every caller checks exactly one box again afterwards.
     */
    private fun setAllClear() {
        right1.isChecked = false
        right3.isChecked = false
        left1.isChecked = false
        left3.isChecked = false
    }

    /**
     * Accepts only the eight lung items; any other item leaves the boxes, the image, the stored
     * item and the text unchanged. For example, LUNG_R4 shows the back image, checks left1 and
     * stores LUNG_R4.
     */
    fun setItem(item: MeasurePoint.Item) {
        when (item) {
            MeasurePoint.Item.LUNG_L1,
            MeasurePoint.Item.LUNG_L3,
            MeasurePoint.Item.LUNG_L4,
            MeasurePoint.Item.LUNG_L6,
            MeasurePoint.Item.LUNG_R1,
            MeasurePoint.Item.LUNG_R3,
            MeasurePoint.Item.LUNG_R4,
            MeasurePoint.Item.LUNG_R6 -> {
                setAllClear()
                // The image is chosen first: items 1 and 3 use the front view, items 4 and 6 use
                // the back view.
                when(item){
                    MeasurePoint.Item.LUNG_L1,
                    MeasurePoint.Item.LUNG_L3,
                    MeasurePoint.Item.LUNG_R1,
                    MeasurePoint.Item.LUNG_R3 -> setImageView(MeasurePoint.PositionItem.FRONT)
                    MeasurePoint.Item.LUNG_L4,
                    MeasurePoint.Item.LUNG_L6,
                    MeasurePoint.Item.LUNG_R4,
                    MeasurePoint.Item.LUNG_R6 -> setImageView(MeasurePoint.PositionItem.BACK)
                    else -> return
                }
                // Back-view points are mirrored onto the boxes, so LUNG_L4 checks right1 and
                // LUNG_R6 checks left3, which matches the tap handlers above.
                when (item) {
                    MeasurePoint.Item.LUNG_L1 -> left1.isChecked = true
                    MeasurePoint.Item.LUNG_L3 -> left3.isChecked = true
                    MeasurePoint.Item.LUNG_L4 -> right1.isChecked = true
                    MeasurePoint.Item.LUNG_L6 -> right3.isChecked = true
                    MeasurePoint.Item.LUNG_R1 -> right1.isChecked = true
                    MeasurePoint.Item.LUNG_R3 -> right3.isChecked = true
                    MeasurePoint.Item.LUNG_R4 -> left1.isChecked = true
                    MeasurePoint.Item.LUNG_R6 -> left3.isChecked = true
                    else -> return
                }
                // The item is stored before the text update because setPointTextView reads this
                // field.
                this.item = item
                setPointTextView(item)
            }
            else -> {
            }
        }
    }

    private fun setImageView(positionItem: MeasurePoint.PositionItem) {
        when (positionItem) {
            MeasurePoint.PositionItem.FRONT -> imageView.setImageResource(R.drawable.ic_measuresetting_lungfront)
            MeasurePoint.PositionItem.BACK -> imageView.setImageResource(R.drawable.ic_measuresetting_lungback)
            else -> {
            }
        }
    }

    /**
     * Builds the label from this.item, not from the argument, so the field must already hold the
     * new point when this is called.
     */
    private fun setPointTextView(item: MeasurePoint.Item) {
        pointTextView.text = MeasurePoint.itemToPointString(resources, this.item)
    }

    /**
     * Passing null stops tap notifications.
     */
    fun setListener(listener: BasicListener?) {
        this.listener = listener
    }

}
