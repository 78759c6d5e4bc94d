/*
 * Returns api.checkOrderStatus's response unchanged; orderCheckLoop polls the same endpoint
 * through Remote instead.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.OrderCheckBody
import com.proxy.base.repo.API

/**
 * 查询订单状态，3 表示支付成功
 */
suspend fun orderCheckResultCall(api: API, body: OrderCheckBody): BaseResponse<Int> {
    return api.checkOrderStatus(body)
}
