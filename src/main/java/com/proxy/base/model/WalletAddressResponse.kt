/*
 * Exposes the API's getAddressByUser call, unchanged, as the wallet address response.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.WalletAddress
import com.proxy.base.repo.API

suspend fun API.walletAddressResponse(): BaseResponse<List<WalletAddress>> {
    return getAddressByUser()
}
