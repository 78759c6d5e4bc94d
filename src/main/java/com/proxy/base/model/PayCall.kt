package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.PayBody
import com.proxy.base.data.PayResponse
import com.proxy.base.repo.API

suspend fun payCall(api: API, body: PayBody): BaseResponse<PayResponse> {
    return api.pay(body)
}
