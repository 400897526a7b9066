/*
 * Binds a list of BookItemBean items into item_category_book rows. Each row shows a rounded cover
 * loaded with Glide, a title, a view count and an optional like count, and passes its bean to
 * onItemClick when tapped. The list is held in a var so that updateData can swap it and rebind
 * every row, and onBindViewHolder reads that list by position.
 */
package com.albevex.ppmdm.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.albevex.ppmdm.R
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.DisplayUtils

class CategoryAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * contents.
     */
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        val tvViewCount: TextView = itemView.findViewById(R.id.tv_view_count)
        val tvLikeCount: TextView = itemView.findViewById(R.id.tv_like_count)
        val ivViewIcon: ImageView = itemView.findViewById(R.id.iv_view_icon)
        val ivLikeIcon: ImageView = itemView.findViewById(R.id.iv_like_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_book, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val book = books[position]

        // 加载封面图片 - 使用RoundedCorners处理圆角
        if (book.coverUrl.isNotEmpty()) {
            // Clearing first cancels any load still pending for this recycled view, which could
            // otherwise replace the ic_add image when it finishes.
            Glide.with(holder.itemView.context)
                .load(book.coverUrl)
                .apply(RequestOptions()
                    .transform(RoundedCorners(DisplayUtils.dp2px(holder.itemView.context, 8f).toInt()))
                    .placeholder(R.drawable.ic_add)
                    .error(R.drawable.ic_add))
                .into(holder.ivCover)
        } else {
            Glide.with(holder.itemView.context).clear(holder.ivCover)
            holder.ivCover.setImageResource(R.drawable.ic_add)
        }

        // 设置标题
        holder.tvTitle.text = book.name.ifEmpty { "加载中..." }

        // 设置浏览数据
        holder.tvViewCount.text = book.viewCount ?: "0"

        // 设置点赞数（如果有的话）
        if (book.likeCount != null) {
            // Both branches set the text and icon visibility together, because a recycled holder
            // keeps whatever state its previous item left.
            holder.tvLikeCount.visibility = View.VISIBLE
            holder.ivLikeIcon.visibility = View.VISIBLE
            holder.tvLikeCount.text = book.likeCount
        } else {
            holder.tvLikeCount.visibility = View.GONE
            holder.ivLikeIcon.visibility = View.GONE
        }

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The listener captures this position's bean, and rebinding the holder replaces it.
            onItemClick(book)
        }
    }

    override fun getItemCount(): Int = books.size

    /**
     * 更新数据
     */
    fun updateData(newBooks: List<BookItemBean>) {
        books = newBooks
        // Rebinds every visible row with no item animations, since the old and new lists are not
        // compared.
        notifyDataSetChanged()
    }
}
