/*
 * One VIP plan with prices, discount days and features, usable wherever a BaseItem is expected.
 */
package com.proxy.base.data

import ex.ss.lib.base.adapter.data.BaseItem

data class VipPackage(
    val id: Int,
    val name: String,
    val originalPrice: Int, // 原价
    val currentPrice: Int, // 当前价格
    val discountDays: String, // 优惠天数
    val features: List<String> // 特性列表
) : BaseItem
