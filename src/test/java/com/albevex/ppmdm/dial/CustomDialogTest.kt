/*
 * Checks that a CustomDialog built from an activity and a theme alone shows, and that its context
 * carries that theme.
 */
package com.albevex.ppmdm.dial

import android.app.Activity
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {

    @Test
    fun aDialogMadeWithAThemeAloneKeepsItAndShows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = CustomDialog(activity, android.R.style.Theme_DeviceDefault_Dialog)
        dialog.show()
        assertTrue(dialog.isShowing)
        // The cast fails the test unless the dialog's context is a ContextThemeWrapper.
        assertEquals(android.R.style.Theme_DeviceDefault_Dialog, (dialog.context as ContextThemeWrapper).themeResId)
    }
}
