/*
 * Login screen that checks the agreement toggle and the entered credentials, sends a LoginRequest
 * through UserViewModel, and then waits for the user info and plan list before opening
 * MainActivity. The login observer starts the preload, and each data observer sets its own flag
 * only after a login in this screen. Once both flags are true, or a timeout runs out, the screen
 * moves on. Four boolean fields hold this shared progress.
 */
package com.proxy.base.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.proxy.base.R
import com.proxy.base.data.LoginRequest
import com.proxy.base.databinding.ActivityLoginBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.main.MainActivity
import com.proxy.base.ui.web.SimpleWebActivity
import com.proxy.base.ui.web.SimpleWebActivityArgs
import com.proxy.base.util.createAgreementText
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast

class LoginActivity : BasicActivity<ActivityLoginBinding>() {

    /**
     * Starts false, so login is refused until the checkbox is tapped; each tap flips it and swaps
     * the icon to match.
     */
    private var isAgreed = false
    private var isAfterLogin = false   // 是否刚登录完成，用于判断数据加载完成后是否跳转
    /**
     * Set only by the userInfoLiveData observer after login; checkAndNavigate needs this and
     * planListLoaded to both be true.
     */
    private var userInfoLoaded = false
    private var planListLoaded = false

    override val binding: ActivityLoginBinding by ViewBindingDelegate(
        { this },
        { lifecycle },
        ActivityLoginBinding::inflate
    )

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "登录"
        binding.includeTitleBar.tvBack.visibility = View.GONE
        binding.btnLogin.setOnClickListener { login() }
        binding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        binding.tvForgot.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        binding.ivAgreementCheckbox.setOnClickListener {
            isAgreed = !isAgreed
            binding.ivAgreementCheckbox.setImageResource(
                if (isAgreed) R.drawable.ic_selected_radio_button
                else R.drawable.ic_un_radio_button
            )
        }
        // Both callbacks open SimpleWebActivity with a title and a URL from AppViewModel; an empty
        // URL shows a toast instead of opening a page.
        binding.tvAgreement.text = createAgreementText(
            onPrivacyClick = {
                val url = AppViewModel.privacyPolicy
                if (url.isNotEmpty()) {
                    startActivity(
                        Intent(this, SimpleWebActivity::class.java).apply {
                            putExtras(SimpleWebActivityArgs("隐私政策", url).toBundle())
                        }
                    )
                } else {
                    toast("隐私政策链接未配置")
                }
            },
            onAgreementClick = {
                val url = AppViewModel.userAgreement
                if (url.isNotEmpty()) {
                    startActivity(
                        Intent(this, SimpleWebActivity::class.java).apply {
                            putExtras(SimpleWebActivityArgs("用户协议", url).toBundle())
                        }
                    )
                } else {
                    toast("用户协议链接未配置")
                }
            }
        )
        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the tint shown when a link is pressed.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT

        observeViewModel()
    }

    override fun initData() {}

    private fun login() {
        // Checks run in order: agreement, then user name, then password; the first failure toasts
        // and returns before any request. The text is not trimmed, so a blank of spaces passes.
        if (!isAgreed) {
            toast(R.string.please_agree_agreement)
            return
        }
        val userName = binding.etInputUserName.text.toString()
        if (userName.isEmpty()) {
            toast(R.string.login_user_name_hint)
            return
        }
        val pwd = binding.etInputPwd.text.toString()
        if (pwd.isEmpty()) {
            toast(R.string.login_pwd_hint)
            return
        }
        showLoading(this, "登录中")
        UserViewModel.login(LoginRequest(userName, pwd))
    }

    private fun observeViewModel() {
        // Null values are skipped. A failure dismisses the loading dialog and shows the server's
        // message.
        UserViewModel.loginLiveData.observe(this) { resp ->
            resp?.let {
                if (it.isSuccess()) {
                    toast("登录成功")
                    dismissLoading(this)
                    // 登录成功后显示加载弹窗并预加载数据
                    showLoading(this, "加载中")
                    preloadData()
                } else {
                    dismissLoading(this)
                    toast(it.failed.msg)
                }
            }
        }
        // 监听数据加载完成，两个都加载完成后跳转首页
        UserViewModel.userInfoLiveData.observe(this) { resp ->
            resp?.let {
                // Observers are registered in initView before any login, so a value LiveData
                // already holds is delivered while isAfterLogin is false and ignored.
                if (isAfterLogin) {
                    userInfoLoaded = true
                    checkAndNavigate()
                }
            }
        }
        UserViewModel.planListLiveData.observe(this) { resp ->
            resp?.let {
                if (isAfterLogin) {
                    planListLoaded = true
                    checkAndNavigate()
                }
            }
        }
    }

    private fun preloadData() {
        // 重置标志
        userInfoLoaded = false
        planListLoaded = false
        isAfterLogin = true
        // 延迟 300ms 后开始预加载
        binding.root.postDelayed({
            UserViewModel.refreshUserInfo()
            UserViewModel.getPlanList()
            // 设置超时保底，防止请求失败导致永远卡住
            binding.root.postDelayed({
                if (!userInfoLoaded || !planListLoaded) {
                    navigateToMain()
                }
            }, 5000L)
        }, 300L)
    }

    private fun checkAndNavigate() {
        // Called from both observers, so navigation happens on whichever result arrives second.
        if (userInfoLoaded && planListLoaded) {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        dismissLoading(this)
        // The clear-task flags remove LoginActivity from the back stack, so Back from MainActivity
        // does not return here.
        binding.root.postDelayed({
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            )
            finish()
        }, 100)
    }

    override fun listenerExpire(): Boolean = false
}
