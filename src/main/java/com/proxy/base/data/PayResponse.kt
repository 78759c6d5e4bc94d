/*
 * Has the same shape as OrderPayResponse: a url plus the order's trade_no.
 */
package com.proxy.base.data

data class PayResponse(
    val url: String,
    val trade_no: String
)
