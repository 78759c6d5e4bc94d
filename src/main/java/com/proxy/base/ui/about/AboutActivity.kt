/*
 * Shows a title bar and three cards. Two cards open AppViewModel links in SimpleWebActivity, and
 * the third opens a link in an external browser through BrowserUtils. An empty link shows a toast
 * instead.
 */
package com.proxy.base.ui.about

import android.content.Intent
import android.view.LayoutInflater
import com.proxy.base.databinding.ActivityAboutBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.web.SimpleWebActivity
import com.proxy.base.ui.web.SimpleWebActivityArgs
import com.proxy.base.util.BrowserUtils
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast

/**
 * The binding delegate gets the activity and its lifecycle as lambdas, so they are read when the
 * delegate calls them, not when the activity is constructed.
 */
class AboutActivity : BasicActivity<ActivityAboutBinding>(){
    // Binding is inflated through the generated static inflate(LayoutInflater) method
    override val binding: ActivityAboutBinding by ActivityAboutBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate(
                { this },
                { lifecycle },
                { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as ActivityAboutBinding }
            )
        }

    override fun initView() {
        // The back control only finishes this activity.
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.includeTitleBar.tvTitle.setText("关于我们")

        // Both document cards pack a title and URL into SimpleWebActivityArgs, whose bundle
        // becomes the intent extras. The empty-string check is the only test applied to the URL.
        binding.cardUserAgreement.setOnClickListener {
            val url = AppViewModel.userAgreement
            if (url.isNotEmpty()) {
                val args = SimpleWebActivityArgs("用户协议", url)
                val intent = Intent(this, SimpleWebActivity::class.java)
                intent.putExtras(args.toBundle())
                startActivity(intent)
            } else {
                toast("用户协议链接未配置")
            }
        }

        binding.cardPrivacyPolicy.setOnClickListener {
            val url = AppViewModel.privacyPolicy
            if (url.isNotEmpty()) {
                val args = SimpleWebActivityArgs("隐私政策", url)
                val intent = Intent(this, SimpleWebActivity::class.java)
                intent.putExtras(args.toBundle())
                startActivity(intent)
            } else {
                toast("隐私政策链接未配置")
            }
        }

        // Unlike the document cards, the site link leaves the app through
        // BrowserUtils.openBrowser.
        binding.cardAppUrl.setOnClickListener {
            val url = AppViewModel.guanwang
            if (url.isNotEmpty()) {
                BrowserUtils.openBrowser(this, url)
            } else {
                toast("官网地址未配置")
            }
        }
    }

    /**
     * Nothing is loaded here, because each card reads its AppViewModel value when tapped.
     */
    override fun initData() {
    }

}
