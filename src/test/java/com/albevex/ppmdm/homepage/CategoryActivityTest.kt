/*
 * Tests CategoryActivity against the test server. It checks opening on a given tab, and the pills'
 * background and text colour for the selected and the other tabs. Each grid's order is compared
 * with the server's catalogue sorted the same way. It also checks that an out-of-range index falls
 * back to the first tab, and covers the home buttons' tab indexes and the back button.
 */
package com.albevex.ppmdm.homepage

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.ServerTest
import com.albevex.ppmdm.children
import com.albevex.ppmdm.home
import com.albevex.ppmdm.idle
import com.albevex.ppmdm.start
import com.albevex.ppmdm.startMain
import com.albevex.ppmdm.startedIntent
import com.albevex.ppmdm.stub.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest : ServerTest() {

    private fun open(tabIndex: Int): CategoryActivity {
        // start runs on a bare activity only to produce the Intent, which then builds the real
        // CategoryActivity.
        CategoryActivity.start(Robolectric.buildActivity(Activity::class.java).get(), tabIndex)
        return start(CategoryActivity::class.java, startedIntent())
    }

    /** The titles that the showing tab's grid lists, once they have arrived. */
    private fun titles(activity: CategoryActivity): List<String> {
        // The showing page's fragment is found by the tag f followed by the pager's current index.
        val tag = "f${activity.binding.vpContent.currentItem}"
        lateinit var grid: RecyclerView
        idleUntil {
            // The lookup sits inside the block so it is redone on each pass until the grid has
            // cells.
            grid = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView() as RecyclerView
            grid.childCount > 0
        }
        return children(grid).map { it.findViewById<TextView>(R.id.tv_book_title).text.toString() }
    }

    private fun assertSelected(activity: CategoryActivity, selected: Int) {
        val tabs = activity.binding.tabLayout
        for (i in 0 until tabs.tabCount) {
            val pill = tabs.getTabAt(i)!!.customView as TextView
            // Only the selected pill gets the selected background and white text; every other one
            // gets the unselected background and the other colour.
            val style = if (i == selected) R.drawable.bg_tab_selected_rounded else R.drawable.bg_tab_unselected_rounded
            assertEquals(style, shadowOf(pill.background).createdFromResId)
            assertEquals(if (i == selected) Color.WHITE else Color.parseColor("#6B7280"), pill.currentTextColor)
        }
    }

    @Test
    fun opensOnTheGivenTabAndTabsShowTheirOrder() {
        val activity = open(1)
        assertEquals(1, activity.binding.vpContent.currentItem)
        assertSelected(activity, 1)
        val newest = titles(activity)
        // Only as many names as the grid shows are compared, so the grid's order must match the
        // start of the sorted catalogue.
        assertEquals(names(compareByDescending { it["created"].asString }).take(newest.size), newest)

        activity.binding.tabLayout.getTabAt(2)!!.view.performClick()
        idle()
        assertSelected(activity, 2)
        val hot = titles(activity)
        assertEquals(names(compareByDescending { it["booksCount"].asInt }).take(hot.size), hot)
    }

    @Test
    fun anIndexOutOfRangeStaysOnAll() {
        // Index 3 is out of range, and the pager stays on 0.
        assertEquals(0, open(3).binding.vpContent.currentItem)
    }

    @Test
    fun homeButtonsOpenTheirTabsAndBackCloses() {
        val binding = startMain().home.binding
        listOf(binding.btnCategoryAll, binding.btnCategoryLatest, binding.btnCategoryHot).forEachIndexed { index, button ->
            button.performClick()
            assertEquals(index, startedIntent().getIntExtra(CategoryActivity.EXTRA_TAB_INDEX, -1))
        }
        val activity = open(0)
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
