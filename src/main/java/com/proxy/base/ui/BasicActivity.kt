package com.proxy.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.proxy.base.config.UserConfig
import com.proxy.base.model.UserViewModel
import com.proxy.base.repo.Remote
import com.proxy.base.ui.login.LoginActivity
import kotlinx.coroutines.launch

/**
 * Base of the app's screens: sets the binding's root as content, then runs initView and initData.
 * While listenerExpire() is true, an expired login (code 2 from the backend) logs the user out (as
 * AccountActivity's log out does) and opens LoginActivity on a new task.
 */
abstract class BasicActivity<VB : ViewBinding> : FragmentActivity() {

    abstract val binding: VB

    abstract fun initView()

    abstract fun initData()

    open fun listenerExpire(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (listenerExpire()) {
            lifecycleScope.launch {
                Remote.loginExpired.collect {
                    UserViewModel.clearUserData()
                    UserConfig.logout()
                    startActivity(Intent(this@BasicActivity, LoginActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    })
                    finish()
                }
            }
        }
        initView()
        initData()
    }
}
