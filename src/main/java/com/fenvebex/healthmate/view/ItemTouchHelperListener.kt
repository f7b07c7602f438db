package com.fenvebex.healthmate.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Callback for a swiped RecyclerView item.
 */
interface ItemTouchHelperListener {
    /**
     * 왼쪽, 오른쪽으로 스와이프된 아이템에 적용할 동작 작성
     * param ViewHolder 스와이프된 아이템의 ViewHolder
     */
    fun onItemSwipe(viewHolder: RecyclerView.ViewHolder)
}
