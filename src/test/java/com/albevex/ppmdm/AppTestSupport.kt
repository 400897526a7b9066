/*
 * Helpers for the Robolectric tests. ServerTest starts a server before each test and points
 * serverUrl at it. The free functions build activities and run the main looper, and the
 * MainActivity extensions find the home and showing pages and tap a bottom tab.
 */
package com.albevex.ppmdm

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.albevex.ppmdm.base.EngineFragment
import com.albevex.ppmdm.homepage.HomePageFragment
import com.albevex.ppmdm.homepage.serverUrl
import com.albevex.ppmdm.splash.MainActivity
import com.albevex.ppmdm.stub.ComicsServer
import com.bumptech.glide.Glide
import com.flyco.tablayout.CommonTabLayout
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the comics-server stand-in for each test and points the app at it. */
abstract class ServerTest {
    lateinit var server: ComicsServer

    @Before
    fun startServer() {
        server = ComicsServer().start()
        // The request helper reads serverUrl at each call, so setting it before any activity
        // starts sends the app's API requests here.
        serverUrl = server.url
    }

    @After
    fun stopServer() {
        // Tearing Glide down resets its singleton, so each test starts with a fresh one.
        Glide.tearDown()
        server.stop()
    }

    fun names(sort: Comparator<com.google.gson.JsonObject>? = null) =
        server.catalogue.let { if (sort == null) it else it.sortedWith(sort) }.map { it["name"].asString }
}

/**
 * Advances the paused main looper by 50ms, running the tasks that fall due.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

val MainActivity.home get() = supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()

/** The fragment of MainActivity's pager that is showing. */
val MainActivity.shown: Fragment get() = supportFragmentManager.fragments.single { it is EngineFragment<*> && it.isResumed }

/** Taps the bottom tab [index]. */
fun MainActivity.tapTab(index: Int) {
    // The tab bar's first child holds one view per tab, so index picks the tab to click.
    val tabs = findViewById<CommonTabLayout>(R.id.ct_layout).getChildAt(0) as ViewGroup
    tabs.getChildAt(index).performClick()
    idle()
}

/** The activity that the app started last, as its Intent. */
fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun children(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }
