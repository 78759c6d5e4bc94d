/*
 * Submits a new wallet address through Remote.callApi and turns every outcome, including thrown
 * exceptions other than cancellation, into a success flag plus a message for display.
 */
package com.proxy.base.model

import com.proxy.base.data.AddAddressBody
import com.proxy.base.repo.Remote
import kotlinx.coroutines.CancellationException

suspend fun addWalletAddressResult(addressName: String, address: String, type: String): Pair<Boolean, String> {
    return try {
        val result = Remote.callApi {
            addAddress(AddAddressBody(addressName, address, type))
        }
        if (result.isSuccess()) {
            true to "地址添加成功"
        } else {
            // Uses a fixed fallback message when the server supplies none.
            false to (result.failed.msg ?: "添加失败")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false to "添加失败"
    }
}
