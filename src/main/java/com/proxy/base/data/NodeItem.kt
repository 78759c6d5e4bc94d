/*
 * Wraps one node string, deriving a display name and a tag list again on every access.
 */
package com.proxy.base.data

/** 单个节点 */
data class NodeItem(
    val index: Int,
    val node: String,
    val tag: String = "",
) {
    /** 节点名称 —— # 后面的部分 */
    val nodeName: String get() = node.substringAfterLast("#", "未命名节点")

    /** 标签列表 —— 按 | 拆分，如 "免费线路|推荐|AI 解锁" → ["免费线路", "推荐", "AI 解锁"] */
    val tags: List<String>
        get() = if (tag.contains("|")) {
            // Empty pieces are kept, so "a||b" gives ["a", "", "b"].
            tag.split("|").map { it.trim() }
        } else {
            // With no separator, a blank tag gives an empty list rather than one empty entry.
            listOf(tag.trim()).filter { it.isNotEmpty() }
        }
}
