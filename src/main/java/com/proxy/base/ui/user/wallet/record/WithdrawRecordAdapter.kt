/*
 * Binds each WithdrawalRecord into a list row, using the record's preformatted text fields. The
 * colour of the status text is chosen from the record's numeric status.
 */
package com.proxy.base.ui.user.wallet.record

import android.view.LayoutInflater
import android.view.ViewGroup
import com.proxy.base.data.WithdrawalRecord
import com.proxy.base.databinding.ItemWithdrawRecordBinding
import ex.ss.lib.base.adapter.BaseItemAdapter

class WithdrawRecordAdapter : BaseItemAdapter<WithdrawalRecord, ItemWithdrawRecordBinding>() {

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemWithdrawRecordBinding {
        return ItemWithdrawRecordBinding.inflate(inflater, parent, false)
    }

    /**
     * Every field and the status colour are set on each bind, so a reused row never shows the
     * previous row's values.
     */
    override fun onBindViewHolder(binding: ItemWithdrawRecordBinding, position: Int) {
        val item = getItem(position)
        binding.tvAmount.text = item.getAmountText()
        binding.tvTime.text = item.create_time
        binding.tvAddress.text = item.address
        binding.tvUsdt.text = item.getUsdtText()
        binding.tvStatus.text = item.getStatusText()
        // 根据状态设置颜色
        when (item.status) {
            0 -> binding.tvStatus.setTextColor(0xFF000000.toInt()) // 黑色
            1 -> binding.tvStatus.setTextColor(0xFF26BFA4.toInt()) // 绿色
            2 -> binding.tvStatus.setTextColor(0xFFF25841.toInt()) // 红色
            else -> binding.tvStatus.setTextColor(0xFF000000.toInt())
        }
    }
}
