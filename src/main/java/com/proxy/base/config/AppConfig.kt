/*
 * Keeps the site config that AppViewModel.getAppConfig fetches (support, site, agreement and
 * privacy links, free VIP time, whether the app opens on the ad page) in properties delegated to
 * MMKVDelegate, so the last values survive a restart.
 */
package com.proxy.base.config

import ex.ss.lib.components.mmkv.IMMKVDelegate
import ex.ss.lib.components.mmkv.MMKVDelegate

object AppConfig : IMMKVDelegate() {

    override fun mmkvName(): String = "siteConfig"

    var kefu: String by MMKVDelegate(String::class, "")

    var guanwang: String by MMKVDelegate(String::class, "")

    var userAgreement: String by MMKVDelegate(String::class, "")

    var privacyPolicy: String by MMKVDelegate(String::class, "")

    var freeVipTime: Int by MMKVDelegate(Int::class, 0)

    // 1: 首页为广告页
    var isHomeAd: Int by MMKVDelegate(Int::class, 1)
}
