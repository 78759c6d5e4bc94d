/*
 * Loads the order list through UserViewModel.apiFlow and posts each response to the order list
 * LiveData.
 */
package com.proxy.base.model

import ex.ss.lib.net.bean.ResponseData
import kotlinx.coroutines.flow.collectLatest

suspend fun runOrderList() {
    runCatching {
        UserViewModel.apiFlow { api ->
            fetchOrderListResponse(api)
        }.collectLatest { data ->
            postOrderListResult(data)
        }
    }.onFailure {
        // Anything thrown while fetching or collecting posts a failed response with code -1 and a
        // load-failure message.
        UserViewModel.orderListLiveData.postValue(ResponseData.failed(-1, "加载订单列表失败"))
    }
}
