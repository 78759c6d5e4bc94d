/*
 * The two proxy routing modes, each with its string value.
 */
package com.proxy.base.proxy

enum class ProxyMode(val value: String) {
    Global("global"), Rule("rule");
}
