/*
 * Collects the strings and callbacks that WithdrawConfirmDialog reads. Amounts and the wallet
 * address are shown as given, cancelOutside defaults to false, and each callback stays null unless
 * set. show hands this instance to a new dialog under the tag WithdrawConfirmDialog.
 */
package com.proxy.base.ui.dialog

import androidx.fragment.app.FragmentManager

/**
 * 提现确认弹窗Builder (Kotlin DSL)
 */
class WithdrawConfirmDialogBuilder {
    /** 提现金额 */
    var withdrawAmount: String = ""

    /** 消耗USDT */
    var totalUsdt: String = ""

    /** 手续费 */
    var withdrawFee: String = ""

    /** 实际到账 */
    var actualAmount: String = ""

    /** 收款钱包地址 */
    var walletAddress: String = ""

    /** 点击外部是否可取消 */
    var cancelOutside: Boolean = false

    /** 确定按钮回调 */
    var onConfirm: (() -> Unit)? = null

    /** 更换地址回调 */
    var onChangeAddress: (() -> Unit)? = null

    /** 取消回调 */
    var onCancel: (() -> Unit)? = null

    /**
     * 显示弹窗
     */
    fun show(manager: FragmentManager) {
        WithdrawConfirmDialog(this).show(manager, "WithdrawConfirmDialog")
    }
}
