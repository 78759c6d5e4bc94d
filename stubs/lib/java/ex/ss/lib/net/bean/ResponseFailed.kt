// Stands in for ex.ss.lib.net.bean.ResponseFailed: why a request failed.
package ex.ss.lib.net.bean

data class ResponseFailed(val code: Int, val msg: String, val e: Throwable?)
