/*
 * Drop-down popup that lists wallet type strings and reports the chosen one. The constructor
 * inflates the layout, configures the window and fills the list from types right away. Picking a
 * row calls onTypeSelected and then dismisses the popup. showBelowView sizes the width from the
 * measured type names and right-aligns the popup under the anchor.
 */
package com.proxy.base.ui.user.wallet.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.databinding.ItemWalletTypeBinding
import com.proxy.base.databinding.PopupWalletTypeBinding
import ex.ss.lib.base.adapter.BaseItemAdapter
import ex.ss.lib.base.adapter.data.BaseItem

class WalletTypePopup(
    private val context: Context,
    private val types: List<String>,
    private val onTypeSelected: (String) -> Unit
) : PopupWindow(context) {

    private val binding = PopupWalletTypeBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(null)
        
        setupRecyclerView()
    }
    
    private fun setupRecyclerView() {
        val adapter = WalletTypeAdapter { type ->
            onTypeSelected(type)
            // The callback runs before the popup is dismissed.
            dismiss()
        }
        
        binding.rvWalletTypes.layoutManager = LinearLayoutManager(context)
        binding.rvWalletTypes.adapter = adapter
        
        // 使用 BaseItemAdapter 的 API
        val walletTypeItems = types.map { type -> WalletTypeItem(type) }
        adapter.submitList(walletTypeItems)
    }

    fun showBelowView(anchorView: View) {
        val contentWidth = measureContentWidth()
        // Replaces the WRAP_CONTENT width set in init on every show.
        width = contentWidth
        
        // 设置弹出窗口的右边缘对齐到锚点视图的右边缘
        val xOffset = anchorView.width - contentWidth
        showAsDropDown(anchorView, xOffset, 0)
    }
    
    private fun measureContentWidth(): Int {
        var maxWidth = 0
        val paint = android.graphics.Paint().apply {
            // Converts 14sp to pixels; at a scaledDensity of 3 this gives a 42px text size.
            textSize = 14 * context.resources.displayMetrics.scaledDensity
        }
        
        types.forEach { type ->
            val textWidth = paint.measureText(type).toInt()
            maxWidth = maxOf(maxWidth, textWidth)
        }
        
        // 文字宽度外额外留出 50dp
        val totalPadding = 50 * context.resources.displayMetrics.density
        val minWidth = (180 * context.resources.displayMetrics.density).toInt() // 最小宽度180dp
        
        // The result is the widest name plus 50dp, but never less than 180dp. At density 3, a
        // 200px name gives 350px, so the 540px minimum wins. An empty types list also gives the
        // minimum.
        return maxOf(maxWidth + totalPadding.toInt(), minWidth)
    }
    
    /**
     * Wraps a plain type string so it can be used as a BaseItem in BaseItemAdapter.
     */
    data class WalletTypeItem(val type: String) : BaseItem
    
    private class WalletTypeAdapter(
        private val onItemClick: (String) -> Unit
    ) : BaseItemAdapter<WalletTypeItem, ItemWalletTypeBinding>() {
        
        override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemWalletTypeBinding {
            return ItemWalletTypeBinding.inflate(inflater, parent, false)
        }
        
        override fun onBindViewHolder(binding: ItemWalletTypeBinding, position: Int) {
            val item = getItem(position)
            binding.tvTypeName.text = item.type
            binding.root.setOnClickListener {
                // Uses the item read in this bind, not a position looked up later.
                onItemClick(item.type)
            }
        }
    }
}
