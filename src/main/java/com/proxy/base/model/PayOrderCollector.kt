/*
 * Forwards each pay-order response, success or failure, unchanged to payOrderLiveData.
 */
package com.proxy.base.model

import com.proxy.base.data.OrderPayResponse

import ex.ss.lib.net.bean.ResponseData

internal val payOrderCollector: suspend (ResponseData<OrderPayResponse>) -> Unit = {
    UserViewModel.payOrderLiveData.postValue(it)
}
