/*
 * Holds one withdrawal record whose amounts arrive as strings, and turns its fields into display
 * text and status flags for a list item. Status 0, 1 and 2 map to reviewing, completed and
 * rejected; any other code reads as unknown and sets no flag.
 */
package com.proxy.base.data

import ex.ss.lib.base.adapter.data.BaseItem

/**
 * 提现记录
 */
data class WithdrawalRecord(
    val id: Int,
    val withdrawal_amount: String,    // 申请提现 平台币 (分)
    val withdrawal_amount_u: String,  // 申请提现 U
    val arrival_amount: String,       // 到账金额 U
    val service_fee: String,          // 服务费
    val status: Int,                  // 状态 0=待审核 1=提现成功 2=已拒绝
    val address: String,              // 提现地址
    val create_time: String           // 申请时间
) : BaseItem {
    /**
     * 获取状态文本
     */
    fun getStatusText(): String = when (status) {
        0 -> "待审核"
        1 -> "提现成功"
        2 -> "已拒绝"
        else -> "未知"
    }

    /**
     * 获取格式化金额 (转换为元)
     */
    fun getAmountText(): String {
        // An unparsable amount falls back to 0.0; dividing by 100 treats the value as cents, so
        // "12345" gives ¥123.45.
        val yuan = (withdrawal_amount.toDoubleOrNull() ?: 0.0) / 100.0
        return "¥%.2f".format(yuan)
    }

    /**
     * 获取格式化U金额
     */
    fun getUsdtText(): String {
        // Uses arrival_amount, not withdrawal_amount_u; "9.5" shows as "9.50 USDT".
        val usdt = arrival_amount.toDoubleOrNull() ?: 0.0
        return "%.2f USDT".format(usdt)
    }

    /**
     * 是否待审核
     */
    fun isReviewing(): Boolean = status == 0

    /**
     * 是否成功
     */
    fun isCompleted(): Boolean = status == 1

    /**
     * 是否已拒绝
     */
    fun isRejected(): Boolean = status == 2
}
