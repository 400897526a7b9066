/*
 * Shows the user's favorited books as a two-column grid, read from the fav_books SharedPreferences
 * file, or an empty-state view whose button jumps back to the first tab. setupViews builds the
 * RecyclerView in code and must run before loadBookshelfData, which parses the JSON favorites list
 * with Gson and picks which view to show. A reload happens in initView, on every onResume, and
 * whenever the refresh broadcast arrives between onResume and onPause. Each reload builds a new
 * adapter with a freshly read add-time map.
 */
package com.albevex.ppmdm.bookshelf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.ppmdm.R
import com.albevex.ppmdm.base.EngineFragment
import com.albevex.ppmdm.base.FixedViewPager
import com.albevex.ppmdm.databinding.FragmentClassBinding
import com.albevex.ppmdm.homepage.ComicDetailActivity
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.splash.MainActivity

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /**
     * These lateinit views are assigned in setupViews; loading before that would throw
     * UninitializedPropertyAccessException when the show methods touch them.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var bookshelfAdapter: BookshelfAdapter
    private lateinit var emptyView: View // 空状态视图

    // 创建 BroadcastReceiver 来接收书架刷新的广播
    private val bookshelfRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // This action string must match the IntentFilter built in onResume.
            if (intent?.action == "com.albevex.ppmdm.BOOKSHELF_REFRESH") {
                loadBookshelfData()
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // setupViews comes first because loadBookshelfData needs recyclerView and emptyView.
        setupViews()
        loadBookshelfData()
    }

    /**
     * 设置视图
     */
    private fun setupViews() {
        // 创建 RecyclerView
        recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        // 加载空状态布局
        emptyView = layoutInflater.inflate(R.layout.layout_empty_bookshelf, null)

        // 设置空状态按钮点击事件
        val btnGoHome = emptyView.findViewById<LinearLayout>(R.id.btn_go_home)
        btnGoHome.setOnClickListener {
            switchToHomePage()
        }

        // 将 RecyclerView 添加到根布局
        val rootLayout = binding.root as LinearLayout
        // The grid goes after the binding layout's existing children, and the empty view is added
        // after it later.
        rootLayout.addView(recyclerView)
    }

    /**
     * 加载书架数据
     */
    private fun loadBookshelfData() {
        // 从本地存储获取收藏数据
        val sharedPreferences = requireContext().getSharedPreferences("fav_books", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPreferences.getString("fav_list", null)
        val type = object : TypeToken<MutableList<BookItemBean>>() {}.type

        // With no fav_list key, the list is empty and the empty state is shown.
        val favList: MutableList<BookItemBean> = if (json != null) {
            gson.fromJson(json, type)
        } else {
            mutableListOf()
        }

        if (favList.isEmpty()) {
            // 显示空状态视图
            showEmptyView()
        } else {
            // 显示书架列表
            showBookshelfList(favList)
        }
    }

    /**
     * 显示空状态视图
     */
    private fun showEmptyView() {
        recyclerView.visibility = View.GONE

        // 将空状态视图添加到根布局
        val rootLayout = binding.root as LinearLayout
        emptyView.visibility = View.VISIBLE

        // 如果空视图还没有被添加到布局中，添加它
        if (emptyView.parent == null) {
            rootLayout.addView(emptyView)
        }
    }

    /**
     * 显示书架列表
     */
    private fun showBookshelfList(books: List<BookItemBean>) {
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        // 获取添加时间映射
        val addTimeMap = getAddTimeMap()

        // 初始化适配器
        bookshelfAdapter = BookshelfAdapter(books, { book ->
            ComicDetailActivity.start(requireContext(), book)
        }, addTimeMap)

        recyclerView.adapter = bookshelfAdapter
    }

    /**
     * 获取书籍添加时间映射
     */
    private fun getAddTimeMap(): Map<String, Long> {
        val sharedPreferences = requireContext().getSharedPreferences("fav_books", Context.MODE_PRIVATE)
        val gson = Gson()
        // The add-time map sits under its own key in the same file and is keyed by book id, which
        // is what BookshelfAdapter looks up.
        val json = sharedPreferences.getString("add_time_map", null)
        val type = object : TypeToken<Map<String, Long>>() {}.type

        return if (json != null) {
            gson.fromJson(json, type)
        } else {
            emptyMap()
        }
    }

    /**
     * 切换到首页
     */
    private fun switchToHomePage() {
        // MainActivity's private pager and tab fields are reached by reflection; a renamed field
        // or a different host activity ends in the catch, and the button then does nothing.
        try {
            val activity = requireActivity() as MainActivity
            // 通过反射访问mainActivity中的mVp2字段
            val mainActivityClass = MainActivity::class.java
            val mVp2Field = mainActivityClass.getDeclaredField("mVp2")
            mVp2Field.isAccessible = true
            val mVp2 = mVp2Field.get(activity) as FixedViewPager

            // 通过反射访问mainActivity中的mCtLayout字段
            val mCtLayoutField = mainActivityClass.getDeclaredField("mCtLayout")
            mCtLayoutField.isAccessible = true
            val mCtLayout = mCtLayoutField.get(activity) as CommonTabLayout

            // 切换到第一个页面（首页）
            mVp2.currentItem = 0
            mCtLayout.currentTab = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新书架数据
     */
    fun refreshBookshelf() {
        loadBookshelfData()
    }

    override fun onResume() {
        super.onResume()
        // 注册广播接收器
        val filter = IntentFilter("com.albevex.ppmdm.BOOKSHELF_REFRESH")
        // The receiver is live only while resumed, so broadcasts sent while paused are missed; the
        // reload below covers them.
        requireContext().registerReceiver(bookshelfRefreshReceiver, filter)

        // 每次页面可见时都刷新数据
        loadBookshelfData()
    }

    override fun onPause() {
        super.onPause()
        // 取消注册广播接收器
        try {
            // The catch absorbs the IllegalArgumentException thrown if the receiver is not
            // currently registered.
            requireContext().unregisterReceiver(bookshelfRefreshReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
