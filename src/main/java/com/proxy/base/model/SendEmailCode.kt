/*
 * Extension on API that wraps an email address in EmailCodeBody and returns the response from
 * getEmailCode.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.BooleanResponse
import com.proxy.base.data.EmailCodeBody
import com.proxy.base.repo.API

suspend fun API.sendEmailCode(email: String): BaseResponse<BooleanResponse> {
    return getEmailCode(EmailCodeBody(email))
}
