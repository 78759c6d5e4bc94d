/*
 * Passes the wallet request to the given API as a suspend call.
 */
package com.proxy.base.model

import com.proxy.base.repo.API

suspend fun fetchWalletResponse(api: API) = api.getMyWallet()
