/*
 * Sends the login request via the given API; loginFlow runs this inside UserViewModel.apiFlow.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.LoginData
import com.proxy.base.data.LoginRequest
import com.proxy.base.repo.API

suspend fun loginCall(api: API, request: LoginRequest): BaseResponse<LoginData> {
    return api.login(request)
}
