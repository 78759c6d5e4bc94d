/*
 * Holds server version data and decides newness against 1.0.4 by turning each version string into
 * a five-digit number.
 */
package com.proxy.base.data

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
            // For example, "1.1" is padded to "1.1.." and becomes 10100, which is greater than
            // 10004.
            convertVersion(version) > convertVersion("1.0.4")
        } catch (t: Throwable) {
            // Non-digit characters make toInt throw, and then any version other than 1.0.4 counts
            // as new.
            version != "1.0.4"
        }
    }

    // 统一为5位后把"."替换为"0"，转成可比较的数字
    private fun convertVersion(ver: String): Int {
        val version = if (ver.length == 5) {
            ver
        } else if (ver.length < 5) {
            ver.padEnd(5, '.')
        } else if (ver.length > 5) {
            ver.substring(0, 5)
        } else {
            "....."
        }
        return version.replace(".", "0").toInt()
    }

    fun isForce(): Boolean {
        return renew == 1
    }
}
