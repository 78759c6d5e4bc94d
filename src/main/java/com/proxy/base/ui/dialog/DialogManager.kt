/*
 * Singleton holding one atomic flag that any thread can read and set.
 */
package com.proxy.base.ui.dialog

import java.util.concurrent.atomic.AtomicBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.proxy.base.R
import com.proxy.base.data.VersionInfo

object DialogManager {
    // Use AtomicBoolean for thread-safe checking and setting of the dialog being shown
    val isShowNewVersion = AtomicBoolean(false)
}

fun FragmentActivity.showNewVersionDialog(versionInfo: VersionInfo, onDone: () -> Unit) {
    AppDialog.show(supportFragmentManager) {
        setTitle(this@showNewVersionDialog.getString(R.string.new_version_title))
        setContent(versionInfo.describe)
        setDone(this@showNewVersionDialog.getString(R.string.new_version_done))
        // A forced update gets an empty cancel label and passes true to setAlwaysShow. Otherwise
        // the localized cancel text is used.
        setCancel(if (versionInfo.isForce().not()) this@showNewVersionDialog.getString(R.string.new_version_cancel) else "")
        setAlwaysShow(versionInfo.isForce())
        setOnDone(onDone)
    }
}

fun Fragment.showNewVersionDialog(versionInfo: VersionInfo, onDone: () -> Unit) {
    AppDialog.show(childFragmentManager) {
        setTitle(this@showNewVersionDialog.getString(R.string.new_version_title))
        setContent(versionInfo.describe)
        setDone(this@showNewVersionDialog.getString(R.string.new_version_done))
        setCancel(if (versionInfo.isForce().not()) this@showNewVersionDialog.getString(R.string.new_version_cancel) else "")
        setAlwaysShow(versionInfo.isForce())
        setOnDone(onDone)
    }
}
