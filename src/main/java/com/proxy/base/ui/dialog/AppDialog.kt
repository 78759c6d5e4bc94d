/*
 * A DialogFragment that is configured through setters before it is shown: the companion's show
 * creates an instance, applies the caller's block to it and shows it with the class name as tag.
 * The settings are plain fields that are read once in onViewCreated, so they must be set before
 * the view is created. Done runs onDone and then dismisses unless alwaysShow is set; cancel only
 * dismisses.
 */
package com.proxy.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.proxy.base.R

/**
 * A message dialog with a title, a text and a done and a cancel label. An empty cancel label hides
 * cancel; setAlwaysShow(true) keeps the dialog up after done and refuses back and outside taps.
 */
class AppDialog : DialogFragment() {

    private var title = ""
    private var content = ""
    private var done = ""
    private var cancel = ""
    private var alwaysShow = false
    private var onDone: () -> Unit = {}

    fun setTitle(title: String) { this.title = title }
    fun setContent(content: String) { this.content = content }
    fun setDone(done: String) { this.done = done }
    fun setCancel(cancel: String) { this.cancel = cancel }
    fun setAlwaysShow(alwaysShow: Boolean) { this.alwaysShow = alwaysShow }
    fun setOnDone(onDone: () -> Unit) { this.onDone = onDone }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here rather than in the setter, so the value that applies is the one in effect when
        // the view is created.
        isCancelable = !alwaysShow
        view.findViewById<TextView>(R.id.tv_title)!!.text = title
        view.findViewById<TextView>(R.id.tv_content)!!.text = content
        view.findViewById<TextView>(R.id.tv_done)!!.apply {
            text = done
            setOnClickListener {
                // onDone runs before dismiss, while the dialog is still showing.
                onDone()
                if (!alwaysShow) dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel)!!.apply {
            text = cancel
            // Hidden when the label is empty, which is its default, so a dialog with no setCancel
            // call shows only done.
            visibility = if (cancel.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, build: AppDialog.() -> Unit) {
            AppDialog().apply(build).show(fragmentManager, AppDialog::class.java.name)
        }
    }
}
