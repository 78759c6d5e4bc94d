/*
 * Wraps a single trade_no string as an order check body.
 */
package com.proxy.base.data

data class OrderCheckBody(val trade_no: String)
