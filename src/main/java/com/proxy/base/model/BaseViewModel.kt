/*
 * Wraps API calls made through Remote into cold Flows for subclasses, so a call runs only when its
 * flow is collected. Each helper takes a block run against API and shapes the result differently:
 * as the raw response, nullable data, a success flag, or a data/failure pair.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.repo.API
import com.proxy.base.repo.Remote
import ex.ss.lib.net.bean.ResponseData
import ex.ss.lib.net.bean.ResponseFailed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Delegating to MainScope gives subclasses a main-thread scope for launching collectors.
 */
abstract class BaseViewModel : CoroutineScope by (MainScope()) {

    /**
     * 请求API，并返回Flow对象
     */
    fun <T> apiFlow(block: suspend (API) -> BaseResponse<T>): Flow<ResponseData<T>> = flow { emit(Remote.callApi(block)) }

    /**
     * 请求API，成功时直接返回数据，失败时返回null
     */
    protected fun <T> flowAPI(block: suspend API.() -> BaseResponse<T>): Flow<T?> = flow {
        val data = Remote.apiCall(block)
        // Exceptions thrown by apiCall are not caught here, so they reach the collector, unlike in
        // flowPairAPI.
        data.onSuccess {
            emit(it)
        }.onFailed {
            emit(null)
        }
    }

    /**
     * 请求API，并返回请求成功或失败的Boolean
     * @return true指成功，false指失败
     */
    protected fun <T> flowBooleanAPI(block: suspend API.() -> BaseResponse<T>): Flow<Pair<Boolean, ResponseFailed?>> = flow {
        val data = Remote.apiCall(block)
        data.onSuccess {
            emit(true to null)
        }.onFailed {
            emit(false to it)
        }
    }

    /**
     * 请求API，并返回Pair
     * <br></br>若请求成功，第一位返回数据模型，类型为泛型T
     * <br></br>若请求失败，第二位返回异常，类型为[ResponseFailed]
     */
    protected fun <T> flowPairAPI(block: suspend API.() -> BaseResponse<T>): Flow<Pair<T?, ResponseFailed?>> = flow {
        try {
            val data = Remote.apiCall(block)
            if (data.isSuccess()) {
                emit(data.data to null)
            } else {
                emit(null to data.failed)
            }
        } catch (e: Exception) {
            // An exception with a null message becomes ResponseFailed(-1, "未知错误", e).
            emit(null to ResponseFailed(-1, e.message ?: "未知错误", e))
        }
    }
}
