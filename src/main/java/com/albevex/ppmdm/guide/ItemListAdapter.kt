/*
 * Shows a list of ItemModel records in a RecyclerView: each row is inflated from item_prop_list,
 * filled by ItemViewHolder.bind, and hands taps to the onItemClick callback. The adapter owns a
 * mutable list. updateData replaces the whole list, addItem puts a new item at the top, and
 * updateItem swaps in the entry with a matching id. Each change is followed by the matching
 * RecyclerView notify call, so rows stay in step with the list.
 */
package com.albevex.ppmdm.guide

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.albevex.ppmdm.R

/**
 * 道具列表适配器
 */
class ItemListAdapter(
    private var itemList: MutableList<ItemModel> = mutableListOf(),
    private val onItemClick: (ItemModel) -> Unit
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * The holder looks up its four views once, when it is created, so each later bind on a
     * recycled row only sets values.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivItemImage: ImageView = itemView.findViewById(R.id.iv_item_image)
        private val tvItemName: TextView = itemView.findViewById(R.id.tv_item_name)
        private val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
        private val tvFirstAppearance: TextView = itemView.findViewById(R.id.tv_first_appearance)

        /**
         * 绑定道具数据
         */
        fun bind(item: ItemModel) {
            tvItemName.text = item.name // 显示道具名称

            // 显示简介
            tvDescription.text = item.description

            // 显示首次出现信息（作品和剧集信息）
            val firstAppearanceText = when {
                // With both fields set, for example workTitle "A" and episodeNumber "3", the text
                // is 首次出现于《A》第3话. An episode number with no title gives an empty string, because
                // the title is checked first.
                item.workTitle.isNotEmpty() && item.episodeNumber.isNotEmpty() ->
                    "首次出现于《${item.workTitle}》第${item.episodeNumber}话"
                item.workTitle.isNotEmpty() ->
                    "首次出现于《${item.workTitle}》"
                else -> ""
            }
            // The text is set even when empty, so a recycled row never keeps the previous item's
            // first-appearance text.
            tvFirstAppearance.text = firstAppearanceText

            // 加载图片或显示占位符
            if (item.imagePath.isNotEmpty()) {
                // 使用Glide加载图片
                Glide.with(itemView.context)
                    .load(item.imagePath)
                    .centerCrop()
                    .placeholder(R.drawable.ic_camera) // 使用相机图标作为加载占位符
                    .error(R.drawable.ic_camera) // 加载失败时也使用相机图标
                    .into(ivItemImage)
                // Opacity is reset to full because the same ImageView may have been dimmed to 0.6
                // when it last showed an item without an image.
                ivItemImage.alpha = 1.0f
            } else {
                // 使用相机图标作为占位符
                Glide.with(itemView.context).clear(ivItemImage) // 取消回收前的图片请求
                ivItemImage.setImageResource(R.drawable.ic_camera)
                ivItemImage.alpha = 0.6f // 降低透明度，使其更像占位符
            }
        }
    }

    /**
     * 更新数据
     */
    fun updateData(newList: List<ItemModel>) {
        android.util.Log.d("ItemListAdapter", "updateData() called with ${newList.size} items")
        // The entries of newList are copied into the adapter's own list, so later changes to
        // newList itself do not reach the adapter.
        itemList.clear()
        itemList.addAll(newList)
        android.util.Log.d("ItemListAdapter", "Adapter itemList size after update: ${itemList.size}")
        notifyDataSetChanged()
        android.util.Log.d("ItemListAdapter", "notifyDataSetChanged() called")
    }

    /**
     * 添加新道具
     */
    fun addItem(item: ItemModel) {
        // New items appear at the top, so the insert is reported at position 0 and only that row
        // is animated in.
        itemList.add(0, item)
        notifyItemInserted(0)
    }

    /**
     * 更新道具
     */
    fun updateItem(updatedItem: ItemModel) {
        // Items are matched by id. If no item has that id, nothing changes. If several share it,
        // only the first is replaced.
        val index = itemList.indexOfFirst { it.id == updatedItem.id }
        if (index != -1) {
            itemList[index] = updatedItem
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_prop_list, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The click listener captures the item bound here and is replaced each time the holder is
        // rebound.
        val item = itemList[position]
        holder.bind(item)

        // 设置点击监听器
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = itemList.size
}
