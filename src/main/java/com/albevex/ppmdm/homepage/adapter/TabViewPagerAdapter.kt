package com.albevex.ppmdm.homepage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.albevex.ppmdm.homepage.fragment.AllFragment
import com.albevex.ppmdm.homepage.fragment.HotFragment
import com.albevex.ppmdm.homepage.fragment.NewsFragment

class TabViewPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * createFragment makes a new instance each time the pager asks for a page. Their order must
     * match tabTitles.
     */
    private val fragments = listOf(
        ::AllFragment,
        ::NewsFragment,
        ::HotFragment
    )

    private val tabTitles = listOf("全部", "最新", "热门")

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]()

    /**
     * Positions outside the three tabs throw IndexOutOfBoundsException.
     */
    fun getTabTitle(position: Int): String = tabTitles[position]
}
