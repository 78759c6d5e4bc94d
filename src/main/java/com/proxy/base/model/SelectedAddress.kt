/*
 * The wallet address picked in WalletAddressActivity's select mode, posted to WalletActivity
 * through AppViewModel.dataMap under this class's name.
 */
package com.proxy.base.model

import com.proxy.base.data.WalletAddress

data class SelectedAddress(val address: WalletAddress)
