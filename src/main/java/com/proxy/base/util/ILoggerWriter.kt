/*
 * Contract for a log sink that can be toggled, appended to and cleared.
 */
package com.proxy.base.util

interface ILoggerWriter {
    /**
     * Trigger switch:
     * true:start
     * false:stop
     */
    fun toggle(toggle: Boolean)

    /**
     * Write msg
     */
    fun write(msg: String)

    /**
     * Clean data
     */
    fun clear(): Boolean
}
