package com.proxy.base.data

// 提现请求
data class WithdrawalBody(
    val withdrawal_amount: String, // 提现金额
    val withdrawal_amount_u: String, // USDT等值金额
    val arrival_amount: String, // 到账金额
    val service_fee: String, // 手续费
    val address: String // 提现地址
)
