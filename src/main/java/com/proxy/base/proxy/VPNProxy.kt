/*
 * The facade the UI calls over VPNManager: start, stop and switch the tunnel, apply the proxy
 * mode, expose the connection status (0 idle, 1 connecting, 2 connected, 3 disconnected) as
 * LiveData, poll traffic statistics while listening, and ping node URLs with a timeout. It is
 * VPNManager's status and ping callback from its first use on.
 */
package com.proxy.base.proxy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.proxy.base.config.NodeConfig
import com.proxy.base.vpn.Callback
import com.proxy.base.vpn.VPNManager
import ex.ss.lib.components.log.ILogger
import ex.ss.lib.components.log.SSLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object VPNProxy : Callback {

    private val log: ILogger by lazy { SSLog.create("VPN_Proxy") }

    private val manager: VPNManager get() = VPNManager.sharedManager()

    private val scope = MainScope()

    private val status = MutableLiveData<Int>()

    val vpnStatus: LiveData<Int> = status

    private val pingVersion = AtomicInteger(0)

    @Volatile
    private var pingCallback: PingCallback? = null

    private var statisticsJob: Job? = null

    init {
        manager.setVPNConectionStatusCallback(this)
    }

    override fun connectionStatusDidChange(status: Int) {
        if (status == Callback.K_Connected) {
            NodeConfig.proxy_last_connect_time = System.currentTimeMillis()
        }
        this.status.postValue(status)
    }

    override fun onPingResponse(rtt: Int, uri: String) {
        // Answers of an earlier ping round fail the version check.
        pingCallback?.notify(pingVersion.get(), uri, rtt)
    }

    fun currentStatus(): Int = manager.currentStatus

    /**
     * Publishes the status VPNManager holds again, so observers repaint it.
     */
    fun forceRefreshStatus() {
        status.postValue(currentStatus())
    }

    /**
     * The tunnel starts in the mode saved in NodeConfig.
     */
    fun startTunnel(url: String): Boolean {
        manager.setGlobalMode(NodeConfig.proxyMode == ProxyMode.Global.value)
        return manager.startTunnel(url)
    }

    fun stopTunnel(): Boolean = manager.stopTunnel()

    /**
     * A connected tunnel restarts in the new mode.
     */
    fun setMode(mode: String) {
        manager.setGlobalMode(mode == ProxyMode.Global.value)
    }

    /**
     * A connected tunnel restarts with the new node; otherwise nothing happens.
     */
    fun changeNode(url: String): Boolean = manager.changeURL(url)

    /**
     * Asks for the traffic counters every second; VPNManager answers only while connected.
     */
    fun listenerStatistics() {
        stopListenerStatistics()
        statisticsJob = scope.launch {
            while (isActive) {
                manager.getStatistics { download, upload, mDownload, mUpload ->
                    log.d("statistics download=$download upload=$upload mDownload=$mDownload mUpload=$mUpload")
                }
                delay(1000)
            }
        }
    }

    fun stopListenerStatistics() {
        statisticsJob?.cancel()
        statisticsJob = null
    }

    /**
     * Pings every URL and waits until all have answered or timeout ms have passed. The map holds
     * URL -> delay in ms (capped at timeout) for each URL that answered with a delay; failed and
     * unanswered URLs are left out.
     */
    suspend fun pingTimeout(timeout: Int, urls: List<String>): Map<String, Int> {
        val targets = urls.toSet()
        val result = ConcurrentHashMap<String, Int>()
        val answered = ConcurrentHashMap.newKeySet<String>()
        val done = CompletableDeferred<Unit>()
        pingCallback = object : PingCallback(pingVersion.incrementAndGet()) {
            override fun onResult(url: String, delay: Int) {
                if (url !in targets) return
                if (delay >= 0) result[url] = delay.coerceAtMost(timeout)
                answered.add(url)
                if (answered.size >= targets.size) done.complete(Unit)
            }
        }
        try {
            VPNManager.ping(urls, 0)
            withTimeoutOrNull(timeout.toLong()) { done.await() }
        } catch (e: Exception) {
            log.e("pingTimeout exception: ${e.message}", e)
        }
        return HashMap(result)
    }
}
