// Stands in for ex.ss.lib.base.extension toast helpers.
package ex.ss.lib.base.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

@JvmName("toastIn")
fun toast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun Context.toast(text: String) = toast(this, text)

fun Context.toast(@StringRes textId: Int) = toast(this, getString(textId))

/** Does nothing when the fragment is no longer attached. */
fun Fragment.toast(text: String) {
    context?.let { toast(it, text) }
}

fun Fragment.toast(@StringRes textId: Int) {
    context?.let { toast(it, it.getString(textId)) }
}
