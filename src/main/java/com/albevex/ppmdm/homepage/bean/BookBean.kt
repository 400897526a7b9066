/*
 * Carries a book's id, url and number with its MediaBean page data as one Parcelable value.
 */
package com.albevex.ppmdm.homepage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookBean(
    val id: String,
    val url: String,
    val media: MediaBean,
    val number: String
) : Parcelable
