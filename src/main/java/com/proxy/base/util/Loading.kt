/*
 * Shows LoadDialog over an activity. Loading.show returns the dialog to its caller; showLoading and
 * dismissLoading keep one dialog per activity, so a fragment and its activity share it.
 */
package com.proxy.base.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

object Loading {

    /**
     * Each call creates and shows a new LoadDialog with the tag "Loading", passing cancelable and
     * message as the arguments outsideCancel and message. Calling it twice therefore shows two
     * dialogs unless the caller dismisses the first.
     */
    fun show(activity: FragmentActivity, cancelable: Boolean = true, message: String? = null): LoadDialog {
        return LoadDialog().apply {
            arguments = bundleOf("outsideCancel" to cancelable, "message" to message)
            show(activity.supportFragmentManager, "Loading")
        }
    }

    /** The dialog also goes away when owner is destroyed. */
    fun show(activity: FragmentActivity, owner: LifecycleOwner, cancelable: Boolean = true): LoadDialog {
        val dialog = show(activity, cancelable)
        // On ON_DESTROY the observer dismisses with state loss allowed, since the owner may
        // already have saved its state.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismissAllowingStateLoss()
        })
        return dialog
    }
}

/**
 * Keyed weakly by activity, so an entry does not keep a finished activity alive; it holds one
 * dialog per activity.
 */
private val shownLoading = WeakHashMap<FragmentActivity, LoadDialog>()

fun FragmentActivity.showLoading(message: String? = null) {
    // Dismissing first keeps one dialog per activity: a second showLoading replaces the first
    // instead of leaving it up with no handle.
    dismissLoading()
    shownLoading[this] = Loading.show(this, message = message)
}

@JvmName("showLoadingOn")
fun showLoading(activity: FragmentActivity, message: String? = null) = activity.showLoading(message)

fun Fragment.showLoading(message: String? = null) = requireActivity().showLoading(message)

fun FragmentActivity.dismissLoading() {
    shownLoading.remove(this)?.dismissAllowingStateLoss()
}

@JvmName("dismissLoadingOn")
fun dismissLoading(activity: FragmentActivity) = activity.dismissLoading()

fun Fragment.dismissLoading() {
    // A detached fragment has no activity, so this call then does nothing.
    activity?.dismissLoading()
}

/**
 * Switches to the main thread, so a coroutine on another dispatcher can dismiss.
 */
suspend fun FragmentActivity.suspendDismissLoading() = withContext(Dispatchers.Main) {
    dismissLoading()
}

@JvmName("suspendDismissLoadingOn")
suspend fun suspendDismissLoading(activity: FragmentActivity) = activity.suspendDismissLoading()
