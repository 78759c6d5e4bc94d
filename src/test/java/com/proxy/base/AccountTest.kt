/*
 * Drives the login, register, password and account screens under Robolectric against the shared
 * Backend server, checking the screens they open, the toasts they show and the server's store.
 * Each test creates its own user with a random email and moves forward by typing into views,
 * clicking and running the main looper. waitUntil and waitForStart poll while the app's network
 * calls finish on other threads. Each next screen is built by hand from the intent the screen
 * under test started, because Robolectric records that intent without launching it.
 */
package com.proxy.base

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.proxy.base.config.UserConfig
import com.proxy.base.data.GetCodeRequest
import com.proxy.base.data.LoginData
import com.proxy.base.data.LoginRequest
import com.proxy.base.data.RegisterRequest
import com.proxy.base.model.UserViewModel
import com.proxy.base.repo.Remote
import com.proxy.base.ui.login.ChangePasswordActivity
import com.proxy.base.ui.login.ForgotPasswordActivity
import com.proxy.base.ui.login.LoginActivity
import com.proxy.base.ui.login.RegisterActivity
import com.proxy.base.ui.main.MainActivity
import com.proxy.base.ui.splash.SplashActivity
import com.proxy.base.ui.user.account.AccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

/** Jobs 1-5 and an expired login, through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so Backend.server and its lazy start are reached only when a test reads it.
     */
    private val store get() = Backend.server.store

    /** The view models are process-wide objects: start each test as a fresh process would. */
    @Before
    fun freshProcess() {
        UserViewModel.clearUserData()
        // Runs whatever clearUserData posted to the main looper before the test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun settle() = settleMainLooper()

    @Test
    fun splashWithSavedLoginLoadsUserAndOpensMain() {
        // login = true saves the login data, so the splash finds a saved login.
        val email = Backend.newUser(login = true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, waitForStart(splash).component?.className)
        assertEquals(email, UserConfig.getUser()?.email)
    }

    @Test
    fun loginShowsServerMessageThenLogsIn() {
        val email = Backend.newUser()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.iv_agreement_checkbox)
        login.type(R.id.et_input_user_name, email)
        login.type(R.id.et_input_pwd, "wrong-pass")
        login.click(R.id.btn_login)
        // The wrong password must show the expected toast and leave the user logged out before the
        // right password is tried on the same screen.
        waitUntil { ShadowToast.getTextOfLatestToast() == "邮箱或密码错误" }
        assertFalse(UserConfig.isLogin())
        login.type(R.id.et_input_pwd, Backend.PASSWORD)
        login.click(R.id.btn_login)
        assertEquals(MainActivity::class.java.name, waitForStart(login).component?.className)
        assertTrue(UserConfig.isLogin())
    }

    @Test
    fun registerWithEmailCodeAndInviteCode() {
        val inviter = store.users[Backend.newUser()]!!
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.click(R.id.iv_agreement_checkbox)
        // Register with an empty email must show the user-name hint as a toast.
        register.click(R.id.btn_register)
        assertEquals(register.getString(R.string.login_user_name_hint), ShadowToast.getTextOfLatestToast())
        val email = "new-${UUID.randomUUID()}@mail.test"
        register.type(R.id.et_input_user_name, email)
        register.click(R.id.tv_get_code)
        waitUntil { store.emailCodes.containsKey(email) }
        // The code is read from the server's store, where getCode put it for this email.
        register.type(R.id.et_input_v_code, store.emailCodes[email]!!)
        register.type(R.id.et_input_pwd, Backend.PASSWORD)
        register.type(R.id.et_input_invite, inviter.inviteCode)
        register.click(R.id.btn_register)
        assertEquals(MainActivity::class.java.name, waitForStart(register).component?.className)
        // invitedBy holding the inviter's id shows that the invite code reached the server.
        assertEquals(inviter.id, store.users[email]!!.invitedBy)
        assertTrue(UserConfig.isLogin())
    }

    @Test
    fun forgottenPasswordIsResetWithEmailCode() {
        val email = Backend.newUser()
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.type(R.id.et_email, email)
        forgot.click(R.id.btn_get_code)
        waitUntil { store.emailCodes.containsKey(email) }
        // Picks a code that differs from the stored one: "000000", or "111111" if "000000" happens
        // to be the real code.
        forgot.type(R.id.et_code, "000000".takeIf { it != store.emailCodes[email] } ?: "111111")
        forgot.type(R.id.et_password, "newpass123")
        forgot.type(R.id.et_confirm_password, "newpass123")
        forgot.click(R.id.btn_confirm)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        forgot.type(R.id.et_code, store.emailCodes[email]!!)
        forgot.click(R.id.btn_confirm)
        assertEquals(LoginActivity::class.java.name, waitForStart(forgot).component?.className)
        // The new password is checked by calling the login API directly rather than through a
        // screen.
        assertTrue(runBlocking { Remote.callApi { login(LoginRequest(email, "newpass123")) } }.isSuccess())
    }

    @Test
    fun changePasswordFromAccountScreen() {
        val email = Backend.newUser(login = true)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.click(R.id.card_change_password)
        // The change-password screen is built from the intent the account screen started.
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, waitForStart(account)).setup().get()
        change.type(R.id.et_old_password, "not-mine")
        change.type(R.id.et_new_password, "changed456")
        change.click(R.id.btn_confirm)
        waitUntil { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        change.type(R.id.et_old_password, Backend.PASSWORD)
        change.click(R.id.btn_confirm)
        // The screen finishing marks success; the store is then checked for the new password.
        waitUntil { change.isFinishing }
        assertEquals("changed456", store.users[email]!!.password)
    }

    @Test
    fun expiredLoginReturnsToLoginScreen() {
        val email = Backend.newUser()
        val loginController = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = loginController.get()
        login.click(R.id.iv_agreement_checkbox)
        login.type(R.id.et_input_user_name, email)
        login.type(R.id.et_input_pwd, Backend.PASSWORD)
        login.click(R.id.btn_login)
        waitForStart(login)
        // The finished screen is destroyed, as the system does; drop the rest of what it started.
        loginController.pause().stop().destroy()
        settleMainLooper()
        // Pops every intent the login screen recorded, so later checks do not see them.
        while (shadowOf(login).nextStartedActivity != null) continue
        // Removing the token on the server means the next request sent with it is not recognised,
        // which should return the user to LoginActivity.
        store.tokens.remove(UserConfig.token)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // The account screen's request meets the dropped token, and BasicActivity's listener
        // starts LoginActivity.
        val intent = waitForStart(account)
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        assertFalse(UserConfig.isLogin())
        // Clears the toasts, so the check below sees only what the new login screen shows.
        ShadowToast.reset()
        val again = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)) // past the login's fallback to MainActivity
        // Neither a started screen nor a toast: after the logout the new login screen stays where
        // it is.
        assertEquals(null, shadowOf(again).nextStartedActivity)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    private fun Activity.click(id: Int) {
        // Each click runs the main looper, so the work the click posts is done before the next
        // step.
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun waitForStart(activity: Activity): Intent {
        // Peeks first, so the intent stays recorded until it is popped and returned.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

}
