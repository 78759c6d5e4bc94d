/*
 * Requests payment for a trade number and hands each emitted response to payOrderCollector.
 */
package com.proxy.base.model

import com.proxy.base.data.OrderPayBody

import kotlinx.coroutines.flow.collectLatest

internal suspend fun payOrder(tradeNo: String) {
    // The second field is fixed here, not chosen by the caller.
    val body = OrderPayBody(tradeNo, "1")
    UserViewModel
        .apiFlow(orderPayRequest(body))
        .collectLatest(payOrderCollector)
}
