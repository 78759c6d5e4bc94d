/*
 * Feeds ViewPager2 pages from a fragment list that the given lambda builds, indexing positions
 * straight into it.
 */
package com.proxy.base.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentInvoker: () -> List<Fragment>,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Built on first access, so the lambda runs at most once per adapter.
     */
    private val fragments by lazy { fragmentInvoker.invoke() }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
