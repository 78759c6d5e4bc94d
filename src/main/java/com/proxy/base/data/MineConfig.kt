/*
 * Holds eleven nullable string settings; any of them may be null, so every read needs a null
 * check.
 */
package com.proxy.base.data

data class MineConfig(
    val kefu: String?,
    val livechat: String?,
    val crisp: String?,
    val xieyi: String?,
    val yinsi: String?,
    val zhuxiao: String?,
    val bangzhu: String?,
    val contact_email: String?,
    val website: String?,
    val app_application: String?,
    val telegram: String?,
)
