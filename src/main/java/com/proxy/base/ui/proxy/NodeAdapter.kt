/*
 * Binds each proxy node row: the name, a delay label with an optional load-rate prefix, a colour
 * for reachable or crowded nodes, tag chips, and the selection checkbox. Row clicks go to the
 * supplied callback. onBindViewHolder fills the fixed fields and hands tag rendering to setupTags,
 * which rebuilds the tag container from scratch on every bind.
 */
package com.proxy.base.ui.proxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.proxy.base.data.NodeDisplayItem
import com.proxy.base.databinding.ItemNodeBinding
import com.proxy.base.databinding.ItemTagBinding
import com.proxy.base.proxy.ProxyNode
import com.proxy.base.util.proxy.ProxyTest
import ex.ss.lib.base.adapter.BaseItemAdapter
import kotlin.random.Random

class NodeAdapter(private val onNodeClick: (ProxyNode) -> Unit) : BaseItemAdapter<NodeDisplayItem, ItemNodeBinding>() {
    override fun onBindViewHolder(binding: ItemNodeBinding, position: Int) {
        val node = getItem(position).proxyNode
        binding.run {
            tvNodeName.text = node.name
            
            // 计算延迟时间，基于 node.delay 的一半
            val baseDelay = node.delay
            // The shown figure is half of node.delay plus 0 to 10 ms of random jitter, so it
            // changes on each rebind; for example, a delay of 320 shows 160 to 170 ms.
            val actualDelay = baseDelay / 2 + Random.nextInt(0, 11) // 基础延迟的一半 + 0-10ms的随机延迟
            // Only a delay strictly between 0 and the ping timeout (3000) counts as reachable, so 0, a
            // negative value or 3000 and above shows the crowded label; the colour check below
            // repeats the same bounds.
            val delayText = if (baseDelay > 0 && baseDelay < ProxyTest.TIME_OUT_DELAY) "${actualDelay}ms" else "拥挤"
            
            // 处理负载率显示：格式为 （负载率55%）160ms
            if (node.rate > 0f) {
                // rate is read as a fraction, so 0.55 becomes 55; the value is truncated, not
                // rounded.
                val rateText = "负载率${(node.rate * 100).toInt()}%"
                tvDelay.text = "（$rateText）$delayText"
            } else {
                tvDelay.text = delayText
            }
            
            // 设置延迟文本颜色
            if (baseDelay > 0 && baseDelay < ProxyTest.TIME_OUT_DELAY) {
                tvDelay.setTextColor(0xFF666666.toInt())
            } else {
                tvDelay.setTextColor(0xFFFF0000.toInt())
            }

            // 处理标签显示：支持多个标签
            setupTags(llTagsContainer, node)

            ivNodeCheckbox.isSelected = node.isSelect

            // The listener captures the node from this bind, so a recycled row reports the node it
            // currently shows.
            root.setOnClickListener { onNodeClick.invoke(node) }
        }
    }
    
    /**
     * 设置标签显示
     * 根据 tags 列表和 tag 字段，动态添加标签到线性布局中
     */
    private fun setupTags(container: ViewGroup, node: ProxyNode) {
        // 清空之前的标签
        container.removeAllViews()
        
        // This flag decides both the fallback to the single tag field and the container
        // visibility.
        var hasTags = false
        
        // 优先使用 tags 列表
        if (node.tags.isNotEmpty()) {
            for (tag in node.tags) {
                // Blank entries are skipped, so a list holding only blank strings falls through to
                // the tag field.
                if (tag.isNotBlank()) {
                    val tagBinding = ItemTagBinding.inflate(LayoutInflater.from(container.context), container, false)
                    tagBinding.tvTagText.text = tag.trim()
                    container.addView(tagBinding.root)
                    hasTags = true
                }
            }
        }
        
        // 如果 tags 中没有有效标签，使用 tag 字段
        if (!hasTags && node.tag.isNotBlank()) {
            val tagBinding = ItemTagBinding.inflate(LayoutInflater.from(container.context), container, false)
            tagBinding.tvTagText.text = node.tag.trim()
            container.addView(tagBinding.root)
            hasTags = true
        }
        
        // 控制标签容器的可见性
        container.visibility = if (hasTags) View.VISIBLE else View.GONE
    }

    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemNodeBinding =
        ItemNodeBinding.inflate(inflater, parent, false)
}
