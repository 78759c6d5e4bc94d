/*
 * Immutable proxy list item. create() parses a share URL with VPNParser into a name, address and
 * port, and splits its tag into tags. same() compares identity fields only.
 */
package com.proxy.base.proxy

import com.proxy.base.vpn.VPNParser

import ex.ss.lib.base.adapter.data.BaseMultiItem

import java.net.URLDecoder

data class ProxyNode(
    val url: String,
    val type: String = "",
    val name: String,
    val address: String,
    val port: Int,
    val isSelect: Boolean = false,
    val delay: Int = 0,
    val rate: Float = 0.0f,
    val tag: String = "",
    val tags: List<String> = emptyList()
) : BaseMultiItem {
    companion object {
        fun create(url: String, type: String = "", tag: String = ""): ProxyNode {
            if (url.isEmpty()) error("ProxyNode: url must be not empty")
            val m = VPNParser.parse(url)
            val name = URLDecoder.decode(
                m.getOrDefault("remark", "").toString(),
                "UTF-8"
            )
            val address = m.getOrDefault("address", "").toString()
            // Port falls back to 0 when absent and throws if it is not numeric.
            val port = m.getOrDefault("port", 0).toString().toInt()

            return ProxyNode(
                url = url,
                type = type,
                name = name,
                address = address,
                port = port,
                tag = tag,
                tags = if (tag.contains("|")) {
                    tag.split("|").map { it.trim() }
                } else {
                    listOf(tag.trim())
                }
            )
        }
    }

    /**
     * Selection, delay, rate and tags are ignored, so a re-measured copy of a node still matches.
     */
    fun same(node: ProxyNode?): Boolean {
        node ?: return false
        return url == node.url && type == node.type && name == node.name
    }
}
