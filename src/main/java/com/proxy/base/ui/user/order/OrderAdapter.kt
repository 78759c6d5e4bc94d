/*
 * Binds each OrderInfo into an order card and shows its trade number, plan label, coupon text,
 * amount and status. Status decides whether the cancel and pay buttons appear. Their clicks are
 * forwarded to callbacks that the host registers through the two setters. Tapping the copy icon
 * puts the trade number on the clipboard and shows a toast.
 */
package com.proxy.base.ui.user.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.proxy.base.data.OrderInfo
import com.proxy.base.data.OrderStatus
import com.proxy.base.databinding.ItemOrderBinding
import ex.ss.lib.base.adapter.BaseItemAdapter

class OrderAdapter : BaseItemAdapter<OrderInfo, ItemOrderBinding>() {

    /**
     * Stays null until a setter is called, and a click made while it is null does nothing.
     */
    private var onCancelClick: ((OrderInfo) -> Unit)? = null
    private var onPayClick: ((OrderInfo) -> Unit)? = null

    override fun onBindViewHolder(binding: ItemOrderBinding, position: Int) {
        val item = getItem(position)
        
        binding.tvOrderNumber.text = item.trade_no
        binding.tvPackageName.text = getPeriodText(item.period)
        
        binding.tvCoupon.text = item.getCouponText()
        binding.tvAmount.text = item.getAmountText()
        
        // 根据状态处理显示
        when (item.status) {
            OrderStatus.PENDING.value -> { // 待支付
                binding.tvStatus.text = "待支付"
                binding.btnCancel.visibility = View.VISIBLE
                binding.btnPay.visibility = View.VISIBLE
            }
            OrderStatus.CANCELLED.value -> { // 已取消
                binding.tvStatus.text = "已取消"
                binding.btnCancel.visibility = View.GONE
                binding.btnPay.visibility = View.GONE
            }
            OrderStatus.COMPLETED.value -> { // 已完成
                binding.tvStatus.text = "已完成"
                binding.btnCancel.visibility = View.GONE
                binding.btnPay.visibility = View.GONE
            }
            else -> { // 其他状态显示订单自带的状态文本
                binding.tvStatus.text = item.getStatusText()
                binding.btnCancel.visibility = View.GONE
                binding.btnPay.visibility = View.GONE
            }
        }

        // 点击事件处理
        binding.ivCopy.setOnClickListener {
            copyToClipboard(it.context, item.trade_no)
        }

        binding.btnCancel.setOnClickListener {
            onCancelClick?.invoke(item)
        }

        binding.btnPay.setOnClickListener {
            onPayClick?.invoke(item)
        }
    }

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemOrderBinding {
        return ItemOrderBinding.inflate(inflater, parent, false)
    }

    fun setOnCancelClickListener(listener: (OrderInfo) -> Unit) {
        this.onCancelClick = listener
    }

    fun setOnPayClickListener(listener: (OrderInfo) -> Unit) {
        this.onPayClick = listener
    }

    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is the clip's description label. The copied content is only the trade
        // number.
        val clip = ClipData.newPlainText("订单编号", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "已复制订单号", Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps the order's period key to a plan label, and any unknown key, including an empty one,
     * becomes the generic plan text.
     */
    private fun getPeriodText(period: String): String {
        return when (period) {
            "year_price" -> "年会员"
            "half_year_price" -> "半年会员"
            "month_price" -> "月会员"
            "quarter_price" -> "季会员"
            else -> "套餐"
        }
    }
}
