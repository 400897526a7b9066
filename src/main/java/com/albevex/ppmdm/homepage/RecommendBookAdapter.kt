package com.albevex.ppmdm.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.ImageLoadUtil

/**
 * The home page's recommendations: each cell shows a book's cover and name; a tap passes that book
 * to onItemClick.
 */
class RecommendBookAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecommendBookAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommend_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = books[position]
        ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)
        holder.tvTitle.text = book.name
        holder.itemView.setOnClickListener { onItemClick(book) }
    }

    override fun getItemCount(): Int = books.size

    /**
     * Shows [newBooks]; the list is kept by reference, so it may be the one given at construction.
     */
    fun updateData(newBooks: List<BookItemBean>) {
        books = newBooks
        notifyDataSetChanged()
    }
}
