/*
 * Gives ViewPager2 three order-list pages: pending at position 0, cancelled at 1 and completed at
 * 2. createFragment hands out the pages built once here; getFragment finds a page in the activity's
 * fragment manager under the "f" + item id tag that FragmentStateAdapter gives it, so after a
 * re-creation it returns the page the pager restored, and null for a page not yet created.
 */
package com.proxy.base.ui.user.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.proxy.base.data.OrderStatus

/**
 * 订单页面适配器，连接ViewPager2和OrderListFragment
 */
class OrderPagerAdapter(private val fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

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
    fun getFragment(position: Int): OrderListFragment? =
        fragmentActivity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as? OrderListFragment
}
