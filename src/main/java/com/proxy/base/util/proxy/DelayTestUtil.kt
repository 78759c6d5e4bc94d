/*
 * Measures TCP connect time to a host and port and keeps every socket that is still connecting in
 * a shared list, so that closeAllTcpSockets can abort pending connects from another thread. The
 * list is guarded by the object's own monitor.
 */
package com.proxy.base.util.proxy

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

object DelayTestUtil {
    private val tcpTestingSockets = ArrayList<Socket?>()

    suspend fun tcping(url: String, port: Int, timeout: Int): Int {
        var shortest = -1
        // The loop runs once, and it keeps the smallest result that is not -1, so -1 means failed
        // or cancelled.
        for (i in 0 until 1) {
            val socketConnectTime: Int = socketConnectTime(url, port, timeout)
            // After cancellation the measured value is dropped and the method returns -1.
            if (!coroutineContext.isActive) {
                break
            }
            if (socketConnectTime != -1 && (shortest == -1 || socketConnectTime < shortest)) {
                shortest = socketConnectTime
            }
        }
        return shortest
    }

    private fun socketConnectTime(url: String, port: Int, timeout: Int): Int {
        val socket = Socket()
        try {
            // Inside the object, this is DelayTestUtil itself, so this lock is the same monitor
            // that @Synchronized uses.
            synchronized(this) {
                tcpTestingSockets.add(socket)
            }
            val start = System.currentTimeMillis()
            socket.connect(InetSocketAddress(url, port), timeout)
            val time = System.currentTimeMillis() - start
            // Capped at the timeout: a connect measured at 3100 ms with a timeout of 3000 reports
            // 3000.
            return time.toInt().coerceAtMost(timeout)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            synchronized(this@DelayTestUtil) {
                tcpTestingSockets.remove(socket)
            }
            socket.close()
        }
        return -1
    }

    @Synchronized
    fun closeAllTcpSockets() {
        // Closing a socket while its connect is blocked makes that connect throw, so its
        // measurement returns -1.
        for (socket in tcpTestingSockets) {
            if (socket != null) {
                socket.close()
            }
        }
        tcpTestingSockets.clear()
    }
}
