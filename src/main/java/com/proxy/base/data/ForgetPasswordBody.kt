package com.proxy.base.data

/**
 * 忘记密码请求体
 */
data class ForgetPasswordBody(
    val email: String,
    val password: String,
    val email_code: String
)
