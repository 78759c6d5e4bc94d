/*
 * Shows a full-width sheet pinned to the bottom of the screen that asks the user to confirm a
 * withdrawal. It displays five preformatted strings taken from a WithdrawConfirmDialogBuilder. The
 * companion show applies a configuration block to a new builder, whose show creates and shows the
 * dialog. The close icon, the change-address link and the confirm button each dismiss the dialog
 * first and then call their matching builder callback, if one is set. Whether a tap outside may
 * cancel comes from builder.cancelOutside. Re-created by the fragment manager (rotation, process
 * restore) it gets an empty builder without callbacks, and closes itself.
 */
package com.proxy.base.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.proxy.base.databinding.DialogWithdrawConfirmBinding
import ex.ss.lib.base.dialog.BaseDialog
import ex.ss.lib.base.extension.ViewBindingDelegate

/**
 * 提现确认弹窗
 * 显示提现详情信息，包括提现金额、消耗USDT、手续费、实际到账、收款钱包等
 */
class WithdrawConfirmDialog(
    private val builder: WithdrawConfirmDialogBuilder = WithdrawConfirmDialogBuilder()
) : BaseDialog<DialogWithdrawConfirmBinding>() {

    // 通过反射调用 inflate 创建视图绑定
    override val binding: DialogWithdrawConfirmBinding by run {
        // Finds the binding's static inflate(LayoutInflater) once and calls it with a null
        // receiver.
        val inflateMethod = DialogWithdrawConfirmBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        ViewBindingDelegate(
            { requireContext() },
            { viewLifecycleOwner.lifecycle },
            { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as DialogWithdrawConfirmBinding }
        )
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            block: WithdrawConfirmDialogBuilder.() -> Unit
        ) {
            val builder = WithdrawConfirmDialogBuilder().apply(block)
            builder.show(fragmentManager)
        }
    }

    /**
     * Defers to the builder, which defaults to false.
     */
    override fun outsideCancel(): Boolean {
        return builder.cancelOutside
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // 设置弹窗位置为底部
            window.setGravity(android.view.Gravity.BOTTOM)

            // 设置弹窗宽度为屏幕宽度
            // Uses the full pixel width, so 1080 px stays 1080 px.
            val width = resources.displayMetrics.widthPixels

            window.attributes = window.attributes.apply {
                this.width = width
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun initView() {
        if (builder.onConfirm == null) return dismiss()
        binding.apply {
            // 设置提现信息
            tvWithdrawAmount.text = builder.withdrawAmount
            tvTotalUsdt.text = builder.totalUsdt
            tvWithdrawFee.text = builder.withdrawFee
            tvActualAmount.text = builder.actualAmount
            // All five values are shown verbatim; any formatting or units must already be in the
            // strings.
            tvWalletAddress.text = builder.walletAddress

            // 关闭按钮
            ivClose.setOnClickListener {
                dismiss()
                builder.onCancel?.invoke()
            }

            // 更换地址按钮
            tvChangeAddress.setOnClickListener {
                dismiss()
                builder.onChangeAddress?.invoke()
            }

            // 确定按钮
            btnConfirm.setOnClickListener {
                // Dismisses before onConfirm runs, as the other two buttons also do.
                dismiss()
                builder.onConfirm?.invoke()
            }
        }
    }

    override fun initData() {}
}
