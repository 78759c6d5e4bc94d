/*
 * The user profile screen: it shows the signed-in user's email, ID, balance and rebate rate, and
 * links to the wallet, security, orders, invites, about, customer service and update-check pages.
 * Profile data is not passed in. `updateUserInfo` observes `UserViewModel.userInfoLiveData`, and
 * `initData` and `onResume` ask the view model to refresh whenever `UserConfig` reports a login.
 * The LiveData then pushes each new value back into the views.
 */
package com.proxy.base.ui.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.proxy.base.R
import com.proxy.base.config.UserConfig
import com.proxy.base.databinding.FragmentUserBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.about.AboutActivity
import com.proxy.base.ui.dialog.showNewVersionDialog
import com.proxy.base.ui.invite.InviteActivity
import com.proxy.base.ui.user.account.AccountActivity
import com.proxy.base.ui.user.order.OrderListActivity
import com.proxy.base.ui.user.wallet.WalletActivity
import com.proxy.base.util.BrowserUtils
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.fragment.BaseFragment
import kotlinx.coroutines.launch

class UserFragment : BaseFragment<FragmentUserBinding>() {

    // 通过反射调用生成的 inflate 方法创建绑定
    override val binding: FragmentUserBinding by FragmentUserBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate(
                { requireContext() },
                { viewLifecycleOwner.lifecycle },
                { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as FragmentUserBinding }
            )
        }

    override fun initialize() {
    }

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "个人中心"
        binding.includeTitleBar.tvBack.visibility = View.GONE

        // 复制用户名
        binding.ivCopyName.setOnClickListener {
            // The text comes from the view, so it is copied exactly as displayed. The label is
            // only the clip's description.
            copyToClipboard(binding.tvUserName.text.toString(), "用户名")
        }

        // 复制用户ID
        binding.ivCopyId.setOnClickListener {
            // This copies the formatted `id_format` text from the view, not the raw `user_id`.
            copyToClipboard(binding.tvUserId.text.toString(), "用户ID")
        }

        // 余额
        binding.llBalance.setOnClickListener {
            startActivity(Intent(requireContext(), WalletActivity::class.java))
        }

        // 安全中心
        binding.llSecurityCenter.setOnClickListener {
            startActivity(Intent(requireContext(), AccountActivity::class.java))
        }

        // 我的订单
        binding.llMyOrder.setOnClickListener {
            startActivity(Intent(requireContext(), OrderListActivity::class.java))
        }

        // 邀请好友
        binding.llInviteFriends.setOnClickListener {
            startActivity(Intent(requireContext(), InviteActivity::class.java))
        }

        // 关于我们
        binding.llAboutUs.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }

        // 客服服务
        binding.llOnlineService.setOnClickListener {
            val kefu = AppViewModel.kefu
            // When the customer service link is empty, no browser is opened and a toast is shown
            // instead.
            if (kefu.isNotEmpty()) {
                BrowserUtils.openBrowser(requireActivity(), kefu)
            } else {
                toast("客服链接未配置")
            }
        }

        // 检查更新
        binding.llCheckUpdate.setOnClickListener {
            checkForUpdate()
        }
    }

    override fun initData() {
        updateUserInfo()
        // 刷新用户信息（获取最新余额等）
        if (UserConfig.isLogin()) {
            UserViewModel.refreshUserInfo()
        }
    }

    private fun updateUserInfo() {
        // The observer is tied to `viewLifecycleOwner`, so it is removed when the view is
        // destroyed. A null value leaves the views showing whatever they last displayed.
        UserViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo != null) {
                binding.ivAvatar.setImageResource(R.drawable.avatar)
                binding.tvUserName.text = userInfo.email
                binding.tvUserId.text = getString(R.string.id_format, userInfo.user_id)
                
                // 金额（后端是分，转成元）
                val balance = userInfo.commission_balance / 100.0
                // The balance is stored in fen and divided by 100.0, and `%.2f` keeps the fen. For
                // example, 12345 becomes 123.45 and displays as "¥123.45", while 12350 displays as
                // "¥123.50".
                binding.tvBalance.text = String.format("¥%.2f", balance)

                // 返佣率
                val commissionRate = userInfo.commission_rate
                // The rebate label is shown only for a rate above zero, so a rate of 10 displays
                // "返佣10%". A null or zero rate hides the label.
                if (commissionRate != null && commissionRate > 0) {
                    binding.tvRebateRate.visibility = View.VISIBLE
                    binding.tvRebateRate.text = "返佣${commissionRate}%"
                } else {
                    binding.tvRebateRate.visibility = View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次显示页面时刷新用户信息
        if (UserConfig.isLogin()) {
            // This refresh only triggers a fetch. The new data reaches the screen through the
            // LiveData observer above.
            UserViewModel.refreshUserInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun copyToClipboard(text: String, label: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        toast("已复制")
    }

    private fun checkForUpdate() {
        // The loading indicator is shown before the coroutine starts. The callback dismisses it
        // before either outcome is handled.
        showLoading()
        // The coroutine is launched in the view's lifecycle scope, so it is cancelled if the view
        // is destroyed while the check is still running.
        viewLifecycleOwner.lifecycleScope.launch {
            AppViewModel.checkVersion { version ->
                dismissLoading()
                // A null version counts as "no update" and falls through to the already-latest
                // toast.
                if (version != null && version.hasNewVersion()) {
                    // 有新版本，显示升级提示
                    showNewVersionDialog(version) {
                        // Confirming the dialog opens the version's download address in a browser.
                        BrowserUtils.openBrowser(requireActivity(), version.dow_address)
                    }
                } else {
                    toast(getString(R.string.already_latest_version))
                }
            }
        }
    }
}
