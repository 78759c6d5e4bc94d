// Stands in for ex.ss.lib.tools.common.CopyTools: puts text on the clipboard.
package ex.ss.lib.tools.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyTools {
    fun copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
