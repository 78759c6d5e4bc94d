package com.proxy.base.data

import ex.ss.lib.base.adapter.data.BaseItem

// 钱包地址
data class WalletAddress(
    val id: Int,
    val address_name: String,
    val address: String,
    val create_time: String,
    val type: String
) : BaseItem
