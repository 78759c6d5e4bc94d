// Stand-in for ex.ss.lib's BaseMultiItem: a row of a list that mixes several row kinds.
package ex.ss.lib.base.adapter.data

interface BaseMultiItem : BaseItem
