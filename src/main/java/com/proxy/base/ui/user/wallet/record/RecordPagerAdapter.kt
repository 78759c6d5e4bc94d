/*
 * Gives ViewPager2 three record list pages, for statuses 0, 1 and 2, each created once when the
 * adapter is built. getFragment finds a page in the activity's fragment manager under the "f" +
 * item id tag that FragmentStateAdapter gives it, so callers reach the page the pager shows (after
 * a re-creation, the restored one) and call updateRecords on it.
 */
package com.proxy.base.ui.user.wallet.record

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 提现记录 ViewPager2 适配器
 */
class RecordPagerAdapter(private val fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    
    private val fragments = listOf(
        RecordListFragment.newInstance(0),
        RecordListFragment.newInstance(1),
        RecordListFragment.newInstance(2)
    )
    
    override fun getItemCount(): Int = fragments.size
    
    override fun createFragment(position: Int): Fragment = fragments[position]
    
    fun getFragment(position: Int): RecordListFragment? {
        // A page not created yet, or a position outside 0 to 2 such as 3 or -1, returns null.
        return fragmentActivity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as? RecordListFragment
    }
}
