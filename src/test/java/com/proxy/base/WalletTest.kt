/*
 * Robolectric tests that drive the wallet, invite, user-centre, account, about and version-update
 * screens against the local backend reached through Backend.server. Each test seeds or changes
 * state in that backend's store, launches activities, clicks views and then checks texts, toasts,
 * the clipboard and the intents that were started. The helpers work as follows: start builds and
 * resumes an activity, loaded waits out its loading dialog, rows lays out a RecyclerView so its
 * rows can be read, and next pops the next started intent. Tests that change global state, such as
 * the default locale or the served version entry, restore it in a finally block.
 */
package com.proxy.base

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.proxy.base.config.UserConfig
import com.proxy.base.data.*
import com.proxy.base.databinding.PopupWalletTypeBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.repo.Remote
import com.proxy.base.ui.about.AboutActivity
import com.proxy.base.ui.dialog.AppDialog
import com.proxy.base.ui.dialog.DialogManager
import com.proxy.base.ui.dialog.PayDialog
import com.proxy.base.ui.dialog.WithdrawConfirmDialog
import com.proxy.base.ui.invite.InviteActivity
import com.proxy.base.ui.invite.InviteRecordActivity
import com.proxy.base.ui.login.LoginActivity
import com.proxy.base.ui.main.MainActivity
import com.proxy.base.ui.user.UserFragment
import com.proxy.base.ui.user.account.AccountActivity
import com.proxy.base.ui.user.wallet.WalletActivity
import com.proxy.base.ui.user.wallet.address.AddWalletAddressActivity
import com.proxy.base.ui.user.wallet.address.WalletAddressActivity
import com.proxy.base.ui.user.wallet.record.RecordListFragment
import com.proxy.base.ui.user.wallet.record.WalletRecordActivity
import com.proxy.base.ui.web.SimpleWebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Both are getters, so each use reads the current Backend.server rather than a value captured
     * when the test instance was made. The store is where tests seed users, balances and records,
     * and where they read back what the screens caused.
     */
    private val store get() = Backend.server.store
    private val base get() = Backend.server.baseUrl

    @Before
    fun config() {
        // This line is evaluated only for its side effect, so Backend.server exists before the
        // blocking config fetch below. Every test then starts with the app config already loaded.
        Backend.server
        runBlocking { AppViewModel.getAppConfig() }
    }

    @After
    fun settle() = settleMainLooper()

    /**
     * Without an intent, an explicit one for cls is built. setup() takes the activity through
     * create, start and resume and makes it visible, so its views are bound and clickable on
     * return.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** Waits until the screen's loading dialog has gone. */
    private fun loaded(a: FragmentActivity) = waitUntil("loading of ${a.javaClass.simpleName}") {
        // The check passes at once if no fragment tagged Loading is present, so it only waits
        // while one is showing.
        a.supportFragmentManager.findFragmentByTag("Loading") == null
    }

    /**
     * Measures and lays out the list in a box 1080 pixels wide and at most 1920 high, so the
     * adapter binds rows as children. Only rows that fit the box are returned, so a long list
     * comes back cut short.
     */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Flattens a view tree depth-first into its TextView texts joined by a pipe. Other leaf views
     * add an empty segment, so exact matches only work for rows made of a single text.
     */
    private fun View.texts(): String = if (this is TextView) text.toString() else if (this is android.view.ViewGroup)
        (0 until childCount).joinToString("|") { getChildAt(it).texts() } else ""

    /**
     * The !! fails the test if nothing has been copied yet. Only the first clip item is read.
     */
    private fun clip(): String = (RuntimeEnvironment.getApplication()
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * yields the next intent. The !! fails when the activity started nothing.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity!!

    @Test
    fun inviteSummaryCopiesAndRecords() {
        // newUser returns the email that keys store.users. The logged-in user is the inviter, and
        // the second user registers with its invite code, which should credit the inviter with one
        // invite worth 24 hours.
        val code = store.users[Backend.newUser(login = true)]!!.inviteCode
        val invitee = Backend.newUser(invite = code)

        val invite = start(InviteActivity::class.java)
        // The summary fields are filled asynchronously, so they are read only after the code has
        // appeared.
        waitUntil("invite summary") { invite.binding.tvCode.text.toString() == code }
        assertEquals(listOf(code, "邀请人数\n\n1", "总时长\n\n24小时", "${base}register?invite=$code"), with(invite.binding) {
            listOf(tvCode, tvInviteNumber, tvTotalDuration, tvLink).map { it.text.toString() } })
        invite.binding.ivCodeCopy.performClick()
        assertEquals(code, clip())
        invite.binding.ivLinkCopy.performClick()
        assertEquals("${base}register?invite=$code", clip())

        invite.binding.includeTitleBar.tvMenu.performClick()
        // The title-bar menu must start the invite record screen; its intent is checked and then
        // used to launch that screen.
        val records = start(InviteRecordActivity::class.java, next(invite).also {
            assertEquals(InviteRecordActivity::class.java.name, it.component?.className)
        })
        loaded(records)
        assertEquals(View.GONE, records.binding.layoutEmpty.visibility)
        val row = rows(records.binding.rvList).single().texts()
        // The row must show the invitee's email masked after its first character, that no order
        // has been placed yet, and the 24 hours the invite earned.
        assertTrue(row, row.contains(invitee.take(1) + "*") && row.contains("未下单") && row.contains("24小时"))
    }

    @Test
    fun walletWithdrawsThroughAddressPickAndConfirm() {
        val email = Backend.newUser(login = true)
        val wallet = start(WalletActivity::class.java)
        loaded(wallet)
        assertEquals("100.00元", wallet.binding.tvBalance.text.toString()) // data.json wallet.startBalance 10000 fen
        // The address is added through the API while the screen is open, so the picker shown next
        // lists exactly this one address and rows(...).single() holds.
        runBlocking { Remote.callApi { addAddress(AddAddressBody("Main", "TAddr1", "USDT-TRC20")) } }

        // Withdraw opens the address list in select mode. Picking a row must finish that list,
        // after which the wallet screen shows the confirm dialog for the chosen address.
        wallet.binding.btnWithdraw.performClick()
        loaded(wallet)
        val pick = next(wallet)
        assertTrue(pick.getBooleanExtra(WalletAddressActivity.EXTRA_SELECT_MODE, false))
        val addresses = start(WalletAddressActivity::class.java, pick)
        loaded(addresses)
        rows(addresses.binding.rvAddresses).single().performClick()
        assertTrue(addresses.isFinishing)

        waitUntil("confirm dialog") { wallet.supportFragmentManager.findFragmentByTag("WithdrawConfirmDialog") != null }
        val dialog = wallet.supportFragmentManager.findFragmentByTag("WithdrawConfirmDialog") as WithdrawConfirmDialog
        with(dialog.binding) { // 10000 fen at 7.10 per USDT, fee 2% but at least 1 USDT (data.json)
            // Worked through: 100 yuan / 7.10 = 14.0845, which gives 14.08 USDT. 2% of that is
            // 0.28, under the 1 USDT floor, so the fee is 1.00 and 13.08 USDT arrives.
            assertEquals(listOf("¥100.00", "14.08 USDT", "1.00 USDT", "13.08 USDT", "TAddr1"),
                listOf(tvWithdrawAmount, tvTotalUsdt, tvWithdrawFee, tvActualAmount, tvWalletAddress).map { it.text.toString() })
            btnConfirm.performClick()
        }
        // The whole 10000 fen balance is withdrawn, so the shown balance must drop to 0.00. The
        // store keeps the requested amount in fen as a string.
        waitUntil("balance after withdrawal") { wallet.binding.tvBalance.text.toString() == "0.00元" }
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast())
        assertEquals("10000", store.withdrawals.single { it.userId == store.users[email]!!.id }.withdrawal_amount)

        // zero balance: the screen refuses before asking the server
        wallet.binding.btnWithdraw.performClick()
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast())
        // The earlier picker intent was already taken by next(), so null here means this click
        // started nothing new.
        assertNull(shadowOf(wallet).nextStartedActivity)
        // under the server's minimum: the preview is refused, the screen says so and stays
        store.users[email]!!.balance = 500
        val again = start(WalletActivity::class.java).also { loaded(it) }
        again.binding.btnWithdraw.performClick()
        loaded(again)
        assertEquals("获取提现信息失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun withdrawalAmountsGoWithADotUnderACommaLocale() {
        Backend.newUser(login = true)
        // Germany writes decimals with a comma. The locale is restored in finally, so a failing
        // call cannot leave later tests formatting numbers the German way.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        var result: Pair<Boolean, String>? = null
        try {
            // runBlocking waits for the request, and the callback keeps the outcome to check after
            // the locale is back. Success means 1.41, 0.41 and 1.0 reached the server in a form it
            // accepts, which the test expects to be written with a dot.
            runBlocking { UserViewModel.createWithdrawal(1000, 1.41, 0.41, 1.0, "TDe") { ok, msg -> result = ok to msg } }
        } finally {
            Locale.setDefault(saved)
        }
        assertEquals(true to "提现申请提交成功", result)
    }

    @Test
    fun confirmAndPaySheetsCloseWhenTheScreenIsRecreated() {
        Backend.newUser(login = true)
        // The controller is kept so the same activity can be recreated later, as on rotation.
        val controller = Robolectric.buildActivity(WalletActivity::class.java).setup()
        loaded(controller.get())
        val fm = controller.get().supportFragmentManager
        WithdrawConfirmDialog.show(fm) { withdrawAmount = "¥100.00"; onConfirm = {} }
        PayDialog.show(fm) { onConfirm = {} }
        // Runs both pending show transactions now, so both sheets are in the fragment manager when
        // recreate saves its state.
        fm.executePendingTransactions()
        val again = controller.recreate().get() // rotation: restored without their callbacks
        // Passes only once neither tag is left in the new activity's fragment manager. A sheet
        // that stays open fails by timeout.
        waitUntil("restored sheets closed") {
            listOf("WithdrawConfirmDialog", "PayDialog").all { again.supportFragmentManager.findFragmentByTag(it) == null }
        }
    }

    @Test
    fun walletAddressListAndAdd() {
        Backend.newUser(login = true)
        val list = start(WalletAddressActivity::class.java)
        loaded(list)
        // A new user has no addresses, so the empty state must show.
        assertEquals(View.VISIBLE, list.binding.layoutEmpty.visibility)
        list.binding.btnAddAddress.performClick()
        val addIntent = next(list)
        val add = start(AddWalletAddressActivity::class.java, addIntent)
        loaded(add)
        // The type message appears although the name and address are empty too, so the type is
        // checked before them.
        add.binding.btnConfirm.performClick()
        assertEquals("请选择钱包类型", ShadowToast.getTextOfLatestToast())

        add.binding.layoutTypeSelector.performClick()
        // The type list opens in a PopupWindow, so it is reached through the application shadow's
        // latest popup and bound to that popup's content view.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val types = PopupWalletTypeBinding.bind(popup.contentView).rvWalletTypes
        // The list must hold two types in this order, each row reading as just its name; choosing
        // the second must close the popup and show that type.
        assertEquals(listOf("USDT-TRC20", "USDT-ERC20"), rows(types).map { it.texts() })
        rows(types)[1].performClick()
        assertFalse(popup.isShowing)
        assertEquals("USDT-ERC20", add.binding.tvSelectedType.text.toString())

        add.binding.etWalletName.setText("Cold")
        // An address made only of spaces counts as empty, so the input is trimmed before the
        // check.
        add.binding.etAddress.setText("   ")
        add.binding.btnConfirm.performClick()
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast())
        add.binding.etAddress.setText("0xABC")
        add.binding.btnConfirm.performClick()
        // Saving is asynchronous; the screen finishes with RESULT_OK once the address is stored.
        waitUntil("address added") { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // The result is delivered to the list by hand, with the same intent it started, and the
        // list should then reload and show the new entry.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null)
        loaded(list)
        val row = rows(list.binding.rvAddresses).single().texts()
        assertTrue(row, listOf("Cold", "USDT-ERC20", "0xABC").all { it in row })
    }

    @Test
    fun withdrawalRecordsByStatusTabs() {
        val email = Backend.newUser(login = true)
        // Creates withdrawals of 1000, 1100 and 1200 fen to T0, T1 and T2. The store edits below
        // then leave exactly one record in each of the statuses 0, 1 and 2, with T0 keeping the
        // status it was created with.
        runBlocking { repeat(3) { Remote.callApi { createWithdrawal(WithdrawalBody("${1000 + it * 100}", "1", "0", "1", "T$it")) } } }
        val mine = store.withdrawals.filter { it.userId == store.users[email]!!.id }
        mine.single { it.address == "T1" }.status = 1
        mine.single { it.address == "T2" }.status = 2

        val controller = Robolectric.buildActivity(WalletRecordActivity::class.java).setup()
        val records = controller.get()
        loaded(records)
        // A lambda rather than a list, so each use sees the fragments present at that moment.
        val pages = { records.supportFragmentManager.fragments.filterIsInstance<RecordListFragment>() }
        waitUntil("three pages") { pages().size == 3 }
        // Maps each page's status argument to the texts of its rows. forEachIndexed below uses the
        // list index as the status, so the order pending, succeeded, rejected matters.
        val byStatus = pages().associate { f ->
            f.requireArguments().getInt("status") to rows(f.binding.rvRecords).map { it.texts() }
        }
        listOf("T0" to "待审核", "T1" to "提现成功", "T2" to "已拒绝").forEachIndexed { status, (address, label) ->
            assertTrue(byStatus[status]!!.single().let { address in it && label in it })
        }

        // The rejected tab must select the third page and recolour the tab labels.
        records.binding.tabRejected.performClick()
        assertEquals(2, records.binding.vpRecords.currentItem)
        assertEquals(records.getColor(R.color.tab_selected_color), records.binding.tvTabRejected.currentTextColor)
        assertEquals(records.getColor(R.color.tab_unselected_color), records.binding.tvTabReviewing.currentTextColor)

        val restored = controller.recreate().get() // rotation: the pages the pager restores get the records
        // After recreation, the pages the pager restores must load their records again: three
        // pages, each with its one row.
        waitUntil("restored pages") {
            restored.supportFragmentManager.fragments.filterIsInstance<RecordListFragment>()
                .let { f -> f.size == 3 && f.all { rows(it.binding.rvRecords).size == 1 } }
        }
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for the whole user page
    fun userCentreProfileCopyServiceAndUpdateCheck() {
        val email = Backend.newUser(login = true)
        // 12350 fen must show as ¥123.50 in the user centre.
        store.users[email]!!.balance = 12350 // fen
        val main = start(MainActivity::class.java)
        main.binding.linUser.performClick()
        // Waits until the user fragment's view exists, because its binding is used right after.
        waitUntil("user tab") { main.supportFragmentManager.fragments.any { it is UserFragment && it.view != null } }
        val user = main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        waitUntil("profile") { user.binding.tvUserName.text.toString() == email }
        val rows = with(user.binding) { listOf(llBalance, llInviteFriends, llMyOrder, llSecurityCenter, llOnlineService, llCheckUpdate, llAboutUs) }
        assertEquals(listOf("我的余额", "邀请好友", "我的订单", "安全中心", "在线客服", "检查更新", "关于我们"), rows.map { it.texts() })
        assertTrue(rows.all { it.height > 0 })
        assertEquals("ID: ${store.users[email]!!.id}", user.binding.tvUserId.text.toString())
        assertEquals("¥123.50", user.binding.tvBalance.text.toString())
        assertEquals("返佣10%", user.binding.tvRebateRate.text.toString())
        user.binding.ivCopyName.performClick()
        assertEquals(email, clip())

        user.binding.llOnlineService.performClick()
        // Online service opens the backend's kefu page in an external viewer.
        next(main).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("${base}kefu", it.dataString) }

        // While the served version is not newer, the check only toasts. With a newer, optional
        // version it opens the version dialog in the user fragment's child fragment manager.
        user.binding.llCheckUpdate.performClick()
        waitUntil("update check") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.already_latest_version) }
        withNewVersion(0) {
            user.binding.llCheckUpdate.performClick()
            waitUntil("update dialog") { versionDialog(user.childFragmentManager) != null }
        }
    }

    @Test
    fun accountShowsExpiryAndLogsOut() {
        val email = Backend.newUser(login = true)
        // Expiry is in seconds: three days plus ten minutes ahead, so the screen still reads 3
        // days even if some seconds pass before it loads.
        store.users[email]!!.expiredAt = System.currentTimeMillis() / 1000 + 3 * 86400 + 600
        val account = start(AccountActivity::class.java)
        waitUntil("account") { account.binding.tvEmailAccount.text.toString() == email }
        assertEquals("会员剩余: 3天", account.binding.tvExpireTime.text.toString())
        // The login state must be cleared at once, without waiting. The login screen must then
        // start with CLEAR_TASK, so the old back stack is dropped.
        account.binding.cardLogout.performClick()
        assertFalse(UserConfig.isLogin())
        val login = next(account)
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aboutOpensAgreementPrivacyAndSite() {
        Backend.newUser(login = true)
        val about = start(AboutActivity::class.java)
        // Each card must start SimpleWebActivity with its title and the backend URL for its page.
        // Starting it checks that the screen accepts that intent.
        for ((card, title, path) in listOf(
            Triple(about.binding.cardUserAgreement, "用户协议", "agreement"),
            Triple(about.binding.cardPrivacyPolicy, "隐私政策", "privacy"),
        )) {
            card.performClick()
            val web = next(about)
            assertEquals(SimpleWebActivity::class.java.name, web.component?.className)
            assertEquals(title, web.getStringExtra("title"))
            assertEquals(base + path, web.getStringExtra("url"))
            start(SimpleWebActivity::class.java, web)
        }
        about.binding.cardAppUrl.performClick()
        // The site card opens the backend's base URL itself in an external viewer.
        next(about).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(base, it.dataString) }
    }

    /** Serves a newer version ("versions" entry of the data file) while block runs. */
    private fun <T> withNewVersion(renew: Int, block: () -> T): T {
        // store.data is the backend's live JSON, so the edit is seen by the next version request.
        // A deep copy of entry 0 is kept and put back in finally, even if block throws.
        val versions = store.data.getAsJsonArray("versions")
        val saved = versions[0].deepCopy()
        // hasNewVersion treats 1.0.5 as new (see rulesVersionComparisonAndRecordStatus), and renew
        // is the flag that isForce reads.
        versions[0].asJsonObject.apply { addProperty("version", "1.0.5"); addProperty("renew", renew) }
        try { return block() } finally { versions.set(0, saved) }
    }

    /**
     * Picks the update dialog out of the manager's AppDialogs by its title text, so other
     * AppDialogs are ignored. It stays null until the dialog's view exists.
     */
    private fun versionDialog(fm: FragmentManager): AppDialog? = fm.fragments.filterIsInstance<AppDialog>()
        .firstOrNull { it.view?.findViewById<TextView>(R.id.tv_title)?.text == RuntimeEnvironment.getApplication().getString(R.string.new_version_title) }

    @Test
    fun mainShowsNewVersionDialogForcedOrNot() {
        Backend.newUser(login = true)
        // The first pass serves a forced update (1), the second an optional one (0).
        for (force in listOf(1, 0)) withNewVersion(force) {
            // Cleared before each start so the new-version dialog can be shown again in the second
            // pass.
            DialogManager.isShowNewVersion.set(false)
            val main = start(MainActivity::class.java)
            waitUntil("version dialog") { versionDialog(main.supportFragmentManager) != null }
            val dialog = versionDialog(main.supportFragmentManager)!!
            val view = dialog.requireView()
            assertEquals("修复已知问题", view.findViewById<TextView>(R.id.tv_content)!!.text.toString())
            // A forced update cannot be dismissed: it is not cancelable and has no cancel button.
            // Either way, done opens the APK download link.
            assertEquals(force == 1, !dialog.isCancelable)
            assertEquals(if (force == 1) View.GONE else View.VISIBLE, view.findViewById<View>(R.id.tv_cancel)!!.visibility)
            view.findViewById<View>(R.id.tv_done)!!.performClick()
            assertEquals("${base}download/app.apk", next(main).dataString)
        }
    }

    @Test
    fun rulesVersionComparisonAndRecordStatus() {
        // Only the version string and renew vary; the other fields are fixed.
        fun v(s: String, renew: Int = 0) = VersionInfo("", "", 1, "", 1, renew, "", s)
        // Versions are compared per number, not per character: 1.0.10 is newer than 1.0.4, and 1.1
        // is newer than 1.0.x. The results place the reference version at 1.0.4.
        assertEquals(listOf(false, false, true, true, true, true), listOf("1.0.4", "1.0.3", "1.0.5", "1.1", "2.0.0", "1.0.10").map { v(it).hasNewVersion() })
        assertTrue(v("1.0.4", renew = 1).isForce() && !v("1.0.4").isForce())
        // The second argument is an amount in fen and the fourth an amount in USDT. Status 3 is
        // outside the known codes, so it reads as unknown and matches none of the checks.
        fun r(status: Int) = WithdrawalRecord(1, "12345", "1", "9.5", "1", status, "a", "t")
        assertEquals(listOf("待审核", "提现成功", "已拒绝", "未知"), (0..3).map { r(it).getStatusText() })
        assertEquals(listOf(listOf(true, false, false), listOf(false, true, false), listOf(false, false, true), listOf(false, false, false)),
            (0..3).map { listOf(r(it).isReviewing(), r(it).isCompleted(), r(it).isRejected()) })
        // 12345 fen renders as ¥123.45, and 9.5 is padded to two decimals.
        assertEquals("¥123.45" to "9.50 USDT", r(0).getAmountText() to r(0).getUsdtText())
    }
}
