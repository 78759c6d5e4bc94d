package com.proxy.base.data

/**
 * 添加钱包地址请求体，字段同 [AddAddressBody]
 */
data class AddWalletAddressBody(
    val address_name: String,
    val address: String,
    val type: String
)
