/*
 * Fills ItemNewReleaseBinding rows from a list of BookItemBean with a title, update status,
 * description and cover, and forwards taps to onItemClick. updateData swaps the whole list and
 * rebinds everything, while updateItemCover changes one bean's cover and redraws only its row.
 */
package com.albevex.ppmdm.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.albevex.ppmdm.databinding.ItemNewReleaseBinding
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.ImageLoadUtil

/**
 * 新番上新Adapter
 * 用于展示新番上新列表，包含标题、更新状态、封面和点击事件
 */
class NewReleaseAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<NewReleaseAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemNewReleaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNewReleaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = books[position]
        val binding = holder.binding

        // 设置标题
        binding.tvTitle.text = book.name.ifEmpty { "未知作品" }
        
        // 设置更新状态
        binding.tvUpdateStatus.text = "更新至第${book.viewCount}话"
        
        // 设置简介
        binding.tvDescription.text = book.description.ifEmpty { "精彩内容等你来看" }

        // 加载封面图片
        ImageLoadUtil.showImgWithDefault(binding.ivCover, book.coverUrl)

        // 设置点击事件
        binding.root.setOnClickListener { onItemClick(book) }
    }

    override fun getItemCount(): Int = books.size

    fun updateData(newBooks: List<BookItemBean>) {
        books = newBooks
        notifyDataSetChanged()
    }
    
    /**
     * 强制刷新适配器数据
     */
    fun forceRefresh() {
        // Rebinds every row from the same list, so edits made to the beans in place become
        // visible.
        notifyDataSetChanged()
    }
    
    /**
     * 更新指定位置的封面
     */
    fun updateItemCover(position: Int, coverUrl: String) {
        // Positions outside 0 until books.size are dropped silently. With three books, position 3
        // changes nothing.
        if (position >= 0 && position < books.size) {
            books[position].coverUrl = coverUrl
            notifyItemChanged(position)
        }
    }
}
