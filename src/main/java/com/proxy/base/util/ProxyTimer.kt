/*
 * Counts the time since the VPN connected. While started it publishes, once a second, the
 * milliseconds elapsed since the start time; stop publishes 0.
 */
package com.proxy.base.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

object ProxyTimer {

    private val elapsed = MutableLiveData(0L)

    private val handler = Handler(Looper.getMainLooper())

    private var startTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            elapsed.value = System.currentTimeMillis() - startTime
            handler.postDelayed(this, 1000L)
        }
    }

    /** startTime is an epoch time in milliseconds. */
    fun start(startTime: Long) {
        this.startTime = startTime
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stop() {
        handler.removeCallbacks(tick)
        elapsed.postValue(0L)
    }

    fun onListener(owner: LifecycleOwner, listener: (Long) -> Unit) {
        elapsed.observe(owner) { listener(it) }
    }
}
