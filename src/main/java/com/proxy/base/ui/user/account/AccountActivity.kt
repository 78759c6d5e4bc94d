/*
 * Shows the signed-in user's account screen, with a title bar, a change-password entry and a
 * logout action. The cached user from UserConfig is drawn first, then a network refresh is started
 * through UserViewModel. The observer registered in initView repaints the screen each time
 * userInfoLiveData emits and hides the loading indicator. updateUI turns the expiry timestamp into
 * a remaining-membership label.
 */
package com.proxy.base.ui.user.account

import android.content.Intent
import com.proxy.base.config.UserConfig
import com.proxy.base.data.UserInfo
import com.proxy.base.databinding.ActivityAccountBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.login.ChangePasswordActivity
import com.proxy.base.ui.login.LoginActivity
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.extension.viewBinding
import java.util.concurrent.TimeUnit

class AccountActivity : BasicActivity<ActivityAccountBinding>() {

    override val binding by viewBinding<ActivityAccountBinding>()

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "安全中心"
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }

        binding.cardChangePassword.setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }

        binding.cardLogout.setOnClickListener {
            UserViewModel.clearUserData()
            UserConfig.logout()
            toast("已退出登录")
            val intent = Intent(this, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from the
            // login screen cannot return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        observeUserInfo()
    }

    override fun initData() {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // 先显示缓存
        UserConfig.getUser()?.let { updateUI(it) }
        
        // 再请求网络刷新
        showLoading()
        UserViewModel.refreshUserInfo()
    }

    private fun observeUserInfo() {
        UserViewModel.userInfoLiveData.observe(this) { userInfo ->
            dismissLoading()
            if (userInfo != null) {
                updateUI(userInfo)
            } else if (UserConfig.isLogin()) {
                toast("获取用户信息失败")
            }
        }
    }

    private fun updateUI(userInfo: UserInfo) {
        binding.tvAccountId.text = userInfo.user_id.toString()
        binding.tvEmailAccount.text = userInfo.email
        
        // 计算会员剩余时间
        if (userInfo.expired_at > 0) {
            // expired_at is multiplied by 1000, so it is read as seconds and compared with the
            // current time in milliseconds.
            val expiredAtMillis = userInfo.expired_at * 1000
            val now = System.currentTimeMillis()
            val diff = expiredAtMillis - now

            val expireText = if (diff > 0) {
                // Each unit truncates the whole diff, and only the largest nonzero unit is shown:
                // 90,000,000 ms gives 1 day, and 5,400,000 ms gives 0 days, so it shows 1 hour.
                val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
                val hours = TimeUnit.MILLISECONDS.toHours(diff).toInt()
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()

                when {
                    days > 0 -> "会员剩余: ${days}天"
                    hours > 0 -> "会员剩余: ${hours}小时"
                    minutes > 0 -> "会员剩余: ${minutes}分钟"
                    else -> "会员剩余: 已过期"
                }
            } else {
                "会员剩余: 已过期"
            }
            binding.tvExpireTime.text = expireText
        } else {
            // An expiry of zero or less shows 0 days rather than expired.
            binding.tvExpireTime.text = "会员剩余: 0天"
        }
    }
}
