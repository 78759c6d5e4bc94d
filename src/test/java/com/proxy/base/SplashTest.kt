/*
 * Checks that a fresh install, with no saved login, goes from the splash screen to the login
 * screen within two seconds of main-looper time.
 */
package com.proxy.base

import android.os.Looper
import com.proxy.base.ui.login.LoginActivity
import com.proxy.base.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun freshInstallGoesFromSplashToLogin() {
        // The bare reference is there only to create Backend.server before the splash screen
        // starts.
        Backend.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }
}
