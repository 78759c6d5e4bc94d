/*
 * Base class for proxy list items built from a share URL. The constructor parses the URL once with
 * VPNParser to get a fixed name, address and port. Selection, rate and delay stay mutable so they
 * can be updated later. Subclasses supply same(), and equals compares url, name, type and
 * selection.
 */
package com.proxy.base.proxy

import com.proxy.base.util.proxy.ProxyTest
import com.proxy.base.vpn.VPNParser

import ex.ss.lib.base.adapter.data.BaseMultiItem

import java.net.URLDecoder

abstract class IProxyNode(
    private val url: String,
    private val type: String = "",
) : BaseMultiItem {
    private val name: String
    val address: String
    val port: Int
    private var select: Boolean = false

    private var rate: Float = 0.0f
    private var delay: Int = ProxyTest.TIME_OUT_DELAY

    init {
        if (url.isEmpty()) error("IProxyNode: url must be not empty")
        // The empty check above means parsing never runs on an empty url; a missing remark gives
        // an empty name.
        val m = VPNParser.parse(url)
        name = URLDecoder.decode(
            m.getOrDefault("remark", "").toString(),
            "UTF-8"
        )
        address = m.getOrDefault("address", "").toString()
        // A missing port becomes 0, and a non-numeric value makes toInt throw, which fails
        // construction.
        port = m.getOrDefault("port", 0).toString().toInt()
    }

    fun url(): String = url

    fun showName(): String = name

    fun select(): Boolean = select

    fun setSelect(select: Boolean) {
        this.select = select
    }

    fun delay(): Int = delay

    // A missing delay falls back to the initial TIME_OUT_DELAY
    fun setDelay(delay: Int?) {
        this.delay = delay ?: ProxyTest.TIME_OUT_DELAY
    }

    fun rate(): Float = rate

    fun setRate(rate: Float) {
        this.rate = rate
    }

    fun type(): String = type

    abstract fun same(node: IProxyNode): Boolean

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is IProxyNode) return false
        if (other.url != url) return false
        if (other.name != name) return false
        if (other.type != type) return false
        if (other.select != select) return false
        return true
    }

    /**
     * Equal nodes always share a url, so hashing only the url stays consistent with equals.
     */
    override fun hashCode(): Int {
        return url.hashCode()
    }
}
