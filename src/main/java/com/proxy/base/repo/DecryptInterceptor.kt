/*
 * Turns each response that has a body into a JSON string before the app parses it. The interceptor
 * reads the whole body as text. An unreadable body or an HTML error page is replaced with a
 * made-up failure JSON that has code 0. A body that already parses as a JSON object passes through
 * unchanged, and anything else is AES-decrypted. The original stream is used up on read, so every
 * branch attaches a new body.
 */
package com.proxy.base.repo

import ex.ss.lib.components.log.SSLog
import ex.ss.lib.tools.cipher.AESKeys
import ex.ss.lib.tools.cipher.AESTools
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.io.IOException

class DecryptInterceptor : Interceptor {

    /**
     * Built on the first decrypt and reused for every later response through this interceptor
     * instance.
     */
    private val keys by lazy {
        AESKeys(
            "AES_KEY_PLACEHOLDER",
            "AES_IV_PLACEHOLDER"
        )
    }

    private val log by lazy {
        SSLog.create("RemoteHttp")
    }

    // Non-JSON response bodies are treated as encrypted and decrypted before being passed on.
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            var response = chain.proceed(chain.request())
            response.body?.run {
                // string() reads the whole body into memory and closes it, so the original body
                // cannot be read again.
                var bodyStr = try {
                    this.string()
                } catch (e: IOException) {
                    log.e("读取响应体失败: ${e.message}", e)
                    val message = e.message ?: ""
                    // A cut-off stream gets a message telling the user to reconnect. Any other
                    // read failure gets a general network message.
                    val tip = if (message.contains("end of stream", true) || message.contains("unexpected end", true)) {
                        "网络不通畅，请重新连接"
                    } else {
                        "网络不顺畅"
                    }
                    // Forcing HTTP 200 stops Retrofit from throwing an HTTP error, so the code-0
                    // body reaches BaseResponse parsing instead.
                    return response.newBuilder()
                        .code(200)
                        .body("{\"code\":0,\"message\":\"$tip\",\"data\":null}".toResponseBody(this.contentType()))
                        .build()
                }
                // This check runs before isJson. An HTML page is not JSON, so it would otherwise
                // be sent to decryption.
                if (bodyStr.trim().startsWith("<!DOCTYPE") || bodyStr.trim().startsWith("<html")) {
                    log.e("服务器返回HTML错误页面，状态码: ${response.code}")
                    bodyStr = "{\"code\":0,\"message\":\"服务器错误，请稍后重试\",\"data\":null}"
                    return response.newBuilder()
                        .code(200)
                        .body(bodyStr.toResponseBody(this.contentType()))
                        .build()
                } else if (!bodyStr.isJson()) {
                    // The receiver chain runs before the getOrDefault argument is evaluated. So on
                    // failure, apply first sets bodyStr to the failure JSON, and getOrDefault then
                    // returns that JSON. On success the decrypted text is returned.
                    bodyStr = kotlin.runCatching {
                        AESTools.decryptString(bodyStr, keys)
                    }.apply {
                        this.exceptionOrNull()?.let {
                            log.e("解密失败: ${it.message}")
                            bodyStr = "{\"code\":0,\"message\":\"数据解析失败\",\"data\":null}"
                        }
                    }.getOrDefault(bodyStr)
                }
                log.d(bodyStr)
                // Status code and headers stay the same. Only the body is swapped, and it keeps
                // the original content type.
                response = response.newBuilder()
                    .body(bodyStr.toResponseBody(this.contentType()))
                    .build()
            }
            response
        } catch (e: Exception) {
            // Errors from chain.proceed are rethrown, not turned into JSON, so network failures
            // still reach callers as exceptions.
            log.e("DecryptInterceptor异常: ${e.message}")
            throw e
        }
    }

    /**
     * Only a JSON object passes this check. A top-level array or plain text is treated as
     * encrypted.
     */
    private fun String.isJson(): Boolean {
        return kotlin.runCatching {
            JSONObject(this)
        }.isSuccess
    }
}
