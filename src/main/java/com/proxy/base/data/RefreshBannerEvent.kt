package com.proxy.base.data

/**
 * 刷新Banner事件
 */
data class RefreshBannerEvent(
    val timestamp: Long = System.currentTimeMillis()
)
