package com.proxy.base.ui.web

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.proxy.base.R
import com.proxy.base.databinding.IncludeTitleBarBinding

/** The title and address of the page that SimpleWebActivity shows, passed as intent extras. */
data class SimpleWebActivityArgs(val title: String, val url: String) {
    fun toBundle(): Bundle = bundleOf("title" to title, "url" to url)
}

/** Shows one web page under the title bar; back leaves the screen. */
class SimpleWebActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val titleBar = IncludeTitleBarBinding.bind(findViewById(R.id.include_title_bar)!!)
        titleBar.tvTitle.text = intent.getStringExtra("title")
        titleBar.tvBack.setOnClickListener { finish() }
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        findViewById<FrameLayout>(R.id.frame_content)!!
            .addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
