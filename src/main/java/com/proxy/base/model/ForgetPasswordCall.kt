/*
 * Passes a forgotten-password body straight to the given API and returns its response; exceptions
 * reach the caller.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.BooleanResponse
import com.proxy.base.data.ForgetPasswordBody
import com.proxy.base.repo.API

suspend fun forgetPasswordCall(api: API, body: ForgetPasswordBody): BaseResponse<BooleanResponse> {
    return api.forgetPassword(body)
}
