/*
 * Shows one list of orders in a RecyclerView and swaps it for an empty-state layout when the list
 * is empty. Taps on cancel and pay in OrderAdapter are passed on to callbacks that the host sets
 * on this fragment. updateOrders uses the adapter and the binding, so it must be called only after
 * initView has run; before that the lateinit adapter throws.
 */
package com.proxy.base.ui.user.order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.data.OrderInfo
import com.proxy.base.data.OrderStatus
import com.proxy.base.databinding.FragmentOrderListBinding
import ex.ss.lib.base.extension.viewBinding
import ex.ss.lib.base.fragment.BaseFragment

/**
 * 订单列表Fragment（用于ViewPager2）
 */
class OrderListFragment : BaseFragment<FragmentOrderListBinding>() {

    override val binding: FragmentOrderListBinding by viewBinding()

    private lateinit var adapter: OrderAdapter

    private var orders: List<OrderInfo> = emptyList()

    // 回调
    private var onCancelClick: ((OrderInfo) -> Unit)? = null
    private var onPayClick: ((OrderInfo) -> Unit)? = null

    override fun initView() {
        adapter = OrderAdapter()
        binding.rvOrders.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOrders.adapter = adapter

        // The lambdas read onCancelClick and onPayClick when a tap happens, so the host may set
        // them before or after initView; while a callback is null, the tap is dropped.
        adapter.setOnCancelClickListener { order -> onCancelClick?.invoke(order) }
        adapter.setOnPayClickListener { order -> onPayClick?.invoke(order) }
    }

    override fun initData() {
    }

    override fun initialize() {
    }

    /**
     * 更新订单列表
     */
    fun updateOrders(newOrders: List<OrderInfo>) {
        orders = newOrders
        adapter.submitList(newOrders)
        // For example, an empty list shows layoutEmpty and hides rvOrders, and a list of three
        // orders does the reverse.
        updateEmptyState(newOrders.isEmpty())
    }

    /**
     * 更新空状态显示
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvOrders.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    fun setOnCancelClickListener(listener: (OrderInfo) -> Unit) {
        onCancelClick = listener
    }

    fun setOnPayClickListener(listener: (OrderInfo) -> Unit) {
        onPayClick = listener
    }

    companion object {
        private const val ARG_STATUS = "status"

        /**
         * 创建订单列表Fragment实例
         * @param status 订单状态
         */
        fun newInstance(status: OrderStatus): OrderListFragment {
            val fragment = OrderListFragment()
            val args = Bundle()
            // The status is stored as its Int value under ARG_STATUS in the arguments bundle.
            args.putInt(ARG_STATUS, status.value)
            fragment.arguments = args
            return fragment
        }
    }
}
