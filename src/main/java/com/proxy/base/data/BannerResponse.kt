package com.proxy.base.data

/**
 * 广告列表响应体
 */
data class BannerResponse(
    /**
     * 顶部广告列表
     */
    val top: List<BannerInfo>? = null,
    /**
     * 底部广告列表
     */
    val bottom: List<BannerInfo>? = null
)
