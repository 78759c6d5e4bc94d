/*
 * Singleton holding one atomic flag that any thread can read and set.
 */
package com.proxy.base.ui.dialog

import java.util.concurrent.atomic.AtomicBoolean

object DialogManager {
    // Use AtomicBoolean for thread-safe checking and setting of the dialog being shown
    val isShowNewVersion = AtomicBoolean(false)
}
