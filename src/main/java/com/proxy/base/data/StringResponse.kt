package com.proxy.base.data

/**
 * Wraps a response whose data payload is one string.
 */
data class StringResponse(
    val data: String
)
