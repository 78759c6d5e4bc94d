// Stand-in for ex.ss.lib's BaseItem: marks a row that a BaseItemAdapter shows.
package ex.ss.lib.base.adapter.data

interface BaseItem
