/*
 * Holds one invite record and turns its raw fields into display strings: masked email, yuan
 * amount, hours, formatted time and status label.
 */
package com.proxy.base.data

import ex.ss.lib.base.adapter.data.BaseItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 邀请记录
 */
data class InviteRecord(
    val id: Int,
    val email: String,
    val created_at: Long,
    val get_amount: Int?,
    val get_duration: Int? = 0,
    val commission_status: Int
) : BaseItem {
    /**
     * 获取脱敏后的邮箱
     */
    fun getEmailDisplay(): String {
        return email.replace(Regex("(?<=.{1}).(?=.*@)"), "*")
    }
    
    /**
     * 获取显示的金额（如果没有订单则显示"未下单"）
     */
    fun getAmountDisplay(): String {
        // Amount is in fen, and integer division drops the remainder, so 150 shows ￥1.
        return if (get_amount != null && get_amount > 0) {
            "￥${get_amount / 100}"
        } else {
            "未下单"
        }
    }
    
    /**
     * 获取显示的时长（单位：小时）
     */
    fun getDurationDisplay(): String {
        return "${get_duration ?: 0}小时"
    }
    
    /**
     * 获取时间显示
     */
    fun getCreatedTimeDisplay(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // created_at is in seconds, and multiplying by 1000 gives the milliseconds Date expects.
        return sdf.format(Date(created_at * 1000))
    }
    
    /**
     * 获取状态文本
     */
    fun getStatusText(): String {
        return when (commission_status) {
            0 -> "待确认"
            1 -> "发放中"
            else -> "未知"
        }
    }
    
    /**
     * 是否下单
     */
    fun hasOrder(): Boolean = get_amount != null && get_amount > 0
}
