/*
 * Runs sign-up by email: it checks the form, asks UserViewModel to send a verification code and to
 * register, then loads the user's info and plan list before opening the main screen as a fresh
 * task. initView must run first, because it wires the clicks and the LiveData observers. A
 * successful register result starts preloadData. The user-info and plan-list observers each set
 * their own flag, and navigation happens once both flags are set, or when a 5-second fallback
 * fires.
 */
package com.proxy.base.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.util.Patterns
import androidx.lifecycle.Observer
import com.proxy.base.data.GetCodeRequest
import com.proxy.base.data.RegisterRequest
import com.proxy.base.databinding.ActivityRegisterBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.main.MainActivity
import com.proxy.base.ui.web.SimpleWebActivity
import com.proxy.base.ui.web.SimpleWebActivityArgs
import com.proxy.base.util.createAgreementText
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.extension.viewBinding

class RegisterActivity : BasicActivity<ActivityRegisterBinding>() {

    override val binding: ActivityRegisterBinding by viewBinding()

    /**
     * Flipped only by the checkbox click, and register refuses to proceed while it is false.
     */
    private var isAgreed = false
    /**
     * Set when the code timer starts and cleared by onFinish or stopCountdown, so code requests
     * cannot repeat during the 60-second window.
     */
    private var isCountingDown = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Reset together with planListLoaded in preloadData, and checkAndNavigate needs both to be
     * true.
     */
    private var userInfoLoaded = false
    private var planListLoaded = false

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "注册"
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }

        binding.btnRegister.setOnClickListener {
            register()
        }

        binding.tvGetCode.setOnClickListener {
            sendEmailCode()
        }

        binding.ivAgreementCheckbox.setOnClickListener {
            isAgreed = !isAgreed
            binding.ivAgreementCheckbox.setImageResource(
                if (isAgreed) com.proxy.base.R.drawable.ic_selected_radio_button
                else com.proxy.base.R.drawable.ic_un_radio_button
            )
        }

        // The first lambda handles the privacy-policy link and the second the user-agreement link;
        // each opens SimpleWebActivity with a title and the AppViewModel URL, or shows a toast
        // when that URL is empty.
        binding.tvAgreement.text = createAgreementText(
            {
                val url = AppViewModel.privacyPolicy
                if (url.isNotEmpty()) {
                    val bundle = SimpleWebActivityArgs("隐私政策", url).toBundle()
                    val intent = Intent(this@RegisterActivity, SimpleWebActivity::class.java).apply {
                        putExtras(bundle)
                    }
                    startActivity(intent)
                } else {
                    toast("隐私政策链接未配置")
                }
            },
            {
                val url = AppViewModel.userAgreement
                if (url.isNotEmpty()) {
                    val bundle = SimpleWebActivityArgs("用户协议", url).toBundle()
                    val intent = Intent(this@RegisterActivity, SimpleWebActivity::class.java).apply {
                        putExtras(bundle)
                    }
                    startActivity(intent)
                } else {
                    toast("用户协议链接未配置")
                }
            }
        )
        // The link movement method makes the clickable spans respond to taps, and the transparent
        // highlight hides the tap flash.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT

        observeViewModel()
    }

    override fun initData() {

    }

    override fun listenerExpire(): Boolean = false

    private fun sendEmailCode() {
        val email = binding.etInputUserName.text.toString().trim()
        if (!isValidEmail(email)) {
            toast(com.proxy.base.R.string.invalid_email)
            return
        }
        // Email validation runs before this guard, so an invalid address still gets a toast
        // mid-countdown while a valid one is silently ignored; the sent toast appears as soon as
        // the request is issued, not after a result.
        if (isCountingDown) return
        UserViewModel.getCode(GetCodeRequest(email))
        toast("验证码已发送")
        startCountdown()
        binding.etInputVCode.requestFocus()
    }

    private fun startCountdown() {
        isCountingDown = true
        binding.tvGetCode.isEnabled = false
        // Runs 60000 ms in 1000 ms ticks, and integer division turns the remaining time into whole
        // seconds, so 59400 ms left shows "59s".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.tvGetCode.text = "${seconds}s"
                binding.tvGetCode.setTextColor(Color.BLACK)
            }
            override fun onFinish() {
                isCountingDown = false
                binding.tvGetCode.text = getString(com.proxy.base.R.string.code_hint)
                binding.tvGetCode.setTextColor(Color.BLACK)
                binding.tvGetCode.isEnabled = true
            }
        }.apply { start() }
    }

    /**
     * Only cancels the timer and clears the flag; it does not restore the button text, and it is
     * called only from onDestroy.
     */
    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        isCountingDown = false
    }

    /**
     * Checks run in a fixed order (agreement, empty email, email format, empty password, password
     * under 8 characters, empty code), and the first failure shows a toast and stops. The password
     * is the only field left untrimmed.
     */
    private fun register() {
        if (!isAgreed) {
            toast(com.proxy.base.R.string.please_agree_agreement)
            return
        }

        val email = binding.etInputUserName.text.toString().trim()
        if (email.isEmpty()) {
            toast(com.proxy.base.R.string.login_user_name_hint)
            return
        }
        if (!isValidEmail(email)) {
            toast(com.proxy.base.R.string.invalid_email)
            return
        }

        val password = binding.etInputPwd.text.toString()
        if (password.isEmpty()) {
            toast(com.proxy.base.R.string.login_pwd_hint)
            return
        }
        if (password.length < 8) {
            toast("密码长度至少8位")
            return
        }

        val code = binding.etInputVCode.text.toString().trim()
        if (code.isEmpty()) {
            toast(com.proxy.base.R.string.code_pwd_hint)
            return
        }

        val invite = binding.etInputInvite.text.toString().trim()

        // This loader is dismissed by the registerLiveData observer on either outcome.
        showLoading("注册中")

        val registerRequest = RegisterRequest(
            email = email,
            password = password,
            email_code = code,
            invite_code = if (invite.isNotEmpty()) invite else null
        )
        UserViewModel.register(registerRequest)
    }

    private fun observeViewModel() {
        // Null values are skipped. On success the loader text switches to the loading message and
        // preloading starts, while on failure the loader is only dismissed.
        UserViewModel.registerLiveData.observe(this, Observer { data ->
            data ?: return@Observer
            if (data.isSuccess()) {
                toast("注册成功")
                dismissLoading()
                showLoading("加载中")
                preloadData()
            } else {
                dismissLoading()
            }
        })

        // Each non-null value marks its source as loaded and then tests whether both are done.
        UserViewModel.userInfoLiveData.observe(this, Observer { info ->
            if (info != null) {
                userInfoLoaded = true
                checkAndNavigate()
            }
        })

        UserViewModel.planListLiveData.observe(this, Observer { list ->
            if (list != null) {
                planListLoaded = true
                checkAndNavigate()
            }
        })
    }

    private fun preloadData() {
        userInfoLoaded = false
        planListLoaded = false

        // The requests go out 300 ms after success, and the fallback check runs 5000 ms after
        // that, about 5.3 s in all. If both loads finished earlier, checkAndNavigate has already
        // navigated and the check does nothing.
        binding.root.postDelayed({
            UserViewModel.refreshUserInfo()
            UserViewModel.getPlanList()
            // Fall back to the main screen if loading takes too long
            binding.root.postDelayed({
                if (!userInfoLoaded || !planListLoaded) {
                    navigateToMain()
                }
            }, 5000)
        }, 300)
    }

    private fun checkAndNavigate() {
        if (userInfoLoaded && planListLoaded) {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        dismissLoading()
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
        // MainActivity cannot return to this screen; the start waits 100 ms after the loader is
        // dismissed.
        binding.root.postDelayed({
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
        }, 100)
    }

    private fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps later ticks from touching the views of a destroyed activity.
        stopCountdown()
    }
}
