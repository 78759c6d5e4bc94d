/*
 * Builds an anonymous TabItem from views and a callback; selecting sets each view's selected
 * state, then passes the same flag to the callback.
 */
package com.proxy.base.util

import android.view.View

fun createTabItem(
    i: Int,
    clickViews: List<View>,
    onSelect: (Boolean) -> Unit,
): TabItem = object : TabItem(i) {
    // Getter rather than a backing field: TabItem's init reads it before subclass fields are set
    override val clickViews: List<View>
        get() = clickViews

    override fun onSelect(select: Boolean) {
        clickViews.map { it.isSelected = select }
        onSelect.invoke(select)
    }
}
