// Stands in for ex.ss.lib.net.bean.ResponseData: the outcome of a request, data or failure.
package ex.ss.lib.net.bean

/**
 * Successful when no failure is given. isSuccess can be read as a property or called.
 * data is the payload (null payloads pass through unchecked); failed is only present on failure.
 */
class ResponseData<T>(private val payload: T?, private val failure: ResponseFailed?) {

    @get:JvmName("isSuccessValue")
    val isSuccess: Boolean
        get() = failure == null

    fun isSuccess(): Boolean = failure == null

    @Suppress("UNCHECKED_CAST")
    val data: T
        get() = payload as T

    val failed: ResponseFailed
        get() = checkNotNull(failure) { "ResponseData: the request succeeded" }

    inline fun onSuccess(action: (T) -> Unit): ResponseData<T> {
        if (isSuccess()) action(data)
        return this
    }

    inline fun onFailed(action: (ResponseFailed) -> Unit): ResponseData<T> {
        if (!isSuccess()) action(failed)
        return this
    }

    companion object {
        fun <T> failed(code: Int, msg: String): ResponseData<T> = ResponseData(null, ResponseFailed(code, msg, null))
    }
}
