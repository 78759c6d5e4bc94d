/*
 * The app's one Retrofit client of API. Every request carries the login headers from UserConfig and
 * every reply goes through DecryptInterceptor. callApi turns the BaseResponse envelope into
 * ResponseData and reports code 2 (login expired) on loginExpired.
 */
package com.proxy.base.repo

import com.proxy.base.BuildConfig
import com.proxy.base.config.UserConfig
import com.proxy.base.data.BaseResponse
import ex.ss.lib.net.bean.ResponseData
import ex.ss.lib.net.bean.ResponseFailed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Remote {

    private val _loginExpired = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when a reply has code 2; BasicActivity logs the user out on it. */
    val loginExpired: SharedFlow<Unit> = _loginExpired

    /** Read on first use, so a run or test can set proxy.base.url before any call. */
    private val baseUrl: String by lazy {
        val url = System.getProperty("proxy.base.url") ?: BuildConfig.BASE_URL
        if (url.endsWith("/")) url else "$url/"
    }

    private val headerInterceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        val token = UserConfig.token
        if (token.isNotEmpty()) builder.header("token", token)
        val authData = UserConfig.auth_data
        if (authData.isNotEmpty()) builder.header("Authorization", authData)
        chain.proceed(builder.build())
    }

    private val api: API by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(DecryptInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(API::class.java)
    }

    suspend fun <T> callApi(block: suspend API.() -> BaseResponse<T>): ResponseData<T> {
        return try {
            val response = api.block()
            if (response.code == BaseResponse.SUCCESS) {
                ResponseData(response.data, null)
            } else {
                if (response.code == BaseResponse.EXPIRE) _loginExpired.tryEmit(Unit)
                ResponseData(null, ResponseFailed(response.code, response.message, null))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResponseData(null, ResponseFailed(-1, e.message ?: "未知错误", e))
        }
    }

    suspend fun <T> apiCall(block: suspend API.() -> BaseResponse<T>): ResponseData<T> = callApi(block)
}
