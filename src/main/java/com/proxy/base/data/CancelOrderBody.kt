package com.proxy.base.data

/**
 * 取消订单请求体
 */
data class CancelOrderBody(
    val trade_no: String
)
