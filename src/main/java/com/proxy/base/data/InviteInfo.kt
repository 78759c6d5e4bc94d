package com.proxy.base.data

/**
 * 邀请信息
 */
data class InviteInfo(
    val invite_count: Int,
    val invite_amount: Int,
    val invite_link: String?,
    val invite_code: String?,
    val invite_rule: String?  // 邀请规则
)
