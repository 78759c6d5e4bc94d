/*
 * Publishes every registration result, then persists the returned login data only when
 * registration succeeded.
 */
package com.proxy.base.model

import com.proxy.base.config.UserConfig
import com.proxy.base.data.LoginData

import ex.ss.lib.net.bean.ResponseData

internal val registerCollector: suspend (ResponseData<LoginData>) -> Unit = {
    UserViewModel.registerLiveData.postValue(it)
    if (it.isSuccess()) {
        // Saving happens after the post.
        UserConfig.saveLoginData(it.data)
    }
}
