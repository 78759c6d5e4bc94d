package com.proxy.base.data

/**
 * 邀请汇总
 */
data class InviteSum(
    val sum: Int,
    val txt: String,
    val total_sum: Int,
    val total_count: Int,
    val total_duration: Int = 0,  // 累计总时长（小时）
    val invite_code: String,
    val invite_link: String
) {
    /**
     * 获取格式化的账户余额（分转元）
     */
    fun getBalanceText(): String = "￥${sum / 100}"
    
    /**
     * 获取格式化的总收益（分转元）
     */
    fun getTotalAmountText(): String = "￥${total_sum / 100}"
    
    /**
     * 获取邀请人数
     */
    fun getTotalCountText(): String = "$total_count"
    
    /**
     * 获取累计总时长
     */
    fun getTotalDurationText(): String = "${total_duration}小时"
}
