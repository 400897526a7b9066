// The start command (README): MainActivity under Robolectric, against the comics-server stand-in,
// printing what the home page shows once its data has arrived.
package com.albevex.ppmdm.stub

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albevex.ppmdm.homepage.HomePageFragment
import com.albevex.ppmdm.homepage.serverUrl
import com.albevex.ppmdm.splash.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = ComicsServer().start()
        serverUrl = server.url
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        idleUntil { homeLoaded(home) }
        with(home.binding) {
            println("轮播: " + home.bannerBooks.joinToString(" | ") { it.name })
            println("为你推荐: " + texts(rvRemBookList).joinToString(" | "))
            println("新上线: " + texts(rvNewRelease).joinToString(" | "))
            println("看最热: " + texts(rvHotRanking).joinToString(" | "))
        }
        server.stop()
    }
}

/** Whether every list of the home page has arrived, names included. */
fun homeLoaded(home: HomePageFragment) =
    listOf(home.bannerBooks, home.displayedBooks, home.newReleaseBooks, home.hotRankingBooks)
        .all { books -> books.isNotEmpty() && books.all { it.name.isNotEmpty() } }

/**
 * Runs the main looper, as the app's frames would, until [condition] holds and one more frame has
 * drawn it; fails after 20 s.
 */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(20)
    }
}

/** The texts that the TextViews under [view] show, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
