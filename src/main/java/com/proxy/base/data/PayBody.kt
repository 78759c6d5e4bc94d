/*
 * Request body for buying a plan over a period, where coupon_code may be omitted.
 */
package com.proxy.base.data

data class PayBody(
    val period: String,
    val plan_id: Int,
    val coupon_code: String = ""
)
