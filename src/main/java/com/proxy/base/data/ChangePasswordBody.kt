package com.proxy.base.data

/**
 * 修改登录密码请求体
 */
data class ChangePasswordBody(
    val old_password: String,
    val new_password: String
)
