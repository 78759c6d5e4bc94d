/*
 * Holds the payment sheet's settings and callbacks in mutable form. PayDialog keeps a reference to
 * this instance and reads its fields in initView and outsideCancel. show creates a new dialog with
 * the tag PayDialog on every call.
 */
package com.proxy.base.ui.dialog

import androidx.fragment.app.FragmentManager

/**
 * 支付确认弹窗构建器
 *
 * 使用示例：
 * ```
 * PayDialog.show(childFragmentManager) {
 *     couponText = "¥14.9"
 *     useCoupon = true
 *     onConfirm = { isCouponChecked -> // 确认支付逻辑 }
 *     onCancel = { /* 用户取消支付 */ }
 * }
 * ```
 */
class PayDialogBuilder {
    /** 优惠券文案，如 "¥14.9" */
    var couponText: String = ""
    /** 是否默认选中优惠券 */
    var useCoupon: Boolean = false
    /** 点击支付回调，参数为开关状态 */
    var onConfirm: ((isCouponChecked: Boolean) -> Unit)? = null
    /** 关闭/取消回调 */
    var onCancel: (() -> Unit)? = null
    /** 是否允许点击外部关闭，默认 false（仅点 X 关闭） */
    var cancelOutside: Boolean = false

    /** 便捷方法：直接触发弹窗 */
    fun show(manager: FragmentManager) {
        PayDialog(this).show(manager, "PayDialog")
    }
}
