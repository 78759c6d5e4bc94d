/*
 * Publishes an order list response, success or failure, to UserViewModel's order list LiveData.
 */
package com.proxy.base.model

import com.proxy.base.data.OrderInfo
import ex.ss.lib.net.bean.ResponseData

suspend fun postOrderListResult(data: ResponseData<List<OrderInfo>>) {
    UserViewModel.orderListLiveData.postValue(data)
}
