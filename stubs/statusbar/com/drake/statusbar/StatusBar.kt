// Stand-in for com.drake.statusbar, which no package registry serves: only the two calls the app
// makes, setting the window's status-bar colour and its light-status-bar flag.
package com.drake.statusbar

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

fun Activity.statusBarColor(@ColorInt color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * [darkMode] true asks for dark status-bar icons, on a light bar.
 */
@Suppress("DEPRECATION")
fun Activity.darkMode(darkMode: Boolean = true) {
    val decorView = window.decorView
    decorView.systemUiVisibility = if (darkMode) {
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
