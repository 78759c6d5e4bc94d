/*
 * Binds notice items to list rows. Each row shows the title, the content reflowed so every http or
 * https link sits on its own line, and the creation time down to the minute.
 */
package com.proxy.base.ui.notice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.proxy.base.data.NoticeInfo
import com.proxy.base.databinding.ItemNoticeBinding
import ex.ss.lib.base.adapter.BaseItemAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class NoticeAdapter : BaseItemAdapter<NoticeInfo, ItemNoticeBinding>() {
    
    override fun onBindViewHolder(binding: ItemNoticeBinding, position: Int) {
        val notice = getItem(position)
        
        binding.apply {
            tvNoticeTitle.text = notice.title
            // 处理内容，确保URL独占一行
            tvNoticeContent.text = formatContentWithUrlBreaks(notice.content)
            tvNoticeTime.text = formatTime(notice.created_at)
        }
    }
    
    override fun viewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemNoticeBinding {
        return ItemNoticeBinding.inflate(inflater, parent, false)
    }
    
    /**
     * 格式化时间显示
     */
    private fun formatTime(timestamp: Long): String {
        // created_at is taken as seconds since the epoch and scaled to milliseconds, e.g.
        // 1700000000 becomes 1700000000000.
        val date = Date(timestamp * 1000)
        // Formatted in the device's default locale and time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return formatter.format(date)
    }
    
    /**
     * 处理内容文本，确保URL独占一行
     */
    private fun formatContentWithUrlBreaks(content: String): String {
        // URL正则表达式，匹配http和https链接
        val urlPattern = Pattern.compile("\\s*(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+)\\s*", Pattern.CASE_INSENSITIVE)
        // Each match also consumes the whitespace around the URL, so the URL is written back
        // trimmed, with newlines added only where needed.
        val matcher = urlPattern.matcher(content)
        
        val result = StringBuffer()
        while (matcher.find()) {
            val url: String? = matcher.group(1)
            val before: String = if (matcher.start() > 0) content.substring(matcher.start() - 1, matcher.start()) else ""
            val after: String = if (matcher.end() < content.length) content.substring(matcher.end(), matcher.end() + 1) else ""
            val replacement = buildString {
                // 如果URL前面不是换行符，添加换行
                if (before != "\n" && matcher.start() > 0) {
                    append("\n")
                }
                append(url)
                // 如果URL后面不是换行符，添加换行
                if (after != "\n" && matcher.end() < content.length) {
                    append("\n")
                }
            }
            // URL may contain '$', so insert the replacement literally
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement))
        }
        // Copies the text after the last match; with no match the content is returned unchanged.
        matcher.appendTail(result)
        return result.toString()
    }
}
