/*
 * Holds the mutable texts, received flag and callbacks that ReceiveVipDialog reads in initView.
 * The companion show block fills them in, and show passes this same instance to a new dialog,
 * which is shown under the tag ReceiveVipDialog.
 */
package com.proxy.base.ui.dialog

import android.text.SpannableString
import androidx.fragment.app.FragmentManager

/**
 * 领取会员弹窗Builder
 */
class ReceiveVipDialogBuilder {
    /** 标题 */
    var title: String = "领取免费会员"

    /** 内容 */
    var content: String = ""

    /** 内容（带样式） */
    var contentSpannable: SpannableString? = null

    /** 按钮文字 */
    var buttonText: String = "立即领取"

    /** 是否已领取（控制按钮状态） */
    var isReceived: Boolean = false

    /** 领取点击回调 */
    var onReceive: (((() -> Unit) -> Unit)?) = null

    /** 取消回调 */
    var onCancel: (() -> Unit)? = null

    /**
     * 显示弹窗
     */
    fun show(manager: FragmentManager) {
        ReceiveVipDialog(this).show(manager, "ReceiveVipDialog")
    }
}
