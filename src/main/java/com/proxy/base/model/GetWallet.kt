/*
 * Fetches wallet info through Remote.callApi and hands callers the payload instead of the response
 * wrapper.
 */
package com.proxy.base.model

import com.proxy.base.data.WalletInfo
import com.proxy.base.repo.Remote
import kotlinx.coroutines.CoroutineScope

// Yields null when the call fails or the response is not successful.
suspend fun CoroutineScope.getWallet(): WalletInfo? {
    return try {
        val data = Remote.callApi {
            fetchWalletResponse(this)
        }
        // Only a successful response yields its payload; any other response maps to null.
        if (data.isSuccess) data.data else null
    } catch (e: Throwable) {
        null
    }
}
