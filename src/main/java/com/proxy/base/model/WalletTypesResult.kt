/*
 * Fetches wallet types via Remote.callApi and returns the list only on success.
 */
package com.proxy.base.model

import com.proxy.base.data.WalletType
import com.proxy.base.repo.Remote
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.walletTypesResult(): List<WalletType>?{
    return try {
        Remote.callApi { walletTypesResponse() }.run {
            if(this.isSuccess()){
                this.data
            } else null
        }
    } catch (e: Throwable) {
        null
    }

}
