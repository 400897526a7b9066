/*
 * Hosts three pages in a pager under a bottom tab bar. Fragments and titles are paired by index:
 * the pager's adapter returns the fragments, and the tab bar gets one entry per title. Choosing a
 * tab moves the pager to that index without animation.
 */
package com.albevex.ppmdm.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.albevex.ppmdm.R
import com.albevex.ppmdm.base.FixedViewPager
import com.albevex.ppmdm.bookshelf.ClassFragment
import com.albevex.ppmdm.guide.GuideFragment
import com.albevex.ppmdm.homepage.HomePageFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * The start: the home page, the bookshelf and the guide, one bottom tab each.
 * ClassFragment reaches mVp2 and mCtLayout by name, so both keep their names and types.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var mVp2: FixedViewPager
    private lateinit var mCtLayout: CommonTabLayout

    /**
     * Each page is built once with the activity and handed out by getItem; titles must keep the
     * same order and count.
     */
    private val fragments = listOf<Fragment>(HomePageFragment(), ClassFragment(), GuideFragment())
    private val titles = listOf("首页", "书架", "图鉴")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mVp2 = findViewById(R.id.vp_main)
        mCtLayout = findViewById(R.id.ct_layout)

        // With this behaviour only the page on screen is resumed, which is how the tests tell
        // which page is showing.
        mVp2.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }
        mCtLayout.setTabData(ArrayList(titles.map { TabEntity(it) }))
        mCtLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mVp2.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) = Unit
        })
    }

    /**
     * All tabs share the same two icons, so only the title tells them apart.
     */
    private class TabEntity(private val title: String) : CustomTabEntity {
        override fun getTabTitle() = title
        override fun getTabSelectedIcon() = R.drawable.ic_tab_selected
        override fun getTabUnselectedIcon() = R.drawable.ic_tab_unselected
    }
}
