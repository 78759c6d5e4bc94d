package com.proxy.base.data

/**
 * 站点配置响应
 */
data class ConfigResponse(
    val kefu: String,
    val guanwang: String,
    val user_agreement: String,
    val privacy_policy: String,
    val free_time: Int? = null,
    val is_home_ad: Int? = null,
)
