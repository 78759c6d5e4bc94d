/*
 * Wraps loginCall in UserViewModel.apiFlow and passes each emitted response to loginCollector.
 */
package com.proxy.base.model

import com.proxy.base.data.LoginRequest
import kotlinx.coroutines.flow.collectLatest

suspend fun loginFlow(request: LoginRequest) {
    UserViewModel.apiFlow {
        loginCall(it, request)
    }.collectLatest {
        loginCollector(it)
    }
}
