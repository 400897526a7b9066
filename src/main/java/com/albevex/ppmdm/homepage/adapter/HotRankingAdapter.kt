/*
 * Fills ItemHotRankingBinding rows from a list of BookItemBean, showing a 1-based rank, title,
 * rating, description, counts and cover, and forwards taps to onItemClick. The rank comes from the
 * row position, so it follows list order rather than any field of the bean. updateItemCover edits
 * one bean in place and redraws just that row.
 */
package com.albevex.ppmdm.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.albevex.ppmdm.databinding.ItemHotRankingBinding
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.ImageLoadUtil

/**
 * 热门排行Adapter
 * 用于展示热门排行列表，包含排名、封面、标题、评分、简介等信息
 */
class HotRankingAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<HotRankingAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemHotRankingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHotRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = books[position]
        val binding = holder.binding

        // 设置排名
        binding.tvRanking.text = (position + 1).toString()
        
        // 设置标题
        binding.tvTitle.text = book.name.ifEmpty { "未知作品" }

        // 设置评分
        binding.tvRating.text = book.rating?.toString() ?: "9.0"
        
        // 设置简介
        binding.tvDescription.text = book.description.ifEmpty { "精彩内容等你来看" }
        
        // 设置观看数
        binding.tvViewCount.text = book.favCount.ifEmpty { "0" }
        
        // 设置点赞数
        binding.tvLikeCount.text = book.likeCount ?: "0"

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
        // Redraws all rows from the current list without replacing it, which picks up changes made
        // to the beans in place.
        notifyDataSetChanged()
    }
    
    /**
     * 更新指定位置的封面
     */
    fun updateItemCover(position: Int, coverUrl: String) {
        // An out-of-range position is ignored. The bean is changed in place, so anyone else
        // holding the same object also sees the new URL.
        if (position >= 0 && position < books.size) {
            books[position].coverUrl = coverUrl
            notifyItemChanged(position)
        }
    }
}
