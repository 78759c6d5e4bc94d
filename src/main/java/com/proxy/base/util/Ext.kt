/*
 * Extension helpers that collect Kotlin Flows in a lifecycle owner's coroutine scope and unpack
 * Pair results holding data first and a ResponseFailed second. Each collector launches in
 * lifecycleScope and uses collectLatest. The loading variants show a non-cancelable Loading dialog
 * first and dismiss it on the main dispatcher when the flow ends or throws.
 */
package com.proxy.base.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ex.ss.lib.net.bean.ResponseFailed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> Flow<T>.collectWithOwnerNotNull(
    owner: LifecycleOwner,
    action: suspend (T) -> Unit
) = owner.lifecycleScope.launch {
    // collectLatest cancels a still-running action when a newer value arrives, and null values are
    // skipped.
    collectLatest {
        it?.let { action(it) }
    }
}

fun <T> Flow<T>.collectWithOwner(
    owner: LifecycleOwner,
    action: suspend (T) -> Unit
) = owner.lifecycleScope.launch {
    collectLatest(action = action)
}

fun <T> Flow<T>.collectThis(activity: FragmentActivity) {
    collectWithOwner(activity) {}
}

fun <T> Flow<T>.collectThis(fragment: Fragment) {
    // viewLifecycleOwner ties collection to the fragment's view and throws if no view exists yet.
    collectWithOwner(fragment.viewLifecycleOwner) {}
}

fun <T> Flow<T>.collectOwnerLoading(
    activity: FragmentActivity,
    action: suspend (T) -> Unit
) {
    // The dialog is shown before the coroutine starts, so it is already visible when the first
    // value comes in.
    val loading = Loading.show(activity, cancelable = false)

    activity.lifecycleScope.launch {
        this@collectOwnerLoading.onCompletion {
            withContext(Dispatchers.Main) {
                loading.dismissAllowingStateLoss()
            }
        }
            .catch {
                withContext(Dispatchers.Main) {
                    loading.dismissAllowingStateLoss()
                }
            }
            .collectLatest(action)
    }
}

fun <T> Flow<T>.collectOwnerLoading(
    fragment: Fragment,
    action: suspend (T) -> Unit
) {
    val loading = Loading.show(fragment.requireActivity(), fragment.viewLifecycleOwner, false)

    fragment.viewLifecycleOwner.lifecycleScope.launch {
        this@collectOwnerLoading.onCompletion {
            withContext(Dispatchers.Main) {
                loading.dismissAllowingStateLoss()
            }
        }
            .catch {
                withContext(Dispatchers.Main) {
                    loading.dismissAllowingStateLoss()
                }
            }
            .collectLatest(action)
    }
}

fun <T> Flow<T>.collectOwner(
    owner: LifecycleOwner,
    action: suspend (T) -> Unit
) = owner.lifecycleScope.launch {
    collectLatest(action)
}

fun <T> Pair<T, ResponseFailed?>.isSuccess(): Boolean {
    // Only first is checked, so a pair with both values set passes here and also triggers
    // onFailed.
    return first != null
}

val <T> Pair<T, ResponseFailed?>.data: T
    get() = first!!

suspend fun <T> Pair<T, ResponseFailed?>.onSuccess(action: suspend (T) -> Unit) {
    if (isSuccess()) {
        action(data)
    }
}

suspend fun <T> Pair<T, ResponseFailed?>.onFailed(action: suspend (ResponseFailed) -> Unit) {
    second?.let {
        action(it)
    }
}
