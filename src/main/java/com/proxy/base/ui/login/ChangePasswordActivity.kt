/*
 * Lets the user change their password. The confirm button reads both fields and checks them
 * locally before sending a ChangePasswordBody through UserViewModel.changePassword. The result is
 * a pair whose first value marks success and whose second may carry a message. Success toasts and
 * closes the screen; failure toasts the server message or a default text.
 */
package com.proxy.base.ui.login

import com.proxy.base.data.ChangePasswordBody
import com.proxy.base.databinding.ActivityChangePasswordBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.collectWithOwner
import com.proxy.base.util.showLoading
import com.proxy.base.util.suspendDismissLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast

/**
 * 修改密码
 */
class ChangePasswordActivity : BasicActivity<ActivityChangePasswordBinding>() {

    override val binding: ActivityChangePasswordBinding by ViewBindingDelegate(
        { this },
        { lifecycle },
        ActivityChangePasswordBinding::inflate
    )

    override fun listenerExpire() = false

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "修改密码"
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { changePassword() }
    }

    override fun initData() {
    }

    private fun changePassword() {
        // Both inputs are trimmed, so leading and trailing spaces never count toward the checks
        // below or get sent.
        val oldPwd = binding.etOldPassword.text.toString().trim()
        val newPwd = binding.etNewPassword.text.toString().trim()
        if (oldPwd.isEmpty()) { toast(this, "请输入旧密码"); return }
        if (newPwd.isEmpty()) {
            toast(this, "请输入新密码")
            return
        }
        // Length is measured after trimming, so "  abc12 " becomes "abc12", has 5 characters and
        // is rejected.
        if (newPwd.length < 6) {
            toast(this, "新密码长度不能少于6位")
            return
        }
        // The comparison is on trimmed text, so "abc123" and "abc123 " count as the same password.
        if (oldPwd == newPwd) {
            toast(this, "新密码不能与旧密码相同")
            return
        }
        // The loader appears only after every check passes, so an early return never leaves it
        // showing.
        showLoading()
        UserViewModel.changePassword(ChangePasswordBody(oldPwd, newPwd)).collectWithOwner(this) {
            // The loader is dismissed before branching, so it closes on both success and failure.
            suspendDismissLoading()
            if (it.first) {
                toast(this, "密码修改成功")
                finish()
            } else {
                toast(this, it.second?.msg ?: "密码修改失败")
            }
        }
    }
}
