package com.proxy.base.data

/**
 * 获取广告的请求体
 */
data class BannerRequestBody(
    val page_location: String
)
