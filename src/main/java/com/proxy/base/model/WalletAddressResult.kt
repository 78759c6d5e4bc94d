/*
 * Fetches the user's wallet addresses via Remote.callApi and returns the data only when the
 * response reports success.
 */
package com.proxy.base.model

import com.proxy.base.data.WalletAddress
import com.proxy.base.repo.Remote
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.walletAddressResult(): List<WalletAddress>?{
    return try {
        Remote.callApi { walletAddressResponse() }.run {
            if(this.isSuccess()){
                this.data
            } else null
        }
    } catch (e: Throwable) {
        null
    }

}
