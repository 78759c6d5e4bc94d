/*
 * Pairs a url with the trade_no of the order it belongs to.
 */
package com.proxy.base.data

data class OrderPayResponse(
    val url: String,
    val trade_no: String
)
