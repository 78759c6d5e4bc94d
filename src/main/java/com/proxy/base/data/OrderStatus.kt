/*
 * Enum of order status codes, with no entries for codes 1 or 4.
 */
package com.proxy.base.data

enum class OrderStatus(val value: Int) {
    PENDING(0),      // 待支付
    CANCELLED(2),    // 已取消
    COMPLETED(3);    // 已完成

    companion object {
        /**
         * Unrecognised codes, including 1 and 4, fall back to PENDING.
         */
        fun fromValue(value: Int): OrderStatus {
            return when (value) {
                0 -> PENDING
                2 -> CANCELLED
                3 -> COMPLETED
                else -> PENDING
            }
        }
    }
}
