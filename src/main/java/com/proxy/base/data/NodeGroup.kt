/*
 * Groups nodes under a name, with a status code and an expiry time.
 */
package com.proxy.base.data

/** 节点分组 */
data class NodeGroup(
    val type: String,
    val use_status: Int,
    val name: String,
    val node: List<NodeItem>,
    val expired_time: Long,
) {
    val isAvailable: Boolean get() = use_status == 1
    /**
     * Compares epoch seconds (milliseconds divided by 1000) with expired_time; an equal value
     * still counts as not expired.
     */
    val isExpired: Boolean get() = System.currentTimeMillis() / 1000 > expired_time
}
