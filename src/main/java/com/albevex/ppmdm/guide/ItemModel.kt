package com.albevex.ppmdm.guide

/**
 * 道具数据模型
 */
data class ItemModel(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val workTitle: String = "", // 作品标题
    val episodeNumber: String = "", // 集数
    val remarks: String = "", // 备注
    val imagePath: String = "", // 图片路径
    val createTime: Long = System.currentTimeMillis()
)
