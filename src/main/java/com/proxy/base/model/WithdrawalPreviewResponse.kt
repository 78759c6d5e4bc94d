/*
 * Passes the given preview body straight to the API's getWithdrawalPreview call and returns its
 * response as is.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.WithdrawalPreview
import com.proxy.base.data.WithdrawalPreviewBody
import com.proxy.base.repo.API

suspend fun API.withdrawalPreviewResponse(body: WithdrawalPreviewBody): BaseResponse<WithdrawalPreview> {
    return getWithdrawalPreview(body)
}
