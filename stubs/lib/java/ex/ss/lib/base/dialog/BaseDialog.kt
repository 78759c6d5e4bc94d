// Stands in for ex.ss.lib.base.dialog.BaseDialog: a DialogFragment showing its ViewBinding.
package ex.ss.lib.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Untitled dialog; once the view exists initView then initData run. onStart sizes the window
 * (full width less widthMargin on each side, or wrap; full height or wrap), sets the dim amount
 * and whether a touch outside cancels.
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    abstract val binding: VB

    abstract fun initView()

    abstract fun initData()

    open fun isFullWidth(): Boolean = true

    open fun isFullHeight(): Boolean = false

    open fun outsideCancel(): Boolean = true

    open fun dimAmount(): Float = 0.5f

    /** Pixels left free on each side of a full-width dialog. */
    open fun widthMargin(): Int = (24 * resources.displayMetrics.density).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(outsideCancel())
        dialog.window?.let { window ->
            val width = if (isFullWidth()) {
                resources.displayMetrics.widthPixels - 2 * widthMargin()
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val height = if (isFullHeight()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            window.setDimAmount(dimAmount())
        }
    }
}
