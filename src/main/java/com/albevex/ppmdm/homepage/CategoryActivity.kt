/*
 * Builds a comic category screen in which a ViewPager2 fed by TabViewPagerAdapter is linked to a
 * TabLayout whose titles come from that adapter. initData reads the starting tab index from the
 * launching intent, and initView then sets up the status bar, the toolbar and the tabs. Both the
 * first-page jump and the initial tab styling read initialTabIndex, so it must be set before
 * initView runs. Each tab gets a custom pill TextView, and a selection listener switches pills
 * between the selected and unselected styles.
 */
package com.albevex.ppmdm.homepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.ppmdm.R
import com.albevex.ppmdm.base.EngineActivity
import com.albevex.ppmdm.databinding.ActivityCategoryBinding
import com.albevex.ppmdm.homepage.adapter.TabViewPagerAdapter

/**
 * 漫画分类页面
 * 支持按分类浏览漫画
 */
class CategoryActivity : EngineActivity<ActivityCategoryBinding>(R.layout.activity_category) {

    /**
     * Assigned in initTabLayoutAndViewPager; the tab title callback and the index range check read
     * it afterwards.
     */
    private lateinit var tabViewPagerAdapter: TabViewPagerAdapter
    private var initialTabIndex: Int = 0

    companion object {
        /**
         * Intent key shared by start, which writes it, and initData, which reads it.
         */
        const val EXTRA_TAB_INDEX = "tab_index"

        @JvmStatic
        fun start(context: Context, tabIndex: Int = 0) {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // 从Intent中获取要显示的标签索引，默认为0
        initialTabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0)
    }

    override fun initView() {
        setupStatusBar()
        setupToolbar()
        initTabLayoutAndViewPager()
    }

    /**
     * 设置沉浸式状态栏
     */
    private fun setupStatusBar() {
        // 设置状态栏为透明
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))

        // 设置状态栏文字为深色
        darkMode(true)
    }

    /**
     * 设置顶部标题栏
     */
    private fun setupToolbar() {
        // 设置标题
        binding.tvTitle.text = "漫画分类"

        // 返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * 初始化TabLayout和ViewPager2
     */
    private fun initTabLayoutAndViewPager() {
        // 初始化适配器
        tabViewPagerAdapter = TabViewPagerAdapter(this)
        binding.vpContent.adapter = tabViewPagerAdapter

        // 将TabLayout与ViewPager2关联
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.text = tabViewPagerAdapter.getTabTitle(position)
        }.attach()

        // 设置初始显示的标签
        if (initialTabIndex >= 0 && initialTabIndex < tabViewPagerAdapter.itemCount) {
            binding.vpContent.setCurrentItem(initialTabIndex, false)
        }

        // 自定义Tab样式
        setupCustomTabs()
    }

    /**
     * 自定义Tab样式
     */
    private fun setupCustomTabs() {
        val tabLayout = binding.tabLayout
        val inflater = LayoutInflater.from(this)

        // Each default tab is replaced by a view_tab_pill TextView carrying the same title. It is
        // inflated without attaching, because the TabLayout adds it itself once it is set as the
        // customView.
        for (i in 0..<tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val title = tab.text?.toString().orEmpty()

            val tabView = inflater.inflate(R.layout.view_tab_pill, tabLayout, false) as TextView
            tabView.text = title
            // The selection listener only reacts to later changes, so the starting style has to be
            // set here.
            applyTabStyle(tabView, i == initialTabIndex) // 只有初始选中的标签使用selected样式
            tab.customView = tabView
        }

        // Tab选择监听，更新样式
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.let { applyTabStyle(it, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.let { applyTabStyle(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * 应用Tab样式
     */
    private fun applyTabStyle(textView: TextView, selected: Boolean) {
        // A selected pill gets white text on the selected background. An unselected one gets gray
        // #6B7280 text on the unselected background.
        if (selected) {
            textView.setBackgroundResource(R.drawable.bg_tab_selected_rounded)
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setBackgroundResource(R.drawable.bg_tab_unselected_rounded)
            textView.setTextColor(Color.parseColor("#6B7280"))
        }
    }
}
