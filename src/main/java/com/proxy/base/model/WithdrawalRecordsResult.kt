/*
 * Fetches withdrawal records via Remote.callApi and returns the list only on success; a failed
 * response or any thrown exception yields null.
 */
package com.proxy.base.model

import com.proxy.base.data.WithdrawalRecord
import com.proxy.base.repo.Remote
import ex.ss.lib.net.bean.ResponseData

suspend fun withdrawalRecordsResult(): List<WithdrawalRecord>? {
    return runCatching {
        val data: ResponseData<List<WithdrawalRecord>> = Remote.callApi { withdrawalRecordsResponse() }
        if (data.isSuccess){
            data.data
        }else{
            null
        }
    }.getOrNull()
}
