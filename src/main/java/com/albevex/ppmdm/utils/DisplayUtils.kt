package com.albevex.ppmdm.utils

import android.content.Context

object DisplayUtils {

    /**
     * Converts [dp] to pixels at the screen's density.
     */
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
