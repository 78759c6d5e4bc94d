/*
 * Request body for a version check; the device type defaults to "1".
 */
package com.proxy.base.data

data class VersionCheckBody(
    val device_type: String = "1"
)
