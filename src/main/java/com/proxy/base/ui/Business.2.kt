/*
 * Gates actions behind login: each check returns true when UserConfig reports a logged-in user,
 * and otherwise opens LoginActivity and returns false. The block variants run their block only on
 * true.
 */
package com.proxy.base.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.proxy.base.config.UserConfig
import com.proxy.base.ui.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun Fragment.checkLogin(): Boolean {
    val activity = requireActivity()
    val sm = activity.checkLogin()
    return sm
}

fun FragmentActivity.checkLogin(): Boolean {
    if (UserConfig.isLogin()) {
        return true
    } else {
        startActivity(Intent(this, LoginActivity::class.java))
        return false
    }
}

inline fun Fragment.checkLogin(block: () -> Unit): Boolean {
    if (checkLogin()) {
        block()
        return true
    }
    return false
}



/**
 * The check may start an activity, so it runs on the main dispatcher. The block then runs in the
 * caller's coroutine context.
 */
suspend fun Fragment.checkLoginSuspend(block: suspend () -> Unit): Boolean {
    val result = withContext(Dispatchers.Main) {
        checkLogin()
    }
    if (result) {
        block()
        return true
    }
    return false
}
