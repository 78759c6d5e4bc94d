package com.proxy.base.model

/**
 * 获取策略
 * @param value 缓存时间
 */
enum class FeatStrategy(
    val value: Long,
) {
    // 有缓存优先返回缓存, 缓存过期, 返回网络
    DelayCache(60 * 1000),

    // 返回网络
    OnlyNet(0),

    // 返回缓存, 无缓存提示网络请求
    OnlyCache(0),
}
