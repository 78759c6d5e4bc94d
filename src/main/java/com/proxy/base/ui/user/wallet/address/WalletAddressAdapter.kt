/*
 * Binds each WalletAddress to a row showing its name, type and address. Tapping the row forwards
 * the item to an optional callback. The copy icon puts the address on the clipboard and shows a
 * toast. Rows come from BaseItemAdapter's list, which the owner fills with submitList.
 */
package com.proxy.base.ui.user.wallet.address

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.proxy.base.data.WalletAddress
import com.proxy.base.databinding.ItemWalletAddressBinding
import ex.ss.lib.base.adapter.BaseItemAdapter

/**
 * When this is null, row taps are silently ignored.
 */
class WalletAddressAdapter(
    private val onItemClick: ((WalletAddress) -> Unit)? = null
) : BaseItemAdapter<WalletAddress, ItemWalletAddressBinding>() {

    override fun onBindViewHolder(binding: ItemWalletAddressBinding, position: Int) {
        val walletAddress = getItem(position)
        
        binding.tvWalletName.text = walletAddress.address_name
        binding.tvWalletType.text = walletAddress.type
        binding.tvWalletAddress.text = walletAddress.address
        
        // 设置点击事件
        binding.root.setOnClickListener {
            onItemClick?.invoke(walletAddress)
        }
        
        // 复制功能
        binding.ivCopy.setOnClickListener {
            copyToClipboard(it.context, walletAddress.address)

        }
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemWalletAddressBinding {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return ItemWalletAddressBinding.inflate(inflater, parent, false)
    }

    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the plain text is copied; "wallet_address" is just the clip's label.
        val clip = ClipData.newPlainText("wallet_address", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }
}
