/*
 * Shows VipPackage rows with name, prices (original struck through), discount days and
 * comma-joined features, and keeps one selected package by id; tapping an unselected card moves
 * the selection, rebinds the old and new rows, then calls onItemClick.
 */
package com.proxy.base.ui.vip

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.proxy.base.data.VipPackage
import com.proxy.base.databinding.ItemVipBinding
import ex.ss.lib.base.adapter.BaseItemAdapter

class VipAdapter(
    private val onItemClick: (VipPackage) -> Unit
) : BaseItemAdapter<VipPackage, ItemVipBinding>() {

    /** 当前选中项 ID，-1 表示无选中 */
    var selectedId: Int = -1
        private set

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemVipBinding {
        return ItemVipBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(binding: ItemVipBinding, position: Int) {
        val item = getItem(position)
        val isSelected = item.id == selectedId

        binding.tvName.text = item.name
        binding.tvCurrentPrice.text = "￥${item.currentPrice}"
        binding.tvOriginalPrice.text = "￥${item.originalPrice}"
        // OR adds strikethrough without clearing other paint flags on the view.
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvDiscountDays.text = item.discountDays
        binding.tvFeatures.text = item.features.joinToString("，")

        // 选中状态
        binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.cardPackage.isSelected = isSelected

        binding.cardPackage.setOnClickListener {
            // A tap on the already selected card does nothing, so onItemClick fires only when the
            // selection changes.
            if (selectedId != item.id) {
                // Looked up before selectedId is overwritten; -1 when nothing matched, so only the
                // tapped row is rebound.
                val oldIndex = currentList.indexOfFirst { it.id == selectedId }
                selectedId = item.id
                if (oldIndex != -1) notifyItemChanged(oldIndex)
                notifyItemChanged(position)
                onItemClick(item)
            }
        }
    }
}
