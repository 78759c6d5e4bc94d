package com.proxy.base.data

/**
 * 提现预览响应
 */
data class WithdrawalPreview(
    val service_fee: Double,         // 服务费
    val withdrawal_amount: Double,   // 总共减平台币(分)
    val withdrawal_amount_u: String, // 输入u
    val arrival_amount: Double       // 到账金额
)
