// Stands in for ex.ss.lib.base.extension view-binding helpers (ViewBindingDelegate, viewBinding).
package ex.ss.lib.base.extension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding on first read with the context's LayoutInflater and keeps it until the
 * given lifecycle is destroyed. The reference is dropped on the next main-loop turn, so code in
 * onDestroy/onDestroyView still sees the old binding. Being a Lazy, it is used with `by` through
 * the standard Lazy.getValue, which (unlike a member getValue) also resolves when the delegate is
 * built inside run { } or let { }, as several call sites do.
 */
class ViewBindingDelegate<T : ViewBinding>(
    private val context: () -> Context,
    private val lifecycle: () -> Lifecycle,
    private val inflate: (LayoutInflater) -> T
) : Lazy<T> {

    private var binding: T? = null

    private val clearOnDestroy = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                val destroyed = binding
                Handler(Looper.getMainLooper()).post {
                    if (binding === destroyed) binding = null
                }
            }
        }
    }

    override val value: T
        get() {
            binding?.let { return it }
            val created = inflate(LayoutInflater.from(context()))
            binding = created
            lifecycle().addObserver(clearOnDestroy)
            return created
        }

    override fun isInitialized(): Boolean = binding != null
}

/** Binding of an activity, made by T's static inflate(LayoutInflater). */
inline fun <reified T : ViewBinding> ComponentActivity.viewBinding(): ViewBindingDelegate<T> =
    ViewBindingDelegate({ this }, { lifecycle }, inflaterOf(T::class.java))

/** Binding of a fragment's view, made by T's static inflate(LayoutInflater). */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): ViewBindingDelegate<T> =
    ViewBindingDelegate({ requireContext() }, { viewLifecycleOwner.lifecycle }, inflaterOf(T::class.java))

fun <T : ViewBinding> inflaterOf(type: Class<T>): (LayoutInflater) -> T {
    val method = type.getMethod("inflate", LayoutInflater::class.java)
    return { inflater -> type.cast(method.invoke(null, inflater))!! }
}
