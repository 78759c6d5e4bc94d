/*
 * Keeps the node state in properties delegated to MMKVDelegate, so it survives a restart: the node
 * list JSON that NodeStorage caches, the last delay measured for each node name, the selected node
 * (as Gson JSON), the proxy mode, the time of the last connection and the connect-timer start.
 */
package com.proxy.base.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.proxy.base.proxy.ProxyMode
import com.proxy.base.proxy.ProxyNode
import com.proxy.base.util.proxy.ProxyTest
import ex.ss.lib.components.mmkv.IMMKVDelegate
import ex.ss.lib.components.mmkv.MMKVDelegate

@Suppress("ObjectPropertyName")
object NodeConfig : IMMKVDelegate() {

    override fun mmkvName(): String = "nodeConfig"

    // 上次连接成功的时间（毫秒），VPNProxy 在状态变为已连接时写入
    var proxy_last_connect_time: Long by MMKVDelegate(Long::class, 0L)

    // 本次连接的开始时间（毫秒），0 表示未在计时
    var lastStartTime: Long by MMKVDelegate(Long::class, 0L)

    // ProxyMode.value
    var proxyMode: String by MMKVDelegate(String::class, ProxyMode.Rule.value)

    private var nodeList: String by MMKVDelegate(String::class, "")

    private var selectedNode: String by MMKVDelegate(String::class, "")

    // 节点名称 -> 延迟 的 JSON
    private var nodeDelays: String by MMKVDelegate(String::class, "")

    private val gson: Gson by lazy { Gson() }

    private val delays: MutableMap<String, Int> by lazy {
        runCatching {
            gson.fromJson<HashMap<String, Int>>(nodeDelays, object : TypeToken<HashMap<String, Int>>() {}.type)
        }.getOrNull() ?: HashMap()
    }

    fun saveNodeList(json: String) {
        nodeList = json
    }

    fun nodeListJson(): String = nodeList

    /**
     * A name never measured gets 3000, the same value as the ping timeout.
     */
    @Synchronized
    fun getNodeDelay(name: String): Int = delays[name] ?: ProxyTest.TIME_OUT_DELAY

    @Synchronized
    fun saveNodeDelay(name: String, delay: Int) {
        delays[name] = delay
        nodeDelays = gson.toJson(delays)
    }

    fun selectedProxyNode(): ProxyNode? = runCatching {
        gson.fromJson(selectedNode, ProxyNode::class.java)
    }.getOrNull()

    /**
     * null clears the selection.
     */
    fun saveSelectedNode(node: ProxyNode?) {
        selectedNode = if (node == null) "" else gson.toJson(node)
    }
}
