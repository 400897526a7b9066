/*
 * Shows the saved items as a list with a read-only progress bar that counts them against a fixed
 * target, and opens AddItemActivity to add or edit an entry. initView wires the add button, sets
 * up the progress bar and RecyclerView, then loads data. onResume and refreshData repeat the load,
 * so each return to the screen rereads storage through the ItemDataManager singleton. loadData
 * converts ItemData into ItemModel, refills itemList and the adapter, sets currentProgress to the
 * item count, then switches between the empty state and the list.
 */
package com.albevex.ppmdm.guide

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.ppmdm.R
import com.albevex.ppmdm.base.EngineFragment
import com.albevex.ppmdm.databinding.FragmentGuideBinding

class GuideFragment : EngineFragment<FragmentGuideBinding>(R.layout.fragment_guide) {

    private lateinit var itemDataManager: ItemDataManager
    private lateinit var itemListAdapter: ItemListAdapter
    /**
     * The adapter gets this list when it is built, and loadData clears and refills it in place, so
     * the property always points at the same list object.
     */
    private val itemList = mutableListOf<ItemModel>()
    
    // 图鉴进度相关
    private var currentProgress = 0
    /**
     * Used as both the bar's max and the denominator in the text; currentProgress is not capped
     * against it, so 60 items would read "60/50".
     */
    private val maxProgress = 50
    
    companion object {
        private const val REQUEST_CODE_ADD_ITEM = 1001
        private const val REQUEST_CODE_EDIT_ITEM = 1002
    }
    
    /**
     * Order matters here: the manager and itemListAdapter are lateinit and are used by loadData,
     * so both must be set before loadData runs, or an UninitializedPropertyAccessException is
     * thrown.
     */
    override fun initView() {
        // 初始化数据管理器
        itemDataManager = ItemDataManager.getInstance(requireContext())
        
        // 设置添加按钮点击监听
        binding.btnAddItem.setOnClickListener {
            val intent = Intent(context, AddItemActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_ADD_ITEM)
        }
        
        // 初始化图鉴进度条
        initProgressSeekBar()
        
        // 初始化RecyclerView
        initRecyclerView()
        
        // 加载保存的数据
        loadData()
    }
    
    override fun initData() {
        Log.d("GuideFragment", "initData() called")
    }
    
    /**
     * Reloads on every resume, so changes saved while AddItemActivity was in front appear when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        Log.d("GuideFragment", "onResume() called")
        // 重新加载数据
        loadData()
    }
    
    private fun initRecyclerView() {
        itemListAdapter = ItemListAdapter(itemList) { item ->
            // 处理编辑按钮点击
            editItem(item)
        }
        binding.rvItemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemListAdapter
        }
    }
    
    private fun loadData() {
        Log.d("GuideFragment", "loadData() called")
        // 从统一的数据管理器加载数据
        val dataList = itemDataManager.getAllItems()
        Log.d("GuideFragment", "Loaded ${dataList.size} items from local storage")
        
        // Both branches keep itemList, the adapter and the progress in step; the empty branch
        // resets currentProgress to 0 so the count does not go stale.
        if (dataList.isEmpty()) {
            Log.d("GuideFragment", "No saved data found")
            // 清空本地列表和适配器
            itemList.clear()
            itemListAdapter.updateData(emptyList())
            currentProgress = 0
            updateProgress()
        } else {
            // reversed() flips storage order, and ItemDataManager appends new items at the end, so
            // the newest item is shown first: stored [A, B, C] displays as [C, B, A].
            Log.d("GuideFragment", "Loading saved data: ${dataList.map { it.itemName }}")
            // 将ItemData转换为ItemModel
            val newList = dataList.map {
                ItemModel(
                    id = it.id,
                    name = it.itemName,
                    description = it.description,
                    workTitle = it.workTitle,
                    episodeNumber = it.episodeNumber,
                    remarks = it.remarks,
                    imagePath = it.imagePath,
                    createTime = it.createTime
                )
            }.reversed()
            
            // 更新本地列表和适配器
            itemList.clear()
            itemList.addAll(newList)
            Log.d("GuideFragment", "Updated local itemList size: ${itemList.size}")
            itemListAdapter.updateData(newList)
            Log.d("GuideFragment", "Updated adapter with ${newList.size} items")
            
            // 更新当前进度为实际添加的道具数量
            currentProgress = itemList.size
            // For example, 7 items give progress 7 and the text "已收录 7/50 个道具".
            updateProgress()
        }
        
        // 更新UI状态
        updateUIState()
        
        Log.d("GuideFragment", "loadData() completed, itemList size: ${itemList.size}")
    }
    
    private fun updateUIState() {
        // The add button is shown only together with the empty state and is hidden whenever the
        // list has items.
        if (itemList.isEmpty()) {
            // 显示空状态
            binding.layoutEmptyState.visibility = View.VISIBLE
            binding.rvItemList.visibility = View.GONE
            binding.btnAddItem.visibility = View.VISIBLE
        } else {
            // 显示列表状态
            binding.layoutEmptyState.visibility = View.GONE
            binding.rvItemList.visibility = View.VISIBLE
            binding.btnAddItem.visibility = View.GONE
        }
    }
    
    /**
     * Sends the id and editable fields as extras under fixed keys, with the edit request code;
     * createTime is not sent.
     */
    private fun editItem(itemModel: ItemModel) {
        val intent = Intent(context, AddItemActivity::class.java)
        intent.putExtra("item_id", itemModel.id)
        intent.putExtra("item_name", itemModel.name)
        intent.putExtra("description", itemModel.description)
        intent.putExtra("work_title", itemModel.workTitle)
        intent.putExtra("episode_number", itemModel.episodeNumber)
        intent.putExtra("remarks", itemModel.remarks)
        intent.putExtra("image_path", itemModel.imagePath)
        startActivityForResult(intent, REQUEST_CODE_EDIT_ITEM)
    }
    
    private fun initProgressSeekBar() {
        val seekBar = binding.root.findViewById<SeekBar>(R.id.progress_seekbar)
        seekBar.max = maxProgress
        seekBar.progress = currentProgress
        seekBar.isEnabled = false // 进度条只作为展示，不允许用户拖动
        updateProgressText()
    }
    
    private fun updateProgressText() {
        val progressText = binding.root.findViewById<TextView>(R.id.progress_text)
        // The safe call skips a missing progress_text view without error, unlike the SeekBar
        // lookups, which are used without a null check.
        progressText?.text = "已收录 $currentProgress/$maxProgress 个道具"
    }
    
    private fun updateProgress() {
        val seekBar = binding.root.findViewById<SeekBar>(R.id.progress_seekbar)
        seekBar.progress = currentProgress
        updateProgressText()
    }
    
    // 公开方法，供外部调用来刷新数据
    fun refreshData() {
        Log.d("GuideFragment", "refreshData called")
        loadData()
    }
}
