/*
 * Holds server version data and decides newness against the app's version name (1.0.4) by turning
 * each version string into a number built from its dot-separated parts.
 */
package com.proxy.base.data

import com.proxy.base.BuildConfig

data class VersionInfo(
    val create_time: String,
    val describe: String,
    val device: Int,
    val dow_address: String,
    val id: Int,
    val renew: Int,
    val update_time: String,
    val version: String
) {
    fun hasNewVersion(): Boolean {
        return try {
            // For example, "1.1" becomes 10100, which is greater than 10004, and "1.0.10" becomes
            // 10010.
            convertVersion(version) > convertVersion(BuildConfig.VERSION_NAME)
        } catch (t: Throwable) {
            // Non-digit characters make toInt throw, and then any version other than 1.0.4 counts
            // as new.
            version != BuildConfig.VERSION_NAME
        }
    }

    // 按"."拆成数字段（缺的段补0），主版本×10000 + 次版本×100 + 修订号，转成可比较的数字
    private fun convertVersion(ver: String): Int {
        val version = ver.split(".").map { it.toInt() } + listOf(0, 0)
        return version[0] * 10000 + version[1] * 100 + version[2]
    }

    fun isForce(): Boolean {
        return renew == 1
    }
}
