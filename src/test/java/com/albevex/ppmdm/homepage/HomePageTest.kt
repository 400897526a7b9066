/*
 * Robolectric tests of the home page against the test server from ServerTest: each test starts the
 * main screen or a bare activity, runs the main looper until the loaded data shows, then compares
 * what the views and fragment lists hold with the server's catalogue. The first test follows the
 * data into every section and on into the detail screen. The second test stops the server first
 * and checks that the page stays empty. The third test exercises ImageLoadUtil directly.
 */
package com.albevex.ppmdm.homepage

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.albevex.ppmdm.R
import com.albevex.ppmdm.ServerTest
import com.albevex.ppmdm.children
import com.albevex.ppmdm.home
import com.albevex.ppmdm.homepage.bean.BookItemBean
import com.albevex.ppmdm.idle
import com.albevex.ppmdm.start
import com.albevex.ppmdm.startMain
import com.albevex.ppmdm.startedIntent
import com.albevex.ppmdm.stub.homeLoaded
import com.albevex.ppmdm.stub.idleUntil
import com.albevex.ppmdm.stub.texts
import com.albevex.ppmdm.utils.ImageLoadUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageTest : ServerTest() {

    @Test
    fun showsTheServersSeries() {
        val home = startMain().home
        // Waits until all four home lists are non-empty and every book has a name; idleUntil fails
        // the test after 20 s.
        idleUntil { homeLoaded(home) }
        val binding = home.binding

        assertEquals(names().take(3), home.bannerBooks.map { it.name })
        val bannerTitle = binding.vpBanner.findViewById<TextView>(R.id.tv_banner_title)
        assertEquals(names()[0], bannerTitle.text.toString())
        // The first indicator is fully opaque and the other two are at half alpha, which marks the
        // first banner page as current.
        assertEquals(listOf(1f, .5f, .5f), listOf(binding.indicator1, binding.indicator2, binding.indicator3).map { it.alpha })

        val recommended = texts(binding.rvRemBookList)
        assertEquals(4, recommended.toSet().size)
        assertTrue(names().containsAll(recommended))
        binding.root.findViewById<TextView>(R.id.tv_refresh_recommend).performClick()
        // Refreshing replaces the displayed books, so the check below waits again until they all
        // have names.
        idleUntil { home.displayedBooks.all { it.name.isNotEmpty() } }
        assertEquals(4, texts(binding.rvRemBookList).toSet().size)
        assertTrue(names().containsAll(texts(binding.rvRemBookList)))

        // Sorts by the created value as a string, latest first, which is the order the new-release
        // list is expected to have.
        val newest = server.catalogue.sortedByDescending { it["created"].asString }
        assertEquals(newest.map { it["name"].asString }, home.newReleaseBooks.map { it.name })
        // The first new-release row shows the book count of the newest series.
        assertEquals("更新至第${newest[0]["booksCount"].asInt}话",
            binding.rvNewRelease.getChildAt(0).findViewById<TextView>(R.id.tv_update_status).text.toString())

        val hot = children(binding.rvHotRanking)
        // Ranks run from 1 to the number of names, so the hot list shows every series exactly
        // once.
        assertEquals((1..names().size).map { "$it" }, hot.map { it.findViewById<TextView>(R.id.tv_ranking).text.toString() })
        assertEquals(names(compareByDescending { it["booksCount"].asInt }),
            hot.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })

        (bannerTitle.parent as ViewGroup).performClick()
        // The banner click should have started an activity; its intent carries the clicked book.
        val intent = startedIntent()
        assertEquals(ComicDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(names()[0], (intent.getSerializableExtra("book") as BookItemBean).name)
        // Starts the detail screen with that intent, so the author line below must come from the
        // data the banner passed on.
        val detail = start(ComicDetailActivity::class.java, intent)
        val authors = server.catalogue[0]["booksMetadata"].asJsonObject["authors"].asJsonArray
        assertEquals("作者：${authors[0].asJsonObject["name"].asString}", detail.findViewById<TextView>(R.id.tv_author).text.toString())
    }

    @Test
    fun opensWithEmptyListsWhenTheServerIsDown() {
        // The server is stopped before the app starts, so every request the home page makes fails.
        server.stop()
        val home = startMain().home
        // There is no condition to wait for, so the looper is run for a fixed 20 rounds with 50 ms
        // pauses, about a second or more.
        repeat(20) {
            idle()
            Thread.sleep(50)
        }
        val lists = listOf(home.bannerBooks, home.allRecommendBooks, home.newReleaseBooks, home.hotRankingBooks)
        assertTrue(lists.all { it.isEmpty() })
        assertEquals(0, home.binding.rvHotRanking.childCount)
    }

    @Test
    fun imageLoadUtilSendsTheKeyAndFallsBackToTheAppIcon() {
        // A bare Activity is used, so only ImageLoadUtil is exercised here and not the home page.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cover = ImageView(activity)
        val missing = ImageView(activity)
        activity.addContentView(cover, ViewGroup.LayoutParams(40, 40))
        activity.addContentView(missing, ViewGroup.LayoutParams(40, 40))

        ImageLoadUtil.showImgWithDefault(cover, thumbnailUrl("1"))
        idleUntil { cover.drawable != null }
        // The first recorded request is the thumbnail load and must carry the X-API-Key header.
        assertEquals("YOUR_API_KEY", server.server.takeRequest().getHeader("X-API-Key"))
        // The cover must come from the downloaded image, not from the app-icon resource.
        assertNotEquals(R.mipmap.ic_app, shadowOf(cover.drawable).createdFromResId)

        ImageLoadUtil.showImgWithDefault(missing, thumbnailUrl("99"))
        // The wait ends only once the view shows ic_app, so a load that never falls back to the
        // icon times out and fails.
        idleUntil { missing.drawable != null && shadowOf(missing.drawable).createdFromResId == R.mipmap.ic_app }
    }
}
