/*
 * Holds one plan with its prices in cents, the JSON key "break" mapped to discount, and derives
 * display strings for price, period and daily cost.
 */
package com.proxy.base.data

import com.google.gson.annotations.SerializedName

/** 套餐，价格单位为分（100=¥1.00） */
data class PlanItem(
    val title: String,
    val price: Int,
    val period: String,
    val plan_id: Int,
    @SerializedName("break")
    val discount: Double,
    val break_price: Int,
    val unit_price: Int
) {
    /** price/100 转 Int，再拼接 ".00" */
    val priceText: String get() = "¥${(price / 100.0).toInt()}.00"
    /**
     * Truncates like priceText, so a break_price of 2550 shows as "¥25.00".
     */
    val breakPriceText: String get() = "¥${(break_price / 100.0).toInt()}.00"

    /**
     * Any period string not listed here gets the generic label "套餐".
     */
    val periodText: String get() = when (period) {
        "year_price" -> "年会员"
        "half_year_price" -> "半年会员"
        "month_price" -> "月会员"
        "quarter_price" -> "季会员"
        else -> "套餐"
    }

    /** 每天单价，保留两位小数 */
    val unitPriceText: String
        get() {
            // With unit_price 333 this yields "折合3.33/天"; the default locale picks the decimal
            // separator.
            return "折合${"%.2f".format(unit_price / 100.0)}/天"
        }
}
