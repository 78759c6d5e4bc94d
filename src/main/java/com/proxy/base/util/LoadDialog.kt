/*
 * A small loading dialog on the shared BaseDialog. Its settings come from the fragment's arguments
 * bundle, and the companion show method fills that bundle before displaying it. The view binding
 * is inflated through reflection and tied to the view lifecycle.
 */
package com.proxy.base.util

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.proxy.base.R
import com.proxy.base.databinding.DialogLoadingBinding
import ex.ss.lib.base.dialog.BaseDialog
import ex.ss.lib.base.extension.ViewBindingDelegate

class LoadDialog: BaseDialog<DialogLoadingBinding>() {

    /**
     * Defaults to true only when no arguments bundle is set. Being lazy, it is read once, on first
     * use.
     */
    private val outsideCancel: Boolean by lazy {
        arguments?.getBoolean("outsideCancel")?: true
    }

    private val customMessage: String? by lazy {
        arguments?.getString("message")
    }

    /**
     * Finds the generated static inflate(LayoutInflater) method, so it is invoked with a null
     * receiver.
     */
    private val inflateMethod = DialogLoadingBinding::class.java.getMethod(
        "inflate",
        LayoutInflater::class.java
    )

    override val binding : DialogLoadingBinding by ViewBindingDelegate({ requireContext() }
        , { viewLifecycleOwner.lifecycle }) {
        inflateMethod.invoke(null, it) as DialogLoadingBinding
    }

    override fun initData() {
        /* nothing */
    }

    override fun initView() {
        // Keeps the layout's own title text unless a message argument was supplied.
        customMessage?.let {
            binding.tvTitle.text = it
        }
    }

    override fun isFullWidth() = false

    override fun isFullHeight() = false

    override fun outsideCancel() = outsideCancel

    override fun onStart() {
        super.onStart()
        // Clears the window background so only the layout's content shows over the 0.3 dim.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun dimAmount() = 0.3f

    companion object {
        /**
         * Arguments are set before show so that the lazy outsideCancel sees them.
         */
        fun show(fragmentManager: FragmentManager, outsideCancel: Boolean = true): LoadDialog {
            return LoadDialog().apply {
                arguments = bundleOf("outsideCancel" to outsideCancel)
                show(fragmentManager, "Loading")
            }
        }
    }
}
