/*
 * Tests the bookshelf tab against the test server. Comics added from the banner and the hot
 * ranking through their detail pages must show up on the shelf with their titles, today's date and
 * a tap that reopens them. An empty shelf must offer a button back to the home tab.
 */
package com.albevex.ppmdm.bookshelf

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.ServerTest
import com.albevex.ppmdm.children
import com.albevex.ppmdm.home
import com.albevex.ppmdm.homepage.ComicDetailActivity
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.idle
import com.albevex.ppmdm.shown
import com.albevex.ppmdm.splash.MainActivity
import com.albevex.ppmdm.start
import com.albevex.ppmdm.startMain
import com.albevex.ppmdm.startedIntent
import com.albevex.ppmdm.stub.homeLoaded
import com.albevex.ppmdm.stub.idleUntil
import com.albevex.ppmdm.tapTab
import com.flyco.tablayout.CommonTabLayout
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BookshelfTest : ServerTest() {

    /**
     * Reads the shelf's cells from the single RecyclerView in the showing page's root.
     */
    private fun cells(activity: MainActivity): List<View> {
        val shelf = activity.shown.requireView() as ViewGroup
        return children(children(shelf).filterIsInstance<RecyclerView>().single())
    }

    /** Opens the detail page that [cell] starts and presses 加入书架 [times] times. */
    private fun addToShelf(cell: View, times: Int = 1) {
        cell.performClick()
        // Under Robolectric the click only records the Intent, so the detail activity is built
        // from it here.
        val detail = start(ComicDetailActivity::class.java, startedIntent())
        repeat(times) { detail.findViewById<View>(R.id.btn_add_shelf).performClick() }
        idle()
    }

    @Test
    fun comicsAddedFromTheirDetailPageAreOnTheShelf() {
        val activity = startMain()
        val home = activity.home
        idleUntil { homeLoaded(home) }
        activity.tapTab(1)

        // The banner book is added twice but expected once on the shelf, so a repeated add must
        // not duplicate it.
        addToShelf(home.binding.vpBanner.findViewById<View>(R.id.tv_banner_title).parent as View, times = 2)
        addToShelf(home.binding.rvHotRanking.getChildAt(0))

        val cells = cells(activity)
        // Shelf order follows the order of adding.
        assertEquals(listOf(home.bannerBooks[0].name, home.hotRankingBooks[0].name),
            cells.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals("加入时间: $today", cells[0].findViewById<TextView>(R.id.tv_description).text.toString())

        cells[1].performClick()
        // The shelf passes the whole bean under the extra book, and its id must be the ranking's
        // first book.
        assertEquals(home.hotRankingBooks[0].id, (startedIntent().getSerializableExtra("book") as BookItemBean).id)
    }

    @Test
    fun anEmptyShelfLeadsBackHome() {
        val activity = startMain()
        activity.tapTab(1)
        val goHome = activity.shown.requireView().findViewById<View>(R.id.btn_go_home)
        assertEquals(View.VISIBLE, (goHome.parent as View).visibility)
        goHome.performClick()
        // The button must move both the pager and the tab bar back to index 0.
        assertEquals(0, activity.findViewById<ViewPager>(R.id.vp_main).currentItem)
        assertEquals(0, activity.findViewById<CommonTabLayout>(R.id.ct_layout).currentTab)
    }
}
