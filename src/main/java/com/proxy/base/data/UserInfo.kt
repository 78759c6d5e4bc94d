package com.proxy.base.data

/** 用户信息 */
data class UserInfo(
    val email: String,
    val transfer_enable: Long,
    val last_login_at: Long,
    val created_at: Long,
    val banned: Int,
    val remind_expire: Int,
    val remind_traffic: Int,
    val expired_at: Long,
    val balance: Long,
    val commission_balance: Long,
    val plan_id: Int?,
    val discount: Int?,
    val commission_rate: Int?,
    val telegram_id: String?,
    val uuid: String,
    val avatar_url: String,
    val user_id: Int,
    val user_type: String,
    val is_receive_free: Int? = null
) {
    /** 是否过期（expired_at 为秒级时间戳） */
    val isExpire get() = (System.currentTimeMillis() / 1000) > expired_at

    /** 是否有有效VIP：未过期且 planId>0 */
    fun hasValidVip() = !isExpire && (plan_id ?: 0) > 0

    /** 是否已领取（is_receive_free == 2） */
    val isReceiveFree get() = is_receive_free == 2
}
