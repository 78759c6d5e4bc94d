/*
 * Binds invite records to list rows, filling the name, amount, duration and creation time from
 * each record's display fields; view creation through viewBinding and item lookup through getItem
 * come from BaseItemAdapter.
 */
package com.proxy.base.ui.invite

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.proxy.base.data.InviteRecord
import com.proxy.base.databinding.ItemInviteBinding
import ex.ss.lib.base.adapter.BaseItemAdapter

class InviteAdapter : BaseItemAdapter<InviteRecord, ItemInviteBinding>() {

    override fun onBindViewHolder(binding: ItemInviteBinding, position: Int) {
        val item = getItem(position)

        binding.tvInviteName.text = item.getEmailDisplay()
        binding.tvAmount.text = item.getAmountDisplay()
        // The amount text gets one fixed color for every row, whatever the record's value.
        binding.tvAmount.setTextColor(Color.parseColor("#26BFA4"))
        binding.tvDuration.text = item.getDurationDisplay()
        binding.tvTime.text = item.getCreatedTimeDisplay()
    }

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemInviteBinding {
        return ItemInviteBinding.inflate(inflater, parent, false)
    }
}
