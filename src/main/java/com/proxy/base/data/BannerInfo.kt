/*
 * Holds one banner entry and computes two derived values from it. fullBannerUrl makes a relative
 * banner_url absolute on the new server and rewrites any old-server prefix. getDisplayTitle
 * prefers a non-empty title. Otherwise it takes the host of link, maps a few well-known sites to
 * brand names, and falls back to "广告" when there is no usable host.
 */
package com.proxy.base.data

import java.net.URI

/**
 * 广告项对象
 */
data class BannerInfo(
    /**
     * 广告图片 URL
     */
    val banner_url: String,
    /**
     * 点击跳转的链接
     */
    val link: String?,
    /**
     * 广告标题
     */
    val title: String? = null,
    /**
     * 垂直位置
     */
    val vertical_position: Int? = null
) {
    // 新旧服务器地址
    companion object {
        private const val NEW_SERVER = "http://203.0.113.10"
        private const val OLD_SERVER = "http://203.0.113.20:37765"
    }
    
    /**
     * 将旧服务器的图片 URL 自动适配到新服务器
     */
    val fullBannerUrl: String
        get() {
            // 非完整 URL 时拼接新服务器地址
            var url = if (banner_url.startsWith("http://") || banner_url.startsWith("https://")) {
                banner_url
            } else {
                "$NEW_SERVER/$banner_url"
            }
            
            // 自动替换旧服务器地址为新服务器
            url = url.replace(OLD_SERVER, NEW_SERVER)
            
            // A relative path such as "img/a.png" gets the new server prefix, so the replace step
            // only changes absolute URLs that contain the old host and port.
            return url
        }
    
    /**
     * 获取显示用的标题
     * 优先返回 title 字段，如果为空则从 link 域名提取
     */
    fun getDisplayTitle(): String {
        // 如果有 title，直接返回
        if (!title.isNullOrEmpty()) {
            return title
        }

        // 从 link 提取域名作为标题
        val linkStr = link ?: return "广告"
        
        // 确保 link 是完整 URI (java.net.URI 在无协议时无法识别 host)
        val normalizedLink = if (linkStr.startsWith("http://") || linkStr.startsWith("https://")) {
            linkStr
        } else {
            "https://$linkStr"
        }

        var domain = ""
        try {
            // URI throws on illegal characters such as spaces, and the empty catch leaves domain
            // empty so the "广告" fallback applies.
            domain = URI(normalizedLink).host ?: ""
        } catch (e: Exception) {
        }
        if (domain.isEmpty()) {
            return "广告"
        }

        // 将常见域名转换为更友好的名称
        return when {
            // Matching is by substring, so "m.youtube.com" gives "YouTube", and any host
            // containing "x.com" maps to "Twitter".
            domain.lowercase().contains("youtube") -> "YouTube"
            domain.lowercase().contains("tiktok") -> "TikTok"
            domain.lowercase().contains("facebook") -> "Facebook"
            domain.lowercase().contains("twitter") || domain.lowercase().contains("x.com") -> "Twitter"
            else -> domain.removePrefix("www.")
        }
    }
}
