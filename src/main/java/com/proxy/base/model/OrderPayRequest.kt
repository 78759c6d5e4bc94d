/*
 * Builds a suspend call that sends the given pay body to the API's orderPay endpoint.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.OrderPayBody
import com.proxy.base.data.OrderPayResponse
import com.proxy.base.repo.API

internal fun orderPayRequest(body: OrderPayBody): suspend (API) -> BaseResponse<OrderPayResponse> = { api ->
    api.orderPay(body)
}
