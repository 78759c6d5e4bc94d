/*
 * Shows a full-screen, dimmed dialog offering two modes and passes the chosen mode as a string to
 * a callback before closing. Callers use the companion show, which stores the callback on the
 * instance before the fragment is shown, so initView can wire both buttons to it. Tapping the
 * backdrop closes the dialog, while the content area consumes taps so they never reach it. On
 * every start the window is set to draw edge to edge under a transparent status bar with dark
 * icons.
 */
package com.proxy.base.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.proxy.base.databinding.DialogModeMethodBinding
import ex.ss.lib.base.dialog.BaseDialog
import ex.ss.lib.base.extension.ViewBindingDelegate

class ModeSelectDialog : BaseDialog<DialogModeMethodBinding>() {
    // 通过反射查找 inflate 方法来创建视图绑定
    override val binding: DialogModeMethodBinding by DialogModeMethodBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate(
                { requireContext() },
                { viewLifecycleOwner.lifecycle },
                { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as DialogModeMethodBinding }
            )
        }
    /**
     * Stays null unless it is set through show. The safe calls in initView then skip the callback
     * and only dismiss.
     */
    private var onModeSelected: ((String) -> Unit)? = null

    companion object {
        fun show(
            manager: FragmentManager,
            onModeSelected: (mode: String) -> Unit
        ) {
            ModeSelectDialog().apply {
                this.onModeSelected = onModeSelected
            }.show(manager, "ModeSelectDialog")
        }
    }

    override fun initView() {
        binding.fastBtn.setOnClickListener {
            // The mode is passed as this literal label, so receivers must match these exact
            // strings.
            onModeSelected?.invoke("智能模式")
            dismiss()
        }
        binding.globalBtn.setOnClickListener {
            onModeSelected?.invoke("全局模式")
            dismiss()
        }

        // 点击背景关闭弹窗
        binding.root.setOnClickListener {
            dismiss()
        }
        
        // 点击内容区域不关闭弹窗
        binding.modeLayout.setOnClickListener {
            // 消费点击事件，防止事件传递到背景
        }
    }

    override fun initData() {
    }

    override fun dimAmount() = 0.7f

    override fun isFullWidth(): Boolean {
        return true
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun outsideCancel(): Boolean {
        // 允许点击外部关闭弹窗
        return true
    }

    override fun widthMargin(): Int = 0

    override fun onStart() {
        super.onStart()
        // 弹窗显示时控制系统ui
        controlSystemUI()
    }

    /**
     * 控制系统ui
     */
    private fun controlSystemUI() {
        dialog?.window?.let { window ->
            // 允许内容延伸到系统状态栏区域
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

            // 设置状态栏图标的外观（深色图标用于浅色背景）
            val controller = androidx.core.view.WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            controller?.isAppearanceLightStatusBars = true

            // 确保状态栏背景不会覆盖我们的背景（防止黑色区域）
            val lp = window.attributes
            // The cutout mode field only exists from API 28 (P). Older devices skip it, but the
            // attributes are still reassigned below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // 允许背景绘制到刘海屏区域，适配全面屏
                lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // Writing the attributes back is what makes the changed cutout mode take effect on the
            // window.
            window.attributes = lp

            // 设置状态栏为透明，以便显示我们的背景设计
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The transparent colour only shows through because the translucent-status flag was
            // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added.
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }
    }
}
