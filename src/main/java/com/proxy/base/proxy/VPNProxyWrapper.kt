/*
 * Checks whether the stored user may use the selected node and starts, stops or restarts the VPN
 * tunnel from a FragmentActivity. homeCheck gates access and tears the tunnel down when access has
 * lapsed. startXray gets VPN permission through an activity result, then passes the selected
 * node's URL to VPNProxy. Errors are shown as toasts rather than thrown.
 */
package com.proxy.base.proxy

import android.app.Activity
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.proxy.base.R
import com.proxy.base.config.NodeConfig
import com.proxy.base.config.UserConfig
import com.proxy.base.data.Enums
import com.proxy.base.data.UserInfo
import com.proxy.base.ui.Business
import ex.ss.lib.base.extension.toast
import ex.ss.lib.components.log.ILogger
import ex.ss.lib.components.log.SSLog
import ex.ss.lib.components.result.launchForResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VPNProxyWrapper {

    private val log: ILogger by lazy { SSLog.create("VPN_Proxy") }

    /**
     * Returns true only when a user is stored, a node is selected, the user is not expired and
     * nodeAvailable accepts the node type; any exception yields false.
     */
    fun homeCheck(host: FragmentActivity): Boolean {
        try {
            val info = UserConfig.getUser() ?: run {
                host.toast(host.getString(R.string.user_info_is_null))
                return false
            }
            val node = NodeConfig.selectedProxyNode() ?: run {
                host.toast(R.string.no_node)
                return false
            }
            // When access has lapsed, the tunnel and the statistics listener are stopped before
            // the level page is shown, so the tunnel is not left running.
            if (info.isExpire || !nodeAvailable(node.type, info)) {
                VPNProxy.stopTunnel()
                VPNProxy.stopListenerStatistics()
                Business.showPageWithLevel(host, node.type, true, false)
                return false
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Every branch, unknown types included, returns hasValidVip(), so the result depends on the
     * user alone.
     */
    fun nodeAvailable(type: String, userInfo: UserInfo): Boolean {
        return when (type) {
            Enums.LEVEL.FREE.type -> userInfo.hasValidVip()
            Enums.LEVEL.VIP.type -> userInfo.hasValidVip()
            Enums.LEVEL.SVIP.type -> userInfo.hasValidVip()
            else -> userInfo.hasValidVip()
        }
    }

    /**
     * Runs in the host's lifecycle scope; onEnd is switched to Main and runs after a start, a
     * denial or a caught exception.
     */
    fun startXray(host: FragmentActivity, onEnd: () -> Unit = {}) = host.lifecycleScope.launch {
        log.d("startXray begin")
        try {
            VPNProxy.listenerStatistics()
            log.d("startXray prepare VpnService")
            // 检查并请求VPN权限
            val prepareIntent = VpnService.prepare(host)
            // prepare returns null when permission is already held; otherwise its intent must come
            // back with RESULT_OK before the tunnel starts.
            if (prepareIntent != null) {
                log.d("startXray request VPN permission")
                val result = host.launchForResult(ActivityResultContracts.StartActivityForResult(), prepareIntent)
                log.d("startXray permission result=${result.resultCode}")
                if (result.resultCode == Activity.RESULT_OK) {
                    startTunnel(host)
                } else {
                    log.d("startXray VPN permission denied")
                    host.toast(host.getString(R.string.get_vpn_permission_failed))
                }
            } else {
                log.d("startXray VPN permission granted, start tunnel directly")
                startTunnel(host)
            }
        } catch (e: Exception) {
            log.e("startXray exception: ${e.message}", e)
            host.toast("启动VPN失败: ${e.message}")
        }
        withContext(Dispatchers.Main) {
            onEnd()
        }
    }

    /**
     * startXray launches its own coroutine in the same scope, so the returned Job finishes once
     * the 300 ms wait ends, without waiting for the tunnel.
     */
    fun stopAndStartXray(host: FragmentActivity, onEnd: () -> Unit = {}) : Job = host.lifecycleScope.launch {
        VPNProxy.stopTunnel()
        VPNProxy.stopListenerStatistics()
        delay(300)
        startXray(host, onEnd)
    }

    /**
     * Reads the selected node again at call time; a missing node or a failure is shown by toast,
     * not rethrown.
     */
    private fun startTunnel(host: FragmentActivity) {
        log.d("startTunnel begin")
        try {
            val node = NodeConfig.selectedProxyNode()
            log.d("startTunnel selected node: name=${node?.name}, url=${node?.url}")
            if (node == null) {
                log.d("startTunnel no node selected")
                host.toast(R.string.no_node)
            } else {
                log.d("startTunnel call VPNProxy.startTunnel with url=${node.url}")
                VPNProxy.startTunnel(node.url)
                log.d("startTunnel completed")
            }
        } catch (e: Exception) {
            log.e("startTunnel exception: ${e.message}", e)
            host.toast("启动隧道失败: ${e.message}")
        }
    }
}
