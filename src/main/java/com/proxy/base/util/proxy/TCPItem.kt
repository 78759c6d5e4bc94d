/*
 * One latency target, given as the key for its result plus a host and port.
 */
package com.proxy.base.util.proxy

data class TCPItem(val key: String, val address: String, val port: Int)
