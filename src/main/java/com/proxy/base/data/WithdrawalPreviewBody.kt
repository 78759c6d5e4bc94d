package com.proxy.base.data

/**
 * 提现预览
 */
data class WithdrawalPreviewBody(
    val withdrawal_amount: String // 总共减平台币(分)
)
