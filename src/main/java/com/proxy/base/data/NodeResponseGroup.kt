/*
 * Describes a named, typed group of proxy node strings whose use_status of 1 marks it available.
 * The ProxyNode list stays empty until convertCopy builds it, so getAllData returns nodes only
 * after a convertCopy call. fromNodeGroup keeps the source NodeItems, which lets convertCopy pass
 * each item's tag along.
 */
package com.proxy.base.data

import com.proxy.base.proxy.ProxyNode
import ex.ss.lib.base.adapter.data.BaseMultiItem

data class NodeResponseGroup(
    val type: String,
    val use_status: Int,
    val name: String,
    val node: List<String>,
    @Transient
    val nodeList: List<ProxyNode> = emptyList(),
    @Transient
    val originalNodeItems: List<NodeItem> = emptyList()
) : BaseMultiItem {
    fun getAllData(): List<ProxyNode> = nodeList
    fun isAvailable() = use_status == 1

    /**
     * @param nodeMap 节点转换
     */
    fun convertCopy(nodeMap: (ProxyNode) -> ProxyNode = { it }): NodeResponseGroup {
        // Transient fields can still be null after deserialization
        return copy(
            nodeList = if (!originalNodeItems.isNullOrEmpty()) {
                // Tagged items take priority over the plain node strings; the fallback below
                // creates each node without a tag.
                originalNodeItems.map { nodeMap(ProxyNode.create(it.node, type, it.tag)) }
            } else {
                node.map { nodeMap(ProxyNode.create(it, type)) }
            },
            originalNodeItems = originalNodeItems ?: emptyList()
        )
    }

    companion object {
        fun fromNodeGroup(nodeGroup: NodeGroup) = NodeResponseGroup(
            nodeGroup.type,
            nodeGroup.use_status,
            nodeGroup.name,
            nodeGroup.node.map { it.node },
            originalNodeItems = nodeGroup.node
        )
    }
}
