/*
 * Passes a password-change body straight to the given API and returns its response unchanged,
 * without catching errors.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.BooleanResponse
import com.proxy.base.data.ChangePasswordBody
import com.proxy.base.repo.API

suspend fun changePasswordCall(api: API, body: ChangePasswordBody): BaseResponse<BooleanResponse> {
    return api.changePassword(body)
}
