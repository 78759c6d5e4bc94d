/*
 * Passes a ping result on to onResult only when its version matches the one given at construction.
 */
package com.proxy.base.proxy

abstract class PingCallback(private val versionIndex: Int) {
    abstract fun onResult(url: String, delay: Int)

    fun notify(version: Int, url: String, delay: Int) {
        if (version != versionIndex) return
        onResult(url, delay)
    }
}
