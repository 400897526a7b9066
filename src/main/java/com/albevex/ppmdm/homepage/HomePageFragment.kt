/*
 * Builds a home screen from four parts: a banner pager with dot indicators, a two-column
 * recommended grid, a horizontal new-release row and a vertical hot-ranking list. Each part is
 * bound to one of the fragment's mutable lists. initData starts background loads through top-level
 * functions that receive this fragment, and initView creates the adapters and click handlers. The
 * recommended grid shows at most four books picked from allRecommendBooks. The banner advances
 * every three seconds until the view is destroyed.
 */
package com.albevex.ppmdm.homepage

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.ppmdm.R
import com.albevex.ppmdm.base.EngineFragment
import com.albevex.ppmdm.databinding.FragmentHomepageBinding
import com.albevex.ppmdm.homepage.adapter.HotRankingAdapter
import com.albevex.ppmdm.homepage.adapter.NewReleaseAdapter
import com.albevex.ppmdm.homepage.bean.BookItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    /**
     * Backs bannerAdapter; its size sets how many indicator dots show and wraps pager positions in
     * onPageSelected.
     */
    val bannerBooks = mutableListOf<BookItemBean>()
    private val recommendBooks = mutableListOf<BookItemBean>()

    // 所有获取到的推荐书籍
    val allRecommendBooks = mutableListOf<BookItemBean>()

    // 当前显示的书籍列表
    val displayedBooks = mutableListOf<BookItemBean>()

    // 新上线和最热排行数据
    val newReleaseBooks = mutableListOf<BookItemBean>()
    val hotRankingBooks = mutableListOf<BookItemBean>()

    // 当前banner索引
    private var currentBannerIndex = 0

    // 自动轮播任务
    private var bannerJob: Job? = null
    
    /**
     * Assigned in initBanner, which runs from initData; getSeriesThumbnail needs it assigned or
     * the lateinit access throws.
     */
    lateinit var bannerAdapter: BannerViewPagerAdapter
    /**
     * Assigned in initView; selectRandomBooks and getRecommendSeriesThumbnail throw
     * UninitializedPropertyAccessException if they run before initView.
     */
    lateinit var recommendBookAdapter : RecommendBookAdapter
    
    // 新上线和最热排行的adapter
    lateinit var newReleaseAdapter: NewReleaseAdapter
    lateinit var hotRankingAdapter: HotRankingAdapter

    /**
     * Starts four independent coroutines and waits for none of them, so the banner, recommended,
     * new-release and hot-ranking loads can finish in any order.
     */
    override fun initData() {
        initBanner()
        getRecommendData()

        loadNewReleaseFromRecommend()
        loadHotRankingFromRecommend()
    }

    override fun initView() {
        // 初始化推荐书籍RecyclerView
        recommendBookAdapter = RecommendBookAdapter(displayedBooks) { book ->
            android.util.Log.d("HomePageFragment", "点击了推荐书籍: ${book.name}")
            // 启动漫画详情页
            ComicDetailActivity.start(requireContext(), book)
        }

        binding.rvRemBookList.apply {
            // Two columns, so the four displayed recommended books fill two rows.
            layoutManager = GridLayoutManager(context, 2)
            adapter = recommendBookAdapter
            addItemDecoration(RecommendItemDecoration(this))
        }

        // 设置刷新推荐按钮点击事件
        binding.root.findViewById<android.widget.TextView>(R.id.tv_refresh_recommend)
            ?.setOnClickListener {
                refreshRecommendBooks()
            }
        
        // 初始化新上线书籍RecyclerView
        newReleaseAdapter = NewReleaseAdapter(newReleaseBooks) { book ->
            android.util.Log.d("HomePageFragment", "点击了新上线书籍: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }
        
        binding.rvNewRelease.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = newReleaseAdapter
        }
        
        // 初始化最热排行RecyclerView
        hotRankingAdapter = HotRankingAdapter(hotRankingBooks) { book ->
            android.util.Log.d("HomePageFragment", "点击了热门书籍: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }
        
        binding.rvHotRanking.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = hotRankingAdapter
        }

        // 设置分类按钮点击事件
        binding.btnCategoryAll.setOnClickListener {
            // 点击了全部分类
            android.util.Log.d("HomePageFragment", "点击了全部分类")
            // The three category buttons pass 0, 1 and 2 to CategoryActivity.start for all, latest
            // and hot.
            CategoryActivity.start(requireContext(), 0)
        }
        
        binding.btnCategoryLatest.setOnClickListener {
            // 点击了最新分类
            android.util.Log.d("HomePageFragment", "点击了最新分类")
            CategoryActivity.start(requireContext(), 1)
        }
        
        binding.btnCategoryHot.setOnClickListener {
            // 点击了热门分类
            android.util.Log.d("HomePageFragment", "点击了热门分类")
            CategoryActivity.start(requireContext(), 2)
        }
        
        // 设置更多按钮点击事件
        binding.tvMoreNew.setOnClickListener {
            android.util.Log.d("HomePageFragment", "点击了新上线更多")
        }
        
        binding.tvMoreHot.setOnClickListener {
            android.util.Log.d("HomePageFragment", "点击了看最热更多")
        }
    }

    // 获取推荐数据
    private fun getRecommendData() {
        // The load runs on Dispatchers.IO inside a coroutine started on Main.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchRecommendData(this@HomePageFragment)
            }
        }
    }

    // 加载新上线数据
    private fun loadNewReleaseFromRecommend() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchNewReleaseFromRecommend(this@HomePageFragment)
            }
        }
    }

    // 加载最热排行数据
    private fun loadHotRankingFromRecommend() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchHotRankingFromRecommend(this@HomePageFragment)
            }
        }
    }

    /**
     * Picks a random count from 10K to 99.9K, dropping a zero decimal: thousands 42 with decimal 0
     * gives "42K", with decimal 7 gives "42.7K".
     */
    internal fun generateViewCount(): String {
        val thousands = (10..99).random()
        val decimal = (0..9).random()
        return if (decimal == 0) {
            "${thousands}K"
        } else {
            "${thousands}.${decimal}K"
        }
    }

    /**
     * Same format as generateViewCount but from 1K to 9.9K, for example "3K" or "3.5K".
     */
    internal fun generateLikeCount(): String {
        val thousands = (1..9).random()
        val decimal = (0..9).random()
        return if (decimal == 0) {
            "${thousands}K"
        } else {
            "${thousands}.${decimal}K"
        }
    }

    // 从allRecommendBooks中随机选择4条数据
    internal fun selectRandomBooks() {
        // With four or fewer books all are shown in stored order. Otherwise shuffled() returns a
        // new list, so allRecommendBooks keeps its order and four random books are taken.
        if (allRecommendBooks.size <= 4) {
            displayedBooks.clear()
            displayedBooks.addAll(allRecommendBooks)
        } else {
            displayedBooks.clear()
            displayedBooks.addAll(allRecommendBooks.shuffled().take(4))
        }

        // 更新适配器数据
        recommendBookAdapter.updateData(displayedBooks)

        // 设置缩略图URL并异步获取详情
        displayedBooks.forEach { book ->
            getRecommendSeriesThumbnail(book.id)
            getRecommendSeriesDetail(book.id)
        }
    }

    private fun refreshRecommendBooks() {
        // With no fetched books the refresh button does nothing and the current grid stays as it
        // is.
        if (allRecommendBooks.isNotEmpty()) {
            selectRandomBooks()
        }
    }

    // 异步获取新上线书籍详情
    internal fun getNewReleaseSeriesDetail(seriesId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadNewReleaseSeriesDetail(seriesId, this@HomePageFragment)
        }
    }
    
    // 异步获取热门书籍详情
    internal fun getHotRankingSeriesDetail(seriesId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadHotRankingSeriesDetail(seriesId, this@HomePageFragment)
        }
    }
    
    // 设置推荐书籍封面URL
    private fun getRecommendSeriesThumbnail(seriesId: String) {
        val thumbnailUrl = thumbnailUrl(seriesId)
        android.util.Log.d("HomePageFragment", "设置推荐封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新列表中对应项的封面URL，使用seriesId作为标识
        displayedBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                android.util.Log.d("HomePageFragment", "已更新推荐书籍 ${book.name} 的封面URL: $thumbnailUrl")
                // Runs once for each matching book, so duplicate ids give several full refreshes.
                recommendBookAdapter.notifyDataSetChanged()
            }
        }
    }
    
    // 异步获取推荐书籍详情
    private fun getRecommendSeriesDetail(seriesId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadRecommendSeriesDetail(seriesId, this@HomePageFragment)
        }
    }

    private fun initBanner() {

        bannerAdapter = BannerViewPagerAdapter(bannerBooks) { book ->
            android.util.Log.d("HomePageFragment", "点击了轮播图: ${book.name}")
            // 启动漫画详情页
            ComicDetailActivity.start(requireContext(), book)
        }

        // The adapter must be attached before the callback and data load so page changes can be
        // reported.
        binding.vpBanner.adapter = bannerAdapter

        // 设置ViewPager2滑动监听器，更新指示器
        binding.vpBanner.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 计算实际的banner索引
                if (bannerBooks.isNotEmpty()) {
                    // Wraps the pager position onto the book list: with 3 books, position 7 gives
                    // index 1. The isNotEmpty guard keeps an empty list from dividing by zero.
                    currentBannerIndex = position % bannerBooks.size
                    updateIndicator(currentBannerIndex)
                }
            }
        })

        // Fetching starts only after the adapter and page callback are set up.
        getBannerData()
    }
    
    private fun getBannerData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchBannerData(this@HomePageFragment)
            }
        }
    }


    // 设置封面URL
    internal fun getSeriesThumbnail(seriesId: String) {
        val thumbnailUrl = thumbnailUrl(seriesId)
        android.util.Log.d("HomePageFragment", "设置封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新列表中对应项的封面URL，使用seriesId作为标识
        bannerBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                android.util.Log.d("HomePageFragment", "已更新书籍 ${book.name} 的封面URL: $thumbnailUrl")
                bannerAdapter.notifyDataSetChanged()
            }
        }
    }

    // 异步获取书籍详情，使用seriesId匹配
    internal fun getSeriesDetail(seriesId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadSeriesDetail(seriesId, this@HomePageFragment)
        }
    }

    /**
     * Only three dot views exist. Books past the third get no dot, and with 2 books the third dot
     * is hidden. An index above 2 leaves every visible dot dimmed.
     */
    internal fun updateIndicator(index: Int) {
        // 更新指示器状态
        val indicators = listOf(binding.indicator1, binding.indicator2, binding.indicator3)
        indicators.forEachIndexed { i, indicator ->
            if (i < bannerBooks.size) {
                indicator.visibility = View.VISIBLE
                if (i == index) {
                    // The selected dot is fully opaque with its own background, and the rest show
                    // at half alpha.
                    indicator.setBackgroundResource(R.drawable.circle_7d_r7)
                    indicator.alpha = 1.0f
                } else {
                    indicator.setBackgroundResource(R.drawable.circle_white_r7)
                    indicator.alpha = 0.5f
                }
            } else {
                indicator.visibility = View.GONE
            }
        }
    }

    // 启动自动轮播
    internal fun startBannerAutoScroll() {
        // Cancelling the previous job first means repeated calls leave only one scrolling loop
        // running.
        bannerJob?.cancel() // 取消之前的任务

        bannerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                // The first advance happens three seconds after start, not immediately.
                delay(3000) // 每3秒切换一次
                if (bannerBooks.isNotEmpty()) {
                    // 平滑滚动到下一页
                    val nextItem = binding.vpBanner.currentItem + 1
                    binding.vpBanner.setCurrentItem(nextItem, true)
                }
            }
        }
    }

    // 停止自动轮播
    private fun stopBannerAutoScroll() {
        // Clearing the reference means a later startBannerAutoScroll has no old job to cancel.
        bannerJob?.cancel()
        bannerJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loop so it no longer calls binding.vpBanner once the view is gone.
        stopBannerAutoScroll()
    }
}
