// Stands in for ex.ss.lib.tools.extension.toTime.
package ex.ss.lib.tools.extension

import java.util.Locale

/** Milliseconds as HH:mm:ss; hours go past 24, negatives count as 0. */
fun Long.toTime(): String {
    val seconds = coerceAtLeast(0L) / 1000
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
