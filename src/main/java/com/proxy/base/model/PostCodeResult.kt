/*
 * Publishes a code response to UserViewModel's shared code LiveData for observers.
 */
package com.proxy.base.model

import ex.ss.lib.net.bean.ResponseData

suspend fun postCodeResult(data: ResponseData<Any?>) {
    UserViewModel.codeLiveData.postValue(data)
}
