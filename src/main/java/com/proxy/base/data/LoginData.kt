package com.proxy.base.data

/** 登录返回的认证数据 */
data class LoginData(
    val token: String,
    val auth_data: String,
    val is_admin: Int? = null,
)
