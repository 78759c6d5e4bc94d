package com.proxy.base.data

/**
 * 添加地址请求体
 */
data class AddAddressBody(
    val address_name: String,
    val address: String,
    val type: String
)
