/*
 * Shows banner books as pages with a cover image and a title, and passes the tapped book to
 * onItemClickListener. The adapter reports Int.MAX_VALUE positions and maps each one back onto the
 * real list with a modulo, so the user can keep paging past the last book. A cover with a URL goes
 * through ImageLoadUtil. An empty URL cancels earlier loads and shows the app icon.
 */
package com.albevex.ppmdm.homepage

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.utils.ImageLoadUtil
import com.bumptech.glide.Glide

/**
 * Banner轮播适配器
 * 用于展示轮播图片，支持无限循环
 */
class BannerViewPagerAdapter(
    private val bannerBooks: List<BookItemBean>,
    private val onItemClickListener: (BookItemBean) -> Unit,
) : RecyclerView.Adapter<BannerViewPagerAdapter.BannerViewHolder>() {

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: ImageView = itemView.findViewById(R.id.bannerImage)
        val bannerTitle: TextView = itemView.findViewById(R.id.tv_banner_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Position is folded onto the book list: with 3 books, position 7 gives 7 % 3 = 1, the
        // second book. This never divides by zero, because an empty list reports no items and so
        // nothing is bound.
        val book = bannerBooks[position % bannerBooks.size]
        
        // 添加调试日志
        android.util.Log.d("BannerViewPagerAdapter", "onBindViewHolder: position=$position, bookId=${book.id}, coverUrl=${book.coverUrl}, name=${book.name}")

        holder.bannerTitle.text = book.name ?: ""

        // 使用ImageLoadUtil加载图片
        if (book.coverUrl.isNotEmpty()) {
            Log.i("chen", "onBindViewHolder: " + book.coverUrl)
            ImageLoadUtil.showImgWithDefault(holder.bannerImage, book.coverUrl)
        } else {
            Log.i("chen", "onBindViewHolder: 2")
            // 如果coverUrl为空，设置为默认图片；之前的加载取消，迟到的备用下载也不再覆盖
            Glide.with(holder.itemView.context).clear(holder.bannerImage)
            holder.bannerImage.tag = null
            holder.bannerImage.setImageResource(R.mipmap.ic_app)
        }

        holder.itemView.setOnClickListener {
            onItemClickListener(book)
        }
    }

    /**
     * A non-empty list reports Int.MAX_VALUE pages, which makes the carousel look endless. An
     * empty list must report 0 so onBindViewHolder never takes a modulo by zero.
     */
    override fun getItemCount(): Int {
        // 为了支持无限循环，返回一个很大的数字
        return if (bannerBooks.isEmpty()) 0 else Int.MAX_VALUE
    }
}
