/*
 * Asks the server to preview a withdrawal of the given amount and returns the preview only on
 * success, else null.
 */
package com.proxy.base.model

import com.proxy.base.data.WithdrawalPreview
import com.proxy.base.data.WithdrawalPreviewBody
import com.proxy.base.repo.Remote
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.withdrawalPreviewResult(withdrawalAmount: Int): WithdrawalPreview?{
    return try {
        // The body carries the amount as a decimal string, e.g. 250 becomes "250".
        val body = WithdrawalPreviewBody(withdrawalAmount.toString())
        Remote.callApi { withdrawalPreviewResponse(body) }.run {
            if(this.isSuccess()){
                this.data
            } else null
        }
    } catch (e: Throwable) {
        null
    }
}
