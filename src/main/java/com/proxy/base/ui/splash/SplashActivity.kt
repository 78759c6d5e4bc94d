/*
 * Decides where the app goes on launch. It starts an app-config fetch without waiting for it. A
 * logged-in user waits for user info and the plan list, then goes to the main screen once both
 * arrive or after 3 seconds. Anyone else goes to the login screen after 1 second. The shared
 * hasNavigated flag makes sure only one screen is started and the activity finishes once.
 */
package com.proxy.base.ui.splash

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.proxy.base.config.UserConfig
import com.proxy.base.databinding.ActivitySplashBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.login.LoginActivity
import com.proxy.base.ui.main.MainActivity
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.components.log.ILogger
import ex.ss.lib.components.log.SSLog
import kotlinx.coroutines.launch

/**
 * 启动页
 *
 * 职责：
 * - 应用启动入口
 * - 检查用户登录状态
 * - 初始化必要的应用配置
 * - 跳转到登录页或主页
 */
class SplashActivity : BasicActivity<ActivitySplashBinding>() {

    // 通过反射获取 inflate 方法创建 ViewBinding
    override val binding by ActivitySplashBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate<ActivitySplashBinding>(
                { this },
                { lifecycle },
                { inflater: LayoutInflater ->
                    inflateMethod.invoke(null, inflater) as ActivitySplashBinding
                }
            )
        }


    private val log: ILogger by lazy { SSLog.create("SplashActivity") }

    /**
     * Whichever navigation runs first sets this, and every later callback or timer that checks it
     * then does nothing.
     */
    private var hasNavigated = false
    /**
     * This and planListLoaded must both be true before checkAndNavigate schedules the main screen.
     */
    private var userInfoLoaded = false
    private var planListLoaded = false

    override fun listenerExpire(): Boolean {
        return false
    }

    override fun initView() {
    }

    override fun initData() {
        // Not awaited, so the navigation below never depends on the config result.
        lifecycleScope.launch {
            AppViewModel.getAppConfig()
        }
        // 检查登录状态
        if (UserConfig.isLogin()) {
            // 已登录：预加载数据
            preloadData()
        } else {
            // 未登录：跳转登录页
            navigateToLogin()
        }
    }

    /**
     * 预加载数据：用户信息 + 套餐列表
     */
    private fun preloadData() {
        // 监听用户信息加载完成
        UserViewModel.userInfoLiveData.observe(this) {
            // Null values, or a session that is no longer logged in, leave the flag false.
            if (it != null && UserConfig.isLogin()) {
                userInfoLoaded = true
                checkAndNavigate()
            }
        }

        // 监听套餐列表加载完成
        UserViewModel.planListLiveData.observe(this) {
            if (it != null && UserConfig.isLogin()) {
                planListLoaded = true
                checkAndNavigate()
            }
        }

        // 开始加载数据
        UserViewModel.refreshUserInfo()
        UserViewModel.getPlanList()

        // 设置超时，避免一直等待
        binding.root.postDelayed({
            // Fallback: if, say, the plan list never arrives, the main screen still opens at 3000
            // ms.
            if (!hasNavigated) {
                navigateToMain()
            }
        }, 3000)
    }

    /**
     * 检查并跳转到主页
     */
    private fun checkAndNavigate() {
        // hasNavigated is only set when a delayed post runs, so repeated emissions can queue
        // several 200 ms posts; only the first passes navigateToMain's check.
        if (userInfoLoaded && planListLoaded && !hasNavigated) {
            // 延迟一点时间后跳转
            binding.root.postDelayed({
                navigateToMain()
            }, 200)
        }
    }

    /**
     * 跳转到主页
     */
    private fun navigateToMain() {
        if (!hasNavigated) {
            hasNavigated = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * 跳转到登录页
     */
    private fun navigateToLogin() {
        if (!hasNavigated) {
            // Set before the delay so the login start is claimed at once.
            hasNavigated = true
            binding.root.postDelayed({
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            }, 1000)
        }
    }
}
