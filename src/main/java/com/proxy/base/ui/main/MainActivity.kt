/*
 * Hosts a four-page ViewPager2 of fragments, driven only by a bottom tab bar registered with
 * TabWrapper, and opens on the ad page or the connect page depending on AppConfig.isHomeAd. After
 * setup it asks AppViewModel for notices and version info and shows at most one notice dialog and
 * one new-version dialog. It also observes UserViewModel.showOrderCheckLoading to show or hide a
 * loading dialog, kept in orderCheckLoading, and to toast the payment outcome. Page order in
 * setupViewPager and tab indexes in initTabs must match.
 */
package com.proxy.base.ui.main

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.proxy.base.R
import com.proxy.base.config.AppConfig
import com.proxy.base.databinding.ActivityMainBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.ad.AdFragment
import com.proxy.base.ui.dialog.AppDialog
import com.proxy.base.ui.dialog.DialogManager
import com.proxy.base.ui.dialog.showNewVersionDialog
import com.proxy.base.ui.home.ConnectFragment
import com.proxy.base.ui.user.UserFragment
import com.proxy.base.ui.vip.VipFragment
import com.proxy.base.util.BrowserUtils
import com.proxy.base.util.LoadDialog
import com.proxy.base.util.TabWrapper
import com.proxy.base.util.createTabItem
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.extension.viewBinding
import kotlinx.coroutines.launch

class MainActivity : BasicActivity<ActivityMainBinding>() {
    override val binding: ActivityMainBinding by viewBinding()

    /**
     * Holds the loading dialog currently on screen so a later event can dismiss it; it is replaced
     * every time a show event arrives.
     */
    private var orderCheckLoading: LoadDialog? = null

    override fun initView() {
        setupViewPager()
        initTabs()
        listenerPayResult()
    }

    private fun setupViewPager() {
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate fragments.
        binding.vpMain.offscreenPageLimit = 4
        // The list order fixes the page indexes 0 to 3 that the tabs registered in initTabs
        // select.
        binding.vpMain.adapter = MainPageAdapter(supportFragmentManager, lifecycle) {
            listOf(
                AdFragment(),
                ConnectFragment(),
                VipFragment(),
                UserFragment(),
            )
        }
        // Swiping is off, so pages change only through the tab bar or setCurrentItem.
        binding.vpMain.isUserInputEnabled = false

        // isHomeAd of 1 opens page 0 (AdFragment); any other value, such as 0, opens page 1
        // (ConnectFragment). No scroll animation is shown.
        val currentIndex = if (AppConfig.isHomeAd == 1) 0 else 1
        binding.vpMain.setCurrentItem(currentIndex, false)
    }

    private fun initTabs() {
        // tab 0
        TabWrapper.register(
            tabItem = createTabItem(
                index = 0,
                views = listOf(binding.linHome),
            ) { isSelected ->
                if (isSelected) {
                    binding.tvHome.setTextColor(Color.parseColor("#A69D5F"))
                    binding.ivHome.setImageResource(R.drawable.tab_icon_home_gold)
                } else {
                    binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.text_unselected_color))
                    binding.ivHome.setImageResource(R.drawable.tab_icon_home_grey)
                }
            }
        )
        // tab 1
        TabWrapper.register(
            tabItem = createTabItem(
                index = 1,
                views = listOf(binding.linPay),
            ) { isSelected ->
                if (isSelected) {
                    binding.tvPay.setTextColor(ContextCompat.getColor(this, R.color.text_selected_color))
                    binding.ivPay.setImageResource(R.drawable.tab_icon_vpn_purple)
                } else {
                    binding.tvPay.setTextColor(ContextCompat.getColor(this, R.color.text_unselected_color))
                    binding.ivPay.setImageResource(R.drawable.tab_icon_vpn_grey)
                }
            }
        )
        // tab 2
        TabWrapper.register(
            tabItem = createTabItem(
                index = 2,
                views = listOf(binding.linMarket),
            ) { isSelected ->
                if (isSelected) {
                    binding.tvMarket.setTextColor(ContextCompat.getColor(this, R.color.text_selected_color))
                    binding.ivMarket.setImageResource(R.drawable.tab_icon_vip_purple)
                } else {
                    binding.tvMarket.setTextColor(ContextCompat.getColor(this, R.color.text_unselected_color))
                    binding.ivMarket.setImageResource(R.drawable.tab_icon_vip_grey)
                }
            }
        )
        // tab 3
        TabWrapper.register(
            tabItem = createTabItem(
                index = 3,
                views = listOf(binding.linUser),
            ) { isSelected ->
                if (isSelected) {
                    binding.tvUser.setTextColor(ContextCompat.getColor(this, R.color.text_selected_color))
                    binding.ivUser.setImageResource(R.drawable.tab_icon_user_purple)
                } else {
                    binding.tvUser.setTextColor(ContextCompat.getColor(this, R.color.text_unselected_color))
                    binding.ivUser.setImageResource(R.drawable.tab_icon_user_grey)
                }
            }
        )

        // Binding after all four registrations lets TabWrapper map each index to a ViewPager page.
        TabWrapper.bindViewPager(binding.vpMain)
        // Must use the same rule as setupViewPager, or the highlighted tab and the visible page
        // will disagree.
        val currentIndex = if (AppConfig.isHomeAd == 1) 0 else 1
        TabWrapper.selectTab(currentIndex)
    }

    override fun initData() {
        showAppStartDialog()
        checkVersion()
    }

    private fun checkVersion() {
        lifecycleScope.launch {
            // The dialog is posted with runOnUiThread, so it reaches the main thread whatever
            // thread this callback runs on.
            AppViewModel.checkVersion { versionInfo ->
                if (versionInfo != null && versionInfo.hasNewVersion()) {
                    // Only the caller that flips the flag from false to true shows the dialog;
                    // this code never resets it, so later checks stay silent.
                    if (DialogManager.isShowNewVersion.compareAndSet(false, true)) {
                        runOnUiThread {
                            this@MainActivity.showNewVersionDialog(versionInfo) {
                                BrowserUtils.openBrowser(this@MainActivity, versionInfo.dow_address)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showAppStartDialog() {
        lifecycleScope.launch {
            AppViewModel.getNoticeList { noticeList ->
                if (!noticeList.isNullOrEmpty()) {
                    // Among notices whose shouldShow is true, the one with the largest created_at
                    // wins; if none pass the filter, no dialog appears.
                    val displayNotice = noticeList.filter { it.shouldShow() }.maxByOrNull { it.created_at }
                    if (displayNotice != null) {
                        runOnUiThread {
                            AppDialog.show(supportFragmentManager) {
                                setTitle(displayNotice.title)
                                setContent(displayNotice.content)
                                setDone("我知道了")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun listenerPayResult() {

        // Each value is destructured into show and type; a null show drops the whole event,
        // including any type.
        UserViewModel.showOrderCheckLoading.observe(this){ (show, type) ->
            if (show == null) return@observe

            if (show) {
                // Dismissing first keeps two loading dialogs from stacking when show events
                // repeat.
                orderCheckLoading?.dismiss()
                orderCheckLoading = LoadDialog.show(supportFragmentManager, false)
            } else {
                orderCheckLoading?.dismiss()
                UserViewModel.resetOrderCheck()
            }

            // The result is checked after either branch. Type 3 toasts success, any other non-null
            // type toasts not completed, and a null type shows no toast.
            type?.let {
                when (it) {
                    // 3: order paid
                    3 -> {
                        toast("支付成功")
                    }
                    else -> {
                        toast("支付未完成")
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter leaves the ViewPager2 holding no reference to it or its fragment
        // list once the activity is destroyed.
        binding.vpMain.adapter = null
    }


}
