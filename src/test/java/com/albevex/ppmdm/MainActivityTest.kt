/*
 * Checks that MainActivity opens on the home page, and that tapping the second and then the third
 * bottom tab leaves the bookshelf and then the guide as the resumed page.
 */
package com.albevex.ppmdm

import com.albevex.ppmdm.bookshelf.ClassFragment
import com.albevex.ppmdm.guide.GuideFragment
import com.albevex.ppmdm.homepage.HomePageFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerTest() {

    @Test
    fun opensOnTheHomePageAndTheTabsShowTheirPages() {
        val activity = startMain()
        assertTrue(activity.shown is HomePageFragment)
        activity.tapTab(1)
        assertTrue(activity.shown is ClassFragment)
        activity.tapTab(2)
        assertTrue(activity.shown is GuideFragment)
    }
}
