/*
 * Node levels, matched against NodeGroup.type.
 */
package com.proxy.base.data

object Enums {
    enum class LEVEL(val type: String) {
        FREE("free"),
        VIP("vip"),
        SVIP("svip")
    }
}
