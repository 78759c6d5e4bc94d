/*
 * Minimal IProxyNode built from a url and type alone.
 */
package com.proxy.base.proxy

data class SimpleProxyNode(
    val url: String,
    val type: String,
) : IProxyNode(url, type) {
    override fun same(node: IProxyNode): Boolean {
        // Uses IProxyNode's equality (url, name, type, selection), not the data class's
        // url-and-type equals.
        return super.equals(node)
    }
}
