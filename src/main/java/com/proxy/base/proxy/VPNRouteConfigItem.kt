/*
 * Holds one route rule as three strings for JSON serialization.
 */
package com.proxy.base.proxy

data class VPNRouteConfigItem(val method: String, val type: String, val content: String)
