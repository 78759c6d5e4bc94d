/*
 * Cancels an order by trade number and posts each response from UserViewModel.apiFlow to
 * cancelOrderLiveData, or a failure response if anything throws.
 */
package com.proxy.base.model

import com.proxy.base.data.CancelOrderBody

import ex.ss.lib.net.bean.ResponseData

import kotlinx.coroutines.flow.collectLatest

suspend fun cancelOrderTask(tradeNo: String) {
    try {
        UserViewModel.apiFlow {
            it.cancelOrder(CancelOrderBody(tradeNo))
        }.collectLatest {
            UserViewModel.cancelOrderLiveData.postValue(it)
        }
    } catch (e: Throwable) {
        // Code -1 marks a local exception, not a server reply.
        UserViewModel.cancelOrderLiveData.postValue(ResponseData.failed(-1, "取消订单失败"))
    }
}
