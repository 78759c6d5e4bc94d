/*
 * Exposes the API's getWalletTypes call, unchanged, as the wallet types response.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.WalletType
import com.proxy.base.repo.API

suspend fun API.walletTypesResponse(): BaseResponse<List<WalletType>> {
    return getWalletTypes()
}
