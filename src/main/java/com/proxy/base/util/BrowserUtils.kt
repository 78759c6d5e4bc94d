/*
 * Opens a link with an Android view intent and reports success as a Boolean instead of throwing.
 */
package com.proxy.base.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

object BrowserUtils {
    /**
     * Open a browser
     */
    fun openBrowser(activity: FragmentActivity, link: String): Boolean {
        try {
            activity.startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(link)
            })
            return true
        } catch (t: Throwable) {
        }
        // Reached when parsing or starting the activity throws, for example when no app handles
        // the link.
        return false
    }
}
