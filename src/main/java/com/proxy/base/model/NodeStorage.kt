/*
 * Supplies the proxy node groups, choosing between a fresh remote fetch and a JSON cache kept in
 * NodeConfig, and attaches a delay to every node. Remote results go through a batch TCP delay test
 * and are regrouped by type. They are saved as JSON only when non-empty. Cached results instead
 * take the last delay saved for each node name. A single mutex serialises featNodeList so
 * concurrent loads do not overlap.
 */
package com.proxy.base.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.proxy.base.config.NodeConfig
import com.proxy.base.data.NodeGroup
import com.proxy.base.data.NodeResponseGroup
import com.proxy.base.proxy.ProxyNode
import com.proxy.base.proxy.VPNProxy
import com.proxy.base.repo.Remote
import com.proxy.base.util.proxy.ProxyTest
import com.proxy.base.util.proxy.TCPItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NodeStorage {
    private val mutex = Mutex()
    private val gson by lazy {
        Gson()
    }

    /**
     * 初次加载数据
     */
    suspend fun featNodeList(): List<NodeResponseGroup> = mutex.withLock {
        // More than 10 seconds since the last recorded connection forces a remote fetch; for
        // example, 12000 ms elapsed goes remote, while 5000 ms tries the cache first.
        if (System.currentTimeMillis() - NodeConfig.proxy_last_connect_time > 10000) {
            getRemoteNode()
        } else {
            getCacheNode().ifEmpty {
                getRemoteNode()
            }
        }
    }

    /**
     * 获取远程节点
     */
    private suspend fun getRemoteNode(): List<NodeResponseGroup> {
        val data = Remote.callApi {
            getNodeList()
        }
        // A failed call yields an empty list, which passes through the delay test and is not
        // saved, so the previous cache stays in place.
        val nodeGroupList: List<NodeGroup> = if (data.isSuccess) data.data else emptyList()
        val nodeResponseGroupList = nodeGroupList.map { NodeResponseGroup.fromNodeGroup(it) }.map {
            it.convertCopy()
        }
        return testNodeGroupDelay(nodeResponseGroupList).apply {
            if (isNotEmpty()) NodeConfig.saveNodeList(gson.toJson(this))
        }
    }


    /**
     * 获取本地缓存节点数据
     */
    fun getCacheNode(): List<NodeResponseGroup> {
        // Any parse failure, such as malformed JSON, also ends up as an empty list.
        val nodeList = runCatching {
            val json = NodeConfig.nodeListJson()
            if (json.isNotEmpty()) {
                val type = object : TypeToken<List<NodeResponseGroup>>() {}.type
                gson.fromJson<List<NodeResponseGroup>>(json, type)
            } else {
                emptyList()
            }
        }.getOrDefault(emptyList())
        return nodeList.map {
            it.convertCopy {
                it.copy(delay = NodeConfig.getNodeDelay(it.name))
            }
        }
    }

    /**
     * 测试节点组的延迟
     */
    private suspend fun testNodeGroupDelay(dataList: List<NodeResponseGroup>): List<NodeResponseGroup> {
        val testNodeList = dataList.flatMap { it.nodeList }.run {
            testNodeDelay(this)
        }.groupBy { it.type }
        // Each group receives every tested node whose type matches its own, or an empty list if
        // none do.
        return dataList.map {
            it.copy(nodeList = testNodeList[it.type] ?: emptyList())
        }
    }

    /**
     * 测试节点的延迟
     */
    suspend fun testNodeDelay(dataList: List<ProxyNode>): List<ProxyNode> {
        // 1.解析节点的ip和port为key和value
        val keyAndValues = parseAndTestDelay(dataList.map {
            TCPItem(key = it.url, address = it.address, port = it.port)
        })
        // 2.通过key获取到对应的延迟
        return dataList.map {
            // A node with no measured result gets 3000, the same value as the ping timeout.
            val delay = keyAndValues[it.url] ?: ProxyTest.TIME_OUT_DELAY
            it.copy(delay = delay)
        }.apply {
            forEach {
                NodeConfig.saveNodeDelay(it.name, it.delay)
            }
        }
    }

    private suspend fun parseAndTestDelay(items: List<TCPItem>): Map<String/*key*/, Int/*value*/> {
        // Skips the ping call entirely when there is nothing to test.
        if (items.isEmpty()) {
            return emptyMap()
        }
        //  2.解析出ip和port,并统计延迟
        return VPNProxy.pingTimeout(ProxyTest.TIME_OUT_DELAY, items.map { it.key })
    }

}
