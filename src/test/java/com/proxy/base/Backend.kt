package com.proxy.base

import android.os.Looper
import com.proxy.base.config.UserConfig
import com.proxy.base.data.GetCodeRequest
import com.proxy.base.data.RegisterRequest
import com.proxy.base.repo.Remote
import com.proxy.base.stub.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

/** One backend replacement for the whole run; Remote reads its URL once. */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(System.getProperty("backend.data")).also {
            System.setProperty("proxy.base.url", it.baseUrl)
        }
    }

    const val PASSWORD = "password123"

    /** Registers a user through the API (with an invite code if given) and saves its login when asked; returns the email. */
    fun newUser(invite: String? = null, login: Boolean = false): String {
        val store = server.store // started before Remote's first call reads its URL
        val email = "user-${UUID.randomUUID()}@mail.test"
        runBlocking {
            Remote.callApi { getCode(GetCodeRequest(email)) }
            val res = Remote.callApi { register(RegisterRequest(email, PASSWORD, store.emailCodes[email]!!, invite)) }
            assertTrue(res.isSuccess)
            if (login) UserConfig.saveLoginData(res.data)
        }
        return email
    }
}

/** Runs the main looper (and lets the app's IO threads work), at least once, until the condition holds. */
fun waitUntil(what: String = "condition", condition: () -> Boolean) {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (runCatching(condition).getOrDefault(false)) return
        Thread.sleep(40)
    }
    throw AssertionError("timed out waiting for $what; last toast: ${ShadowToast.getTextOfLatestToast()}")
}

/**
 * Lets what is still posted to the main looper (LiveData.postValue of the shared view models) land
 * before Robolectric resets it: a dropped post would keep that LiveData from delivering again.
 */
fun settleMainLooper() = repeat(5) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(50)
}
