/*
 * Holds a page count, parceled inside BookBean as its media field.
 */
package com.albevex.ppmdm.homepage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaBean(
    val pagesCount: Int
) : Parcelable
