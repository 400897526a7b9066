package com.albevex.ppmdm.guide

import java.io.Serializable

/**
 * 道具数据模型
 */
data class ItemData(
    val id: String = System.currentTimeMillis().toString(),
    val itemName: String,
    val description: String,
    val workTitle: String = "",
    val episodeNumber: String = "",
    val remarks: String = "",
    val imagePath: String = "",
    val createTime: Long = System.currentTimeMillis(),
    val updateTime: Long = System.currentTimeMillis()
) : Serializable
