/*
 * Groups a list of plans under a category name and a top title.
 */
package com.proxy.base.data

data class PlanCategory(
    val name: String,
    val top_title: String,
    val list: List<PlanItem>
)
