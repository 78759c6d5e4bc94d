/*
 * Exposes NodeSelector's shared node and current-node LiveData and fills them from NodeStorage,
 * either from cache or by a fetch on the IO dispatcher. An atomic flag keeps overlapping refreshes
 * on one instance from running together.
 */
package com.proxy.base.model

import androidx.lifecycle.LiveData
import com.proxy.base.data.NodeResponseGroup
import com.proxy.base.proxy.ProxyNode
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 获取节点列表
 */
abstract class BaseNodeViewModel : BaseViewModel() {

    /**
     * Set while a refresh runs; it is cleared once autoSelect returns.
     */
    private val isLoading = AtomicBoolean(false)

    val currentNodeLiveData: LiveData<ProxyNode?> = NodeSelector.currentNodeLiveData

    val nodesLiveData: LiveData<List<NodeResponseGroup>> = NodeSelector.nodesLiveData

    /**
     * 获取节点列表和ping
     */
    fun featNodeList(): Job = launch(Dispatchers.IO) {
        syncRefreshNodeList()
    }

    /**
     * 同步刷新节点列表
     */
    suspend fun syncRefreshNodeList() {
        // A second caller returns at once instead of waiting for the running refresh.
        if (isLoading.compareAndSet(false, true)) {
            val nodeList = NodeStorage.featNodeList()
            NodeSelector.autoSelect(nodeList)
            isLoading.set(false)
        }
    }

    /**
     * 节点切换成功后，缓存记录一下当前切换节点
     */
    fun selectNode(node: ProxyNode) {
        NodeSelector.selectNode(node)
    }

    /**
     * 刷新节点延迟
     */
    fun refreshNode(node: ProxyNode): Job = launch(Dispatchers.IO) {
        // Only this node is tested; with no result the selector stays unchanged.
        val refreshNode = NodeStorage.testNodeDelay(listOf(node)).firstOrNull()
        if (refreshNode != null) {
            NodeSelector.refreshNode(refreshNode)
        }
    }

    /**
     * 获取缓存节点
     */
    fun featCacheNodeList(): Boolean {
        // True only when cached nodes were found and passed to autoSelect.
        val cacheNodeList = NodeStorage.getCacheNode()
        if (cacheNodeList.isNotEmpty()) {
            NodeSelector.autoSelect(cacheNodeList)
            return true
        }
        return false
    }

}
