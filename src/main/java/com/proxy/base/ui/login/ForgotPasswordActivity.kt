/*
 * Lets a user reset a forgotten password with an email verification code. The click handlers set
 * up in initView call sendEmailCode or resetPassword. Each one checks the input fields, shows a
 * loading indicator and collects a flow from UserViewModel. It then hides the indicator and acts
 * on the emitted (success, resp) pair. A successful code send starts a 60-second CountDownTimer
 * that disables the code button. A successful reset returns to LoginActivity, and onDestroy
 * cancels any running timer.
 */
package com.proxy.base.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.util.Patterns
import com.proxy.base.data.ForgetPasswordBody
import com.proxy.base.databinding.ActivityForgotPasswordBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.collectWithOwner
import com.proxy.base.util.showLoading
import com.proxy.base.util.suspendDismissLoading
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.extension.viewBinding

/**
 * 忘记密码页面
 */
class ForgotPasswordActivity : BasicActivity<ActivityForgotPasswordBinding>() {

    override val binding: ActivityForgotPasswordBinding by viewBinding<ActivityForgotPasswordBinding>()

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in startCountDown and cleared in onFinish, so repeat send requests are ignored while the
     * button counts down.
     */
    private var isCountingDown = false

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "忘记密码"

        // 返回按钮点击事件
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }

        // 获取验证码按钮点击事件
        binding.btnGetCode.setOnClickListener {
            sendEmailCode()
        }

        // 确认重置按钮点击事件
        binding.btnConfirm.setOnClickListener {
            resetPassword()
        }
    }

    override fun initData() {
    }

    private fun sendEmailCode() {
        val email = binding.etEmail.text.toString().trim()

        // 验证邮箱
        if (email.isEmpty()) {
            toast(this, "请输入邮箱地址")
            return
        }

        if (!isValidEmail(email)) {
            toast(this, "请输入正确的邮箱格式")
            return
        }

        // 如果正在倒计时，直接返回
        if (isCountingDown) {
            return
        }

        // The countdown check runs after email validation, so a bad address still shows its toast
        // during the countdown.
        showLoading(this)
        // On failure the server's msg is shown, with a fixed fallback when resp or its msg is
        // null.
        UserViewModel.sendEmailCode(email).collectWithOwner(this){(success, resp) ->
            suspendDismissLoading(this)

            if (success) {
                toast(this, "验证码已发送")
                startCountDown()
            } else {
                toast(this, resp?.msg ?: "发送验证码失败")
            }
        }
    }

    private fun resetPassword() {
        val email = binding.etEmail.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val confirmPassword = binding.etConfirmPassword.text.toString().trim()

        // 验证输入
        if (email.isEmpty()) {
            toast(this, "请输入邮箱地址")
            return
        }

        if (!isValidEmail(email)) {
            toast(this, "请输入正确的邮箱格式")
            return
        }

        if (code.isEmpty()) {
            toast(this, "请输入验证码")
            return
        }

        if (password.isEmpty()) {
            toast(this, "请输入新密码")
            return
        }

        // The length is measured after trimming, so leading and trailing spaces do not count
        // toward the six characters.
        if (password.length < 6) {
            toast(this, "密码长度不能少于6位")
            return
        }

        if (confirmPassword.isEmpty()) {
            toast(this, "请确认密码")
            return
        }

        if (password != confirmPassword) {
            toast(this, "两次密码输入不一致")
            return
        }

        showLoading(this)
        UserViewModel.forgetPassword(
                ForgetPasswordBody(
                    email,
                    password,
                    code
                )
            ).collectWithOwner(this
        ){(success, resp)->
            suspendDismissLoading(this)

            if (success) {
                toast(this, "密码重置成功")
                // 返回登录页面
                val intent = Intent(this, LoginActivity::class.java)
                // If LoginActivity is already in the back stack, the activities above it are
                // cleared instead of a second login screen being stacked on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            } else {
                toast(this, resp?.msg ?: "密码重置失败")
            }
        }
    }

    private fun startCountDown() {
        isCountingDown = true
        binding.btnGetCode.isEnabled = false

        // Runs 60000 ms in total with a tick every 1000 ms. onTick receives the remaining
        // milliseconds, and integer division turns, for example, 42500 into a "42s" label.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                binding.btnGetCode.text = "${seconds}s"
                binding.btnGetCode.setTextColor(Color.BLACK)
            }

            override fun onFinish() {
                isCountingDown = false
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "获取验证码"
                binding.btnGetCode.setTextColor(Color.BLACK)
            }
        }
        countDownTimer?.start()
    }

    private fun isValidEmail(email: String): Boolean {
        // Uses Android's built-in EMAIL_ADDRESS pattern, and matches() requires the whole trimmed
        // string to fit it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick and onFinish callbacks from touching the binding after
        // the activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun listenerExpire(): Boolean {
        return false
    }
}
