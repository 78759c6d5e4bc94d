/*
 * Handles a user-info response by saving and publishing the fetched user, or the stored one when
 * the request failed.
 */
package com.proxy.base.model

import com.proxy.base.config.UserConfig
import com.proxy.base.data.UserInfo

import ex.ss.lib.net.bean.ResponseData

internal val userInfoCollector: suspend (ResponseData<UserInfo>) -> Unit = {
    // On a failed request fall back to the locally stored user
    val data = if (it.isSuccess()) it.data else UserConfig.getUser()
    data?.let { user ->
        UserConfig.saveUser(user)
        // If neither source yields a user, nothing is saved and null is posted.
        UserViewModel.userInfoLiveData.postValue(user)
    } ?: UserViewModel.userInfoLiveData.postValue(null)
}
