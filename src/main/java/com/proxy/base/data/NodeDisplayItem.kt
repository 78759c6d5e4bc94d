package com.proxy.base.data

import com.proxy.base.proxy.ProxyNode
import ex.ss.lib.base.adapter.data.BaseItem

/**
 * 节点展示项
 */
data class NodeDisplayItem(
    val proxyNode: ProxyNode,
    val isSelected: Boolean = false,
    val groupName: String = "",
    val available: Boolean = true,
) : BaseItem
