/*
 * Tests every item concurrently on the IO dispatcher and returns a map from each item's key to its
 * connect delay in milliseconds.
 */
package com.proxy.base.util.proxy

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object ProxyTest {

    const val TIME_OUT_DELAY = 3000

    suspend fun tcping(timeout: Int = TIME_OUT_DELAY, list: List<TCPItem>) =
        withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, Int>()
            // Aborts sockets still connecting from an earlier run before the new tests start.
            DelayTestUtil.closeAllTcpSockets()
            val deferreds: MutableList<Deferred<Int?>> = ArrayList()
            for (item in list) {
                deferreds.add(
                    async {
                        var delay = DelayTestUtil.tcping(item.address, item.port, timeout)
                        // Failures record TIME_OUT_DELAY (3000), even when a different timeout was
                        // passed.
                        if (delay <= -1) {
                            delay = TIME_OUT_DELAY
                        }
                        // Tests run in parallel on the IO pool, so guard the shared map
                        synchronized(map) {
                            // With duplicate keys, the test that finishes last overwrites the
                            // earlier value.
                            map.put(item.key, delay)
                        }
                    },
                )
            }
            // The map is returned only after every test has finished.
            deferreds.forEach { it.await() }
            return@withContext map
        }
}
