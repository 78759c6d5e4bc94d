/*
 * Refreshes user info only for a logged-in user, and posts null when the request flow throws.
 */
package com.proxy.base.model

import com.proxy.base.config.UserConfig

import kotlinx.coroutines.flow.collectLatest

internal suspend fun refreshUserInfo() {
    if (!UserConfig.isLogin()) {
        return
    }
    // Any exception from the flow or the collector stops here and becomes a null post.
    runCatching {
        UserViewModel
            .apiFlow(userInfoRequest)
            .collectLatest(userInfoCollector)
    }.onFailure {
        UserViewModel.userInfoLiveData.postValue(null)
    }
}
