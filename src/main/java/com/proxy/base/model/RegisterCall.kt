/*
 * Builds a suspend call that submits the given registration request to the API's register
 * endpoint.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.LoginData
import com.proxy.base.data.RegisterRequest
import com.proxy.base.repo.API

internal fun registerCall(request: RegisterRequest): suspend (API) -> BaseResponse<LoginData> = {
    it.register(request)
}
