/*
 * Posts each login response to UserViewModel.loginLiveData, then saves its data via UserConfig
 * only when successful.
 */
package com.proxy.base.model

import com.proxy.base.config.UserConfig
import com.proxy.base.data.LoginData
import ex.ss.lib.net.bean.ResponseData

suspend fun loginCollector(data: ResponseData<LoginData>) {
    UserViewModel.loginLiveData.postValue(data)
    if (data.isSuccess) {
        UserConfig.saveLoginData(data.data)
    }
}
