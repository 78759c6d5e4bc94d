/*
 * Shows a payment confirmation sheet anchored to the bottom of the screen and driven entirely by a
 * PayDialogBuilder. The builder supplies the coupon label, the initial switch state, the
 * outside-tap behaviour and the two callbacks. The companion show applies the caller's block to a
 * fresh builder, and the builder then creates and shows the dialog. Both the close and pay actions
 * dismiss first and then call back; confirm reports the switch's state at that moment. Re-created by
 * the fragment manager (rotation, process restore) it gets an empty builder without callbacks, and
 * closes itself.
 */
package com.proxy.base.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.proxy.base.databinding.DialogPayBinding
import com.proxy.base.util.SwitchButtonUtils
import ex.ss.lib.base.dialog.BaseDialog
import ex.ss.lib.base.extension.ViewBindingDelegate

class PayDialog(
    private val builder: PayDialogBuilder = PayDialogBuilder()
) : BaseDialog<DialogPayBinding>() {

    // 通过反射查找 inflate 方法来创建视图绑定
    override val binding: DialogPayBinding by DialogPayBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate(
                { requireContext() },
                { viewLifecycleOwner.lifecycle },
                { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as DialogPayBinding }
            )
        }

    override fun initView() {
        if (builder.onConfirm == null) return dismiss()
        binding.tvCouponLabel.text = builder.couponText
        binding.switchCoupon.isChecked = builder.useCoupon
        with(SwitchButtonUtils) { binding.switchCoupon.setColors() }

        binding.ivClose.setOnClickListener {
            dismiss()
            builder.onCancel?.invoke()
        }

        binding.btnPay.setOnClickListener {
            dismiss()
            // The switch is read when the button is tapped, so a user toggle overrides
            // builder.useCoupon. For example, useCoupon set to true and then switched off reports
            // false.
            builder.onConfirm?.invoke(binding.switchCoupon.isChecked)
        }
    }

    override fun initData() {}

    override fun outsideCancel(): Boolean = builder.cancelOutside

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(android.view.Gravity.BOTTOM)
            val params = attributes
            // Width is the full screen width in pixels, and height wraps the content; the gravity
            // set above pins the sheet to the bottom.
            params.width = resources.displayMetrics.widthPixels
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, block: PayDialogBuilder.() -> Unit) {
            val builder = PayDialogBuilder().apply(block)
            builder.show(fragmentManager)
        }
    }
}
