/*
 * Shows a popup with a vertical list of string options. Tapping an option passes its text to the
 * callback and then closes the popup. The init block sets up the window and fills the list.
 * showBelowView sizes the window from the widest option text before placing it under an anchor
 * view, with their right edges aligned.
 */
package com.proxy.base.ui.common

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.databinding.ItemWalletTypeBinding
import com.proxy.base.databinding.PopupWalletTypeBinding
import ex.ss.lib.base.adapter.BaseItemAdapter
import ex.ss.lib.base.adapter.data.BaseItem

class SingleSelectPopup(
    private val context: Context,
    private val options: List<String>,
    private val onOptionSelected: (String) -> Unit
) : PopupWindow(context) {

    private val binding: PopupWalletTypeBinding =
        PopupWalletTypeBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT  // 自适应高度
        isFocusable = true
        // With isFocusable set, a tap outside the popup closes it without calling the selection
        // callback.
        isOutsideTouchable = true  // 重要：允许点击外部关闭
        setBackgroundDrawable(null)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val adapter = OptionAdapter { selectedOption ->
            onOptionSelected(selectedOption)
            // The popup is closed only after the callback runs, so each selection is delivered
            // once before it disappears.
            dismiss()
        }

        binding.rvWalletTypes.apply {
            layoutManager = LinearLayoutManager(this@SingleSelectPopup.context)
            this.adapter = adapter
        }

        adapter.submitList(options.map { OptionItem(it) })
    }

    // 显示在指定视图下方
    fun showBelowView(anchorView: View) {
        // 计算弹窗宽度
        val contentWidth = measureContentWidth()
        // The measured width replaces WRAP_CONTENT before showing, so every row shares the width
        // of the widest option.
        width = contentWidth

        // Example: anchor 300px wide and content 400px gives an x offset of -100, shifting the
        // popup left so both right edges line up.
        showAsDropDown(
            anchorView,
            // 向左偏移，使弹窗右边与 anchorView 右边对齐
            anchorView.width - contentWidth,
            // 距离 anchorView 底部 0px
            0
        )
    }

    // 测量内容宽度
    private fun measureContentWidth(): Int {
        val paint = Paint()
        // This uses a fixed 14sp estimate rather than the item view's actual text style, so the
        // row width can be off if the item font differs.
        paint.textSize = 14 * context.resources.displayMetrics.scaledDensity // 文字大小（可根据实际样式调整）
        var maxWidth = 0

        options.forEach { text ->
            maxWidth = maxWidth.coerceAtLeast(paint.measureText(text).toInt())
        }

        // 分别添加左右 20dp，总共 40dp 边距
        val totalHorizontalPadding = (20 * 2 * context.resources.displayMetrics.density).toInt()
        maxWidth += totalHorizontalPadding

        val minWidth = (100 * context.resources.displayMetrics.density).toInt() // 最小宽度
        // Example at density 2: a widest text of 60px becomes 60 + 80 = 140, which is raised to
        // the 200px minimum.
        return maxWidth.coerceAtLeast(minWidth)
    }
    
    private class OptionAdapter(
        private val onItemClick: (String) -> Unit
    ) : BaseItemAdapter<OptionItem, ItemWalletTypeBinding>() {
        
        override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemWalletTypeBinding {
            return ItemWalletTypeBinding.inflate(inflater, parent, false)
        }
        
        override fun onBindViewHolder(binding: ItemWalletTypeBinding, position: Int) {
            val item = getItem(position)
            
            // 设置选项文本
            binding.tvTypeName.text = item.option
            
            // 设置点击事件
            binding.root.setOnClickListener {
                // Each row passes on the option it was bound to when the view was last bound.
                onItemClick(item.option)
            }
        }
    }
    
    data class OptionItem(val option: String) : BaseItem
}
