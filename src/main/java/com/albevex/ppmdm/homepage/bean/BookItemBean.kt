/*
 * Holds one book entry's text, cover, tags and counts; only id, title and description lack
 * defaults, so callers may omit every other field.
 */
package com.albevex.ppmdm.homepage.bean

import java.io.Serializable

/**
 * The var fields (name, coverUrl, tag, viewCount, likeCount, rating) can be changed after
 * construction, and rating stays null until set.
 */
data class BookItemBean(
    val id: String,
    var name: String = "",
    val title: String,
    val description: String,
    var coverUrl: String = "",
    var tag: String = "",
    val tagVisible: Boolean = false,
    val contentTags: List<String> = emptyList(),
    val detailContent: String = "",
    var viewCount: String = "0",
    var likeCount: String = "0",
    var rating: Float? = null,
    val favCount: String = "0",
    val commentCount: String = "0",
    val author: String = "",
    val illustrator: String = "",
    val status: String = "",
    val lastUpdate: String = "",
    val libraryId: String = "",
) : Serializable
