package com.proxy.base.data

import ex.ss.lib.base.adapter.data.BaseItem

/**
 * 通知公告信息数据类
 */
data class NoticeInfo(
    val id: Int,
    val title: String,
    val content: String,
    val show: Int,
    val img_url: String?,
    val tags: String?,
    val created_at: Long,
    val updated_at: Long
) : BaseItem {
    /**
     * 判断是否应该显示
     */
    fun shouldShow(): Boolean = show == 1
}
