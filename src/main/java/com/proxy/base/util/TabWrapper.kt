/*
 * Builds an anonymous TabItem from views and a callback; selecting sets each view's selected
 * state, then passes the same flag to the callback.
 */
package com.proxy.base.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2

fun createTabItem(
    index: Int,
    views: List<View>,
    onSelect: (Boolean) -> Unit,
): TabItem = object : TabItem(index) {
    // Getter rather than a backing field: TabItem's init reads it before subclass fields are set
    override val clickViews: List<View>
        get() = views

    override fun onSelect(select: Boolean) {
        clickViews.map { it.isSelected = select }
        onSelect.invoke(select)
    }
}

/** The main screen's tab bar: the registered tabs and the pager whose page each tab's index selects. */
object TabWrapper {
    private val tabs = mutableListOf<TabItem>()
    private var viewPager: ViewPager2? = null

    fun register(tabItem: TabItem) {
        tabs.removeAll { it.index == tabItem.index }
        tabs.add(tabItem)
    }

    fun bindViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    fun selectTab(index: Int) {
        tabs.forEach { it.onSelect(it.index == index) }
        viewPager?.setCurrentItem(index, false)
    }
}
