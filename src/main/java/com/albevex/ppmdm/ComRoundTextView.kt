/*
 * Swaps a text view's background for a GradientDrawable with the same colour and rounded corners;
 * a background that is not a plain ColorDrawable, or no background, becomes transparent.
 */
package com.albevex.ppmdm

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.albevex.ppmdm.utils.DisplayUtils

/**
 * A TextView that draws its background colour with rounded corners.
 */
class ComRoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // Reads the background that the superclass constructor has already applied from XML.
        val color = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = DisplayUtils.dp2px(context, 8f)
        }
    }
}
