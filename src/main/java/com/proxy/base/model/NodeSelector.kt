/*
 * Holds the node groups and the current node that every NodeViewModel observer shares. The saved
 * selection lives in NodeConfig; each published list marks that node with isSelect. A list that no
 * longer holds the saved node clears the selection and publishes a null current node (the home
 * screen then stops the tunnel and picks the first node). Values are posted, as callers run on IO
 * and main threads alike.
 */
package com.proxy.base.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.proxy.base.config.NodeConfig
import com.proxy.base.data.NodeResponseGroup
import com.proxy.base.proxy.ProxyNode
import com.proxy.base.proxy.VPNProxy

object NodeSelector {

    private var groups: List<NodeResponseGroup> = emptyList()

    private var current: ProxyNode? = NodeConfig.selectedProxyNode()

    private val currentNode = MutableLiveData(current)

    private val nodes = MutableLiveData<List<NodeResponseGroup>>()

    val currentNodeLiveData: LiveData<ProxyNode?> = currentNode

    val nodesLiveData: LiveData<List<NodeResponseGroup>> = nodes

    /**
     * Picks the saved node out of a new list. An empty list (a failed fetch) keeps the current
     * node.
     */
    @Synchronized
    fun autoSelect(nodeList: List<NodeResponseGroup>) {
        if (nodeList.isEmpty()) {
            groups = nodeList
            nodes.postValue(nodeList)
            return
        }
        val saved = NodeConfig.selectedProxyNode()
        // The match carries the list's fresh delay.
        val selected = saved?.let { s ->
            nodeList.flatMap { it.nodeList }.firstOrNull { it.same(s) }?.copy(isSelect = true)
        }
        NodeConfig.saveSelectedNode(selected)
        publish(nodeList, selected)
    }

    /**
     * Saves the node as the selection; a connected tunnel switches to it.
     */
    @Synchronized
    fun selectNode(node: ProxyNode) {
        val previous = NodeConfig.selectedProxyNode()
        val selected = node.copy(isSelect = true)
        NodeConfig.saveSelectedNode(selected)
        publish(groups, selected)
        if (!selected.same(previous)) {
            VPNProxy.changeNode(selected.url)
        }
    }

    /**
     * Replaces the matching node (new delay) in the list, and the current node if it is the same.
     */
    @Synchronized
    fun refreshNode(node: ProxyNode) {
        val selected = current?.let {
            if (it.same(node)) node.copy(isSelect = true).also { n -> NodeConfig.saveSelectedNode(n) } else it
        }
        publish(groups.map { group ->
            group.copy(nodeList = group.nodeList.map { if (it.same(node)) node else it })
        }, selected)
    }

    private fun publish(nodeList: List<NodeResponseGroup>, selected: ProxyNode?) {
        groups = nodeList.map { group ->
            group.copy(nodeList = group.nodeList.map {
                if (selected != null && it.same(selected)) selected else it.copy(isSelect = false)
            })
        }
        current = selected
        // Current node first, so its observers run before the list's.
        currentNode.postValue(selected)
        nodes.postValue(groups)
    }
}
