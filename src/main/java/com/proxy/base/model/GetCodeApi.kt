/*
 * Passes a code request to the given API as a suspend call.
 */
package com.proxy.base.model

import com.proxy.base.data.GetCodeRequest
import com.proxy.base.repo.API

suspend fun getCodeApi(api: API, request: GetCodeRequest) = api.getCode(request)
