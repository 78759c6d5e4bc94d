/*
 * Shows the user's invite totals, invite code, invite link and rules, and opens the invite record
 * screen from the title bar menu. The binding comes from a delegate that calls the generated
 * inflate method by reflection. initView wires the title bar first. initData then shows a loading
 * indicator, collects the invite summary from UserViewModel and, on success, fills and reveals
 * each section.
 */
package com.proxy.base.ui.invite

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.ImageViewCompat
import com.proxy.base.R
import com.proxy.base.data.InviteSum
import com.proxy.base.databinding.ActivityInviteBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.collectOwner
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.getData
import com.proxy.base.util.isSuccess
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.textColor
import ex.ss.lib.base.extension.toast
import ex.ss.lib.components.log.ILogger
import ex.ss.lib.components.log.SSLog
import ex.ss.lib.tools.common.CopyTools
import java.lang.reflect.Method

/**
 * 邀请规则和统计
 */
class InviteActivity : BasicActivity<ActivityInviteBinding>() {

    private val log: ILogger = SSLog.create("InviteActivity")

    /**
     * Looks up the generated binding's static inflate(LayoutInflater) once per activity instance;
     * the delegate below invokes it with a null receiver because the method is static.
     */
    private val inflateMethod: Method = ActivityInviteBinding::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    )
    override val binding : ActivityInviteBinding by ViewBindingDelegate(
        { this }, { lifecycle }
    ){ inflateMethod.invoke(null, it) as ActivityInviteBinding }

    override fun initView() {
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
        ImageViewCompat.setImageTintList(
            binding.includeTitleBar.tvBack,
            ColorStateList.valueOf(Color.WHITE)
        )

        binding.includeTitleBar.tvMenu.textColor(R.color.white)
        binding.includeTitleBar.tvMenu.text = getString(R.string.invite_record)
        binding.includeTitleBar.tvMenu.setOnClickListener {
            startActivity(Intent(this, InviteRecordActivity::class.java))
        }
    }

    override fun initData() {
        showLoading()
        // The loading indicator is dismissed for every result, but views are filled only on
        // success, so after a failure the code, link and rule sections are not made visible by
        // this screen.
        UserViewModel.inviteSum().collectOwner(this) { result ->
            dismissLoading()

            if (result.isSuccess()) {
                showInviteData(result.getData())

            }
        }
    }


    private fun showInviteData(data: InviteSum) {
        // Each label is followed by a blank line and then its value, so a total_count of 3 shows
        // the label, an empty line, then 3.
        binding.tvInviteNumber.text = "邀请人数\n\n${data.total_count}"
        binding.tvInviteAmount.text = "邀请金额\n\n${data.getTotalAmountText()}"
        binding.tvTotalDuration.text = "总时长\n\n${data.getTotalDurationText()}"

        binding.tvCodeTitle.visibility = View.VISIBLE
        binding.cardCode.visibility = View.VISIBLE
        binding.tvCode.text = data.invite_code
        // The listener captures this data object, so copying uses the code from the most recent
        // call; each call replaces the previous listener.
        binding.ivCodeCopy.setOnClickListener {
            CopyTools.copy(this, data.invite_code)
            toast(R.string.copy_success)
        }


        binding.tvLinkTitle.visibility = View.VISIBLE
        binding.cardLink.visibility = View.VISIBLE
        binding.tvLink.text = data.invite_link
        binding.ivLinkCopy.setOnClickListener {
            CopyTools.copy(this, data.invite_link)
            toast(R.string.copy_success)
        }

        binding.tvRuleTitle.visibility = View.VISIBLE
        binding.tvRule.visibility = View.VISIBLE
        binding.tvRule.text=data.txt
    }

}
