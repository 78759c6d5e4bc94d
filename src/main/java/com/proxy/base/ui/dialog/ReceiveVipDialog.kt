/*
 * Shows a centered prompt for claiming a free membership, taking every text and callback from the
 * ReceiveVipDialogBuilder passed in. The companion show applies a configuration block to a new
 * builder, and that builder's show creates and shows this dialog. Tapping the claim button sets
 * isRequesting and disables the button. While the flag is set, the close icon does nothing and
 * outsideCancel returns false. The completion lambda handed to onReceive clears the flag and
 * dismisses, and if the dialog is destroyed first, onCancel runs and the lambda only clears the flag.
 * Re-created by the fragment manager (rotation, process restore) it gets an empty builder without
 * callbacks, and closes itself.
 */
package com.proxy.base.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.proxy.base.databinding.DialogReceiveVipBinding
import ex.ss.lib.base.dialog.BaseDialog
import ex.ss.lib.base.extension.ViewBindingDelegate

/**
 * 领取会员弹窗
 * 顶部标题 + 内容区域 + 按钮
 */
class ReceiveVipDialog(
    private val builder: ReceiveVipDialogBuilder = ReceiveVipDialogBuilder()
) : BaseDialog<DialogReceiveVipBinding>() {

    /**
     * True from a claim tap until the onReceive completion lambda runs; the close icon, claim
     * button, outsideCancel and onDestroy all check it.
     */
    private var isRequesting = false

    // 通过反射调用 inflate 创建视图绑定
    override val binding: DialogReceiveVipBinding by run {
        // Looks up the generated binding's static inflate(LayoutInflater) once, so the lambda
        // below can invoke it with a null receiver, as a static call needs.
        val inflateMethod = DialogReceiveVipBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        ViewBindingDelegate(
            { requireContext() },
            { viewLifecycleOwner.lifecycle },
            { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as DialogReceiveVipBinding }
        )
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            block: ReceiveVipDialogBuilder.() -> Unit
        ) {
            val builder = ReceiveVipDialogBuilder().apply(block)
            builder.show(fragmentManager)
        }
    }

    override fun outsideCancel() = !isRequesting

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 设置弹窗宽度为屏幕的 80%
            val screenWidth = resources.displayMetrics.widthPixels
            // Takes 80% of the screen's pixel width, truncated; for example, 1080 px gives 864 px.
            val width = (screenWidth * 0.8).toInt()

            window.attributes = window.attributes.apply {
                this.width = width
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                dimAmount = 0.6f

            }
        }
    }

    override fun initView() {
        if (builder.onReceive == null) return dismiss()
        binding.apply {
            // 标题
            tvTitle.text = builder.title

            // 内容
            if (builder.contentSpannable != null) {
                // Styled content wins over plain content whenever it is set.
                tvContent.text = builder.contentSpannable
            } else {
                tvContent.text = builder.content
            }

            // 按钮文字
            btnReceive.text = builder.buttonText

            // 关闭按钮
            ivClose.setOnClickListener {
                if (!isRequesting) {
                    dismiss()
                    // Dismisses before notifying, so onCancel runs after the dialog has been
                    // dismissed.
                    builder.onCancel?.invoke()
                }
            }

            // 领取按钮
            btnReceive.setOnClickListener {
                // Ignores taps once the prize is received or while a claim is pending, so
                // onReceive runs at most once per pending request.
                if (!builder.isReceived && !isRequesting) {
                    isRequesting = true
                    binding.btnReceive.isEnabled = false
                    // The caller gets a completion lambda and must invoke it to clear the pending
                    // state, re-enable the button and dismiss.
                    builder.onReceive?.invoke {
                        isRequesting = false
                        // Once the dialog's view is gone there is nothing left to enable or dismiss.
                        if (view == null) return@invoke
                        binding.btnReceive.isEnabled = true
                        dismiss()
                    }
                }
            }

            // 根据领取状态设置按钮
            btnReceive.isEnabled = !builder.isReceived
            // A received state greys the button to half opacity, alongside the disabled state set
            // above.
            btnReceive.alpha = if (builder.isReceived) 0.5f else 1.0f
        }
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // A dialog that is destroyed mid-request reports onCancel, so the caller still waiting on
        // the claim learns that the dialog is gone.
        if (isRequesting) {
            builder.onCancel?.invoke()
        }
    }
}
