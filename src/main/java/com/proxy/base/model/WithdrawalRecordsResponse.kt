/*
 * Forwards the API's getWithdrawalRecords call, returning the whole response with its success
 * status and data.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.WithdrawalRecord
import com.proxy.base.repo.API

suspend fun API.withdrawalRecordsResponse(): BaseResponse<List<WithdrawalRecord>> {
    return getWithdrawalRecords()
}
