// Stands in for ex.ss.lib.components.log.SSLog: makes ILoggers that write to android.util.Log.
package ex.ss.lib.components.log

import android.util.Log

object SSLog {
    fun create(tag: String): ILogger = object : ILogger {
        override fun d(msg: String) {
            Log.d(tag, msg)
        }

        override fun e(msg: String, e: Throwable?) {
            Log.e(tag, msg, e)
        }
    }
}
