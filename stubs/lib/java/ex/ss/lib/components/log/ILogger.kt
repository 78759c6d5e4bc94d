// Stands in for ex.ss.lib.components.log.ILogger: a tagged logger.
package ex.ss.lib.components.log

interface ILogger {
    fun d(msg: String)

    fun e(msg: String, e: Throwable? = null)
}
