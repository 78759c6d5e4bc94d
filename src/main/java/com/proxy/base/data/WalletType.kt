package com.proxy.base.data

// 钱包类型
data class WalletType(
    val id: Int,
    val name: String
)
