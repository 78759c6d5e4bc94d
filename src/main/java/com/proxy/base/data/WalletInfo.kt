/*
 * Wallet data whose commission balance is kept in fen and converted to yuan for display and
 * arithmetic.
 */
package com.proxy.base.data

// 钱包信息
data class WalletInfo(
    val commission_balance: Int, // 佣金余额（分）
    val rule: String,
    val current_u_price: String? = null // USDT当前价格
) {
    // 获取余额金额（元）
    fun getBalanceText(): String {
        // Keeps the fen, so 1999 shows as "19.99元".
        return "%.2f元".format(commission_balance / 100.0)
    }
    
    // 获取余额金额（元）数值
    fun getBalanceAmount(): Double {
        return commission_balance / 100.0
    }
    
    // 获取USDT汇率
    fun getUsdtRate(): Double {
        // Also falls back to 7.1 when the price text is not numeric.
        return current_u_price?.toDoubleOrNull() ?: 7.1 // 默认汇率
    }
    
    // 格式化规则文本，处理换行符
    fun getFormattedRule(): String {
        // Turns literal backslash-n pairs into real newlines.
        return this.rule.replace("\\n", "\n")
    }
}
