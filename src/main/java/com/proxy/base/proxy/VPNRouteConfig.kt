/*
 * Serializes only the list of route items to a JSON array with Gson.
 */
package com.proxy.base.proxy

import com.google.gson.Gson

data class VPNRouteConfig(val list: List<VPNRouteConfigItem>) {

    fun get(): String = Gson().toJson(list)
}
