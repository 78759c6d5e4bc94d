/*
 * Base class for a tab whose click views are wired at construction: a click runs the optional
 * check and, unless it vetoes, calls TabWrapper.selectTab with this index.
 */
package com.proxy.base.util

import android.view.View

abstract class TabItem(
    val index: Int,
) {

    private var onClickCheck: (() -> Boolean)? = null

    init {
        clickViews.map {
            it.setOnClickListener { v ->
                if (onClickCheck?.invoke()?.not() == true) {
                    return@setOnClickListener
                }
                TabWrapper.selectTab(index)
            }
        }
    }

    fun setOnClickCheck(onCheck: () -> Boolean): TabItem {
        this.onClickCheck = onCheck
        return this
    }

    abstract fun onSelect(select: Boolean)

    abstract val clickViews: List<View>
}
