/*
 * Binds favorited books into grid cells that show a cover, a title and the day each book was
 * added, and passes taps back through a callback. The book list and an id-to-time map are fixed at
 * construction: onCreateViewHolder inflates item_bookshelf, and onBindViewHolder fills the cell
 * for one position.
 */
package com.albevex.ppmdm.bookshelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * addTimeMap is keyed by book id, with epoch milliseconds as values; with the default empty map,
 * every row's added label shows the current day.
 */
class BookshelfAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit,
    private val addTimeMap: Map<String, Long> = emptyMap() // 添加时间映射
) : RecyclerView.Adapter<BookshelfAdapter.BookshelfViewHolder>() {

    class BookshelfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        /**
         * This view shows the added-time line; the title goes to tvTitle.
         */
        val tvStatus: TextView = itemView.findViewById(R.id.tv_description) // 使用existing TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookshelfViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bookshelf, parent, false)
        return BookshelfViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookshelfViewHolder, position: Int) {
        // The title uses name and falls back to title only when name is an empty string.
        val book = books[position]

        // 加载封面图片
        ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)

        // 设置标题
        holder.tvTitle.text = if (book.name.isNotEmpty()) book.name else book.title

        // 设置添加时间 - 作为第二行文本显示
        val addTime = addTimeMap[book.id] ?: System.currentTimeMillis()
        // A book missing from addTimeMap gets the current time, so it reads as added today instead
        // of showing no date.
        holder.tvStatus.text = "加入时间: ${formatAddTime(addTime)}"

        // 点击事件
        holder.itemView.setOnClickListener {
            // The lambda captures this row's book, so a recycled holder that is bound again
            // reports its new book.
            onItemClick(book)
        }
    }

    override fun getItemCount(): Int = books.size

    /**
     * 格式化添加时间
     */
    private fun formatAddTime(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        // The pattern keeps only the calendar day in the device's default time zone and locale, so
        // books added on the same day get identical labels.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

}
