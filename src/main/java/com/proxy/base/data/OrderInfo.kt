/*
 * Holds one order record whose amounts are integers shown as yuan after dividing by 100. It turns
 * the status code and amounts into display strings for list items through BaseItem.
 */
package com.proxy.base.data

import ex.ss.lib.base.adapter.data.BaseItem

data class OrderInfo(
    val invite_user_id: Int?,
    val plan_id: Int,
    val coupon_id: Int?,
    val payment_id: Int?,
    val type: Int,
    val period: String,
    val trade_no: String,
    val callback_no: String?,
    val total_amount: Int,
    val handling_amount: Int?,
    val discount_amount: Int?,
    val surplus_amount: Int?,
    val refund_amount: Int?,
    val balance_amount: Int?,
    val surplus_order_ids: String?,
    val status: Int,
    val commission_status: Int,
    val commission_balance: Int,
    val actual_commission_balance: Int?,
    val paid_at: Long?,
    val created_at: Long,
    val updated_at: Long,
    val payment_name: String
) : BaseItem {
    /**
     * Maps status codes 0 to 4 to labels, and any other code yields 未知.
     */
    fun getStatusText() = when (status) {
        0 -> "待支付"
        1 -> "开通中"
        2 -> "已取消"
        3 -> "已完成"
        4 -> "已折抵"
        else -> "未知"
    }

    /**
     * Shows a discount only when it is present and above zero. Integer division drops the
     * remainder, so 150 shows as ￥1.
     */
    fun getCouponText(): String {
        return if (discount_amount != null && discount_amount > 0) {
            "￥${discount_amount / 100}"
        } else {
            "未使用"
        }
    }

    /**
     * Only status 3, the code labelled 已完成, counts as paid.
     */
    fun isPaySuccess(): Boolean {
        return status == 3
    }

    /**
     * Integer division truncates, so a total_amount of 999 renders as ￥9.
     */
    fun getAmountText(): String {
        return "￥${total_amount / 100}"
    }
}
