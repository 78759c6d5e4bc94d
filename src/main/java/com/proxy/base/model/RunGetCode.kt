/*
 * Requests a code through UserViewModel.apiFlow and posts each emitted response to the code
 * LiveData.
 */
package com.proxy.base.model

import com.proxy.base.data.GetCodeRequest
import kotlinx.coroutines.flow.collectLatest

suspend fun runGetCode(request: GetCodeRequest) {
    UserViewModel.apiFlow { api ->
        getCodeApi(api, request)
    }.collectLatest { data ->
        postCodeResult(data)
    }
}
