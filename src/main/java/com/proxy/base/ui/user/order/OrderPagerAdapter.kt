/*
 * Gives ViewPager2 three order-list pages: pending at position 0, cancelled at 1 and completed at
 * 2. The fragments are built once, so getFragment returns the same instance that createFragment
 * gave the pager.
 */
package com.proxy.base.ui.user.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.proxy.base.data.OrderStatus

/**
 * 订单页面适配器，连接ViewPager2和OrderListFragment
 */
class OrderPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = listOf(
        OrderListFragment.newInstance(OrderStatus.PENDING),
        OrderListFragment.newInstance(OrderStatus.CANCELLED),
        OrderListFragment.newInstance(OrderStatus.COMPLETED)
    )

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the prebuilt instance rather than a new one, and throws for a position outside 0 to
     * 2.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * 获取指定位置的Fragment
     */
    fun getFragment(position: Int): OrderListFragment? = fragments.getOrNull(position)
}
