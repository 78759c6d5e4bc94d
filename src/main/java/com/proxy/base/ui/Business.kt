/*
 * Keeps one shared page state that screens collect while resumed. The show functions emit into it
 * from a main-thread scope. The pay prompt shows an optional toast and calls
 * TabWrapper.selectTab(2).
 */
package com.proxy.base.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.proxy.base.util.TabWrapper

import ex.ss.lib.base.extension.toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import android.content.Intent
import androidx.fragment.app.Fragment
import com.proxy.base.config.UserConfig
import com.proxy.base.ui.login.LoginActivity

/**
 * 业务逻辑
 *
 */
object Business : CoroutineScope by MainScope() {

    /**
     * Starts as EmptyPage, which observers skip. A new collector gets the current page at once,
     * and an equal consecutive value is not emitted again.
     */
    internal val mainPageFlow: MutableStateFlow<Page> = MutableStateFlow(EmptyPage)

    fun observePage(owner: LifecycleOwner, block: (page: Page) -> Unit) {
        owner.lifecycleScope.launch {
            // Collection runs only while owner is at least RESUMED and restarts on each resume, so
            // the latest page is delivered again.
            mainPageFlow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    // Emitting EmptyPage through showPageEnd clears the state without invoking any
                    // block.
                    if (it != EmptyPage) {
                        // collectLatest cancels a block that is still suspended here when a newer
                        // page arrives.
                        withContext(Dispatchers.Main) {
                            block(it)
                        }
                    }
                }
        }
    }

    /**
     * 展示主页
     */
    fun showHomePage(): Job = launch {
        mainPageFlow.emit(MainPage.HomePage)
    }

    /**
     * 移除界面，所有的界面都被移除掉
     */
    fun showPageEnd(): Job = launch {
        mainPageFlow.emit(EmptyPage)
    }

    /**
     * 展示付费
     */
    fun showPayPage(activity: FragmentActivity, showToast: Boolean = true) {
        if (showToast) {
            activity.toast("请先开通 VIP 会员")
        }
        TabWrapper.selectTab(2)
    }

    /**
     * type is never read; the pay prompt runs first, then the activity is optionally finished.
     */
    fun showPageWithLevel(
        activity: FragmentActivity,
        type: String,
        showToast: Boolean = true,
        finishActivity: Boolean = false
    ) {
        showPayPage(activity, showToast)
        if (finishActivity) activity.finish()
    }

}

fun Fragment.checkLogin(): Boolean {
    return requireActivity().checkLogin()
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
