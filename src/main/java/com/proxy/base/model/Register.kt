/*
 * Runs a registration through apiFlow and hands each response to registerCollector to post and
 * save.
 */
package com.proxy.base.model

import com.proxy.base.data.RegisterRequest

import kotlinx.coroutines.flow.collectLatest

internal suspend fun register(request: RegisterRequest) {
    UserViewModel
        .apiFlow(registerCall(request))
        .collectLatest(registerCollector)
}
