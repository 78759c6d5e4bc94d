package com.proxy.base.data

/**
 * 获取邮箱验证码请求体
 */
data class EmailCodeBody(
    val email: String
)
