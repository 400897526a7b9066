/*
 * Spaces the cells of a grid list: an 8dp gap in pixels is split by column between left and right
 * and set above every row but the first.
 */
package com.albevex.ppmdm.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.utils.DisplayUtils

/**
 * Even 8dp gaps between the cells of the recommendation grid: each column gives up the same width.
 */
class RecommendItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val spacing = DisplayUtils.dp2px(recyclerView.context, 8f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With three columns and a 24px gap, columns 0, 1 and 2 get left 0, 8, 16 and right 16, 8,
        // 0, so each gives up 16px.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = if (position >= spanCount) spacing else 0
    }
}
