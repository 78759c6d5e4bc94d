/*
 * The shared node view model the screens call: BaseNodeViewModel's node list and selection, plus
 * the proxy mode, which is kept in NodeConfig and applied to the tunnel through VPNProxy.
 */
package com.proxy.base.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.proxy.base.config.NodeConfig
import com.proxy.base.proxy.VPNProxy

object NodeViewModel : BaseNodeViewModel() {

    private val proxyMode = MutableLiveData(NodeConfig.proxyMode)

    /**
     * ProxyMode.value of the chosen mode.
     */
    val proxyModeLiveData: LiveData<String> = proxyMode

    /**
     * 加载缓存节点
     */
    fun featCacheData(): Boolean = featCacheNodeList()

    /**
     * Called on the main thread; a running tunnel restarts in the new mode.
     */
    fun selectMode(mode: String) {
        NodeConfig.proxyMode = mode
        proxyMode.value = mode
        VPNProxy.setMode(mode)
    }
}
