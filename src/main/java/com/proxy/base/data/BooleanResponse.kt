package com.proxy.base.data

/**
 * 布尔结果响应体
 */
data class BooleanResponse(
    val data: Boolean
)
