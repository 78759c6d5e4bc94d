/*
 * Request body that names an existing order by trade_no, with method defaulting to "1".
 */
package com.proxy.base.data

data class OrderPayBody(
    val trade_no: String,
    val method: String = "1"
)
