/*
 * Shows a version-update prompt through AppDialog from either an activity or a fragment. The title
 * and button labels come from string resources and the body from the VersionInfo description. The
 * two versions differ only in the fragment manager they use: supportFragmentManager for the
 * activity, childFragmentManager for the fragment.
 */
package com.proxy.base.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.proxy.base.R
import com.proxy.base.data.VersionInfo

fun FragmentActivity.showNewVersionDialog(versionInfo: VersionInfo, onDone: () -> Unit) {
    AppDialog.show(supportFragmentManager) {
        setTitle(getString(R.string.new_version_title))
        setContent(versionInfo.describe)
        setDone(getString(R.string.new_version_done))
        // A forced update gets an empty cancel label and passes true to setAlwaysShow. Otherwise
        // the localized cancel text is used.
        setCancel(if (versionInfo.isForce.not()) getString(R.string.new_version_cancel) else "")
        setAlwaysShow(versionInfo.isForce)
        setOnDone(onDone)
    }
}

fun Fragment.showNewVersionDialog(versionInfo: VersionInfo, onDone: () -> Unit) {
    AppDialog.show(childFragmentManager) {
        setTitle(getString(R.string.new_version_title))
        setContent(versionInfo.describe)
        setDone(getString(R.string.new_version_done))
        setCancel(if (versionInfo.isForce.not()) getString(R.string.new_version_cancel) else "")
        setAlwaysShow(versionInfo.isForce)
        setOnDone(onDone)
    }
}
