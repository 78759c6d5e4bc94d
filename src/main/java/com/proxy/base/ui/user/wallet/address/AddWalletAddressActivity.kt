/*
 * Screen for adding a wallet address. On data init it shows a loading indicator and fetches wallet
 * types through UserViewModel, then builds a picker popup from their names; if the list comes back
 * null or empty it shows a toast and closes. The user picks a type from the popup shown below the
 * type card and enters a name and an address. Confirm validates these and submits them through
 * UserViewModel.addWalletAddress. selectedType is the state that the popup callback writes and the
 * confirm handler reads.
 */
package com.proxy.base.ui.user.wallet.address

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.proxy.base.databinding.ActivityAddWalletAddressBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast
import kotlinx.coroutines.launch

/**
 * 添加地址页面
 * 
 * 功能：
 * - 选择钱包类型（弹窗）
 * - 填写地址名称和地址
 * - 提交添加
 */
class AddWalletAddressActivity : BasicActivity<ActivityAddWalletAddressBinding>() {

    override val binding: ActivityAddWalletAddressBinding by ViewBindingDelegate(
        { this },
        { lifecycle },
        ActivityAddWalletAddressBinding::inflate
    )

    /**
     * Null until the popup callback sets it; handleConfirm returns early while it is null, so the
     * later non-null assertion holds.
     */
    private var selectedType: String? = null
    
    // 钱包类型数据
    private var walletTypeList: List<String> = emptyList()
    
    // 类型选择弹窗
    private lateinit var typePopup: WalletTypePopup

    override fun initView() {
        setupTitleBar()
        setupClickListeners()
    }

    override fun initData() {
        loadWalletTypes()
    }

    private fun setupTitleBar() {
        binding.includeTitleBar.tvTitle.text = "添加地址"
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
        binding.includeTitleBar.tvMenu.visibility = View.GONE
    }

    private fun loadWalletTypes() {
        showLoading(this)
        lifecycleScope.launch {
            UserViewModel.getWalletTypes { types ->
                dismissLoading(this@AddWalletAddressActivity)
                
                // 使用API返回的类型列表
                if (!types.isNullOrEmpty()) {
                    // Only each type's name is kept; the popup lists these strings and hands the
                    // chosen one back.
                    walletTypeList = types.map { it.name }
                    setupTypePopup()
                } else {
                    // 返回为空或失败
                    toast(this@AddWalletAddressActivity, "获取钱包类型失败，请稍后重试")
                    // Without any types no address can be added, so the screen closes instead of
                    // staying idle.
                    finish()
                }
            }
        }
    }

    private fun setupTypePopup() {
        typePopup = WalletTypePopup(this, walletTypeList) { type ->
            selectedType = type
            binding.tvSelectedType.text = type
        }
    }

    private fun setupClickListeners() {
        // 钱包类型选择器 - 点击显示弹窗
        binding.layoutTypeSelector.setOnClickListener {
            typePopup.showBelowView(binding.cardWalletType)
        }

        // 确认按钮
        binding.btnConfirm.setOnClickListener {
            handleConfirm()
        }
    }

    private fun handleConfirm() {
        // Both inputs are trimmed, so text of only spaces counts as empty in the checks below.
        val name = binding.etWalletName.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()

        // 验证输入
        if (selectedType == null) {
            toast(this, "请选择钱包类型")
            return
        }

        if (name.isEmpty()) {
            toast(this, "请输入地址名称")
            return
        }

        if (address.isEmpty()) {
            toast(this, "请输入地址")
            return
        }

        // 调用 API 添加地址
        showLoading(this)
        lifecycleScope.launch {
            UserViewModel.addWalletAddress(
                addressName = name,
                address = address,
                type = selectedType!!
            ) { success, message ->
                dismissLoading(this@AddWalletAddressActivity)
                // The server message is shown on success and on failure alike.
                toast(this@AddWalletAddressActivity, message)
                
                // On failure the screen stays open with the inputs kept, so the user can edit and
                // submit again.
                if (success) {
                    // 设置结果并返回
                    setResult(android.app.Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

}
