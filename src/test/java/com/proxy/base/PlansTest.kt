/*
 * Drives the logged-in app under Robolectric against the in-process Backend test server, covering
 * the start-up notice, banners, ads, free VIP, the notice screen, buying a plan, the order list,
 * and the order status and plan display rules. Each test first logs in a new user through login(),
 * which uses call() to run a request off the main thread. It then builds an activity and advances
 * the paused main looper by hand with idle() and waitUntil while the backend answers. Tests read
 * and change Backend.server.store directly to add banners, change prices or mark orders paid, and
 * they put shared values back afterwards. settle() runs after every test so queued main-looper
 * work does not reach the next one.
 */
package com.proxy.base

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.proxy.base.config.AppConfig
import com.proxy.base.config.UserConfig
import com.proxy.base.data.BaseResponse
import com.proxy.base.data.OrderCheckBody
import com.proxy.base.data.OrderStatus
import com.proxy.base.data.PayBody
import com.proxy.base.data.PlanItem
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.repo.API
import com.proxy.base.repo.Remote
import com.proxy.base.ui.ad.AdFragment
import com.proxy.base.ui.dialog.AppDialog
import com.proxy.base.ui.home.ConnectFragment
import com.proxy.base.ui.main.MainActivity
import com.proxy.base.ui.notice.NoticeActivity
import com.proxy.base.ui.user.order.OrderListActivity
import com.proxy.base.ui.vip.VipFragment
import com.proxy.base.util.LoadDialog
import ex.ss.lib.net.bean.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs 9 to 14 of issue 7: free VIP, banners, ads, notices, VIP plans and the order list, logged in. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    /**
     * This is a getter, so every use reads the store Backend.server holds at that moment rather
     * than one captured when the test instance was built.
     */
    private val store get() = Backend.server.store

    /**
     * Robolectric's paused main looper only runs posted work when told to: idleFor moves its clock
     * on by ms and runs what falls due. The short real sleep gives work on other threads, such as
     * network answers, a moment to post back before the next check.
     */
    private fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Thread.sleep(20)
    }

    /** A request off the main thread, as the app makes them; Retrofit answers through the main looper. */
    private fun <T> call(block: suspend API.() -> BaseResponse<T>): ResponseData<T> {
        // Stays null until the request finishes, which is exactly the condition waitUntil polls
        // for.
        var result: ResponseData<T>? = null
        // Runs on Dispatchers.IO so the test thread stays free to pump the main looper inside
        // waitUntil, which is the looper the answer comes back through.
        GlobalScope.launch(Dispatchers.IO) { result = Remote.callApi(block) }
        waitUntil("api answer") { result != null }
        // check throws IllegalStateException carrying the server's failed code and message, so a
        // refused request stops the test here instead of failing later on a missing field.
        return result!!.also { check(it.isSuccess) { "api failed: ${it.failed.code} ${it.failed.msg}" } }
    }

    /** Registers a new user and keeps the login and user info as LoginActivity does. */
    private fun login(): String {
        // The profile is fetched only after newUser has run with login = true, because getUserInfo
        // needs the login that newUser keeps.
        val email = Backend.newUser(login = true)
        UserConfig.saveUser(call { getUserInfo() }.data)
        return email
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the extra 500 ms of
     * idle lets the main screen's start-up work run before the test looks at its fragments.
     */
    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(500) }

    /**
     * Picks the first attached fragment of type F; first() throws NoSuchElementException when that
     * page was never added, which fails the test at this point.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().first()

    private fun <V : View> Fragment.view(id: Int): V = requireView().requireViewById(id)

    /**
     * RecyclerView binds holders only for laid-out positions, so the row is scrolled to first and
     * then polled for until a holder exists at adapter position i.
     */
    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        waitUntil("row $i") { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Polls because the click may start the browser only after an asynchronous answer.
     * Robolectric's nextStartedActivity removes the intent it returns, so each call sees a
     * different start. The ACTION_VIEW check confirms an outside viewer was opened for a URL.
     */
    private fun browsed(activity: FragmentActivity): Intent {
        var intent: Intent? = null
        waitUntil("browser") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        return intent!!
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun settle() = settleMainLooper()

    @Test
    fun connectAndAdPagesShowBannersNoticesAndTheStartNotice() {
        login()
        val main = startMain()
        // Start-up notice: the newest shown notice, in AppDialog
        val notice = main.supportFragmentManager.findFragmentByTag(AppDialog::class.java.name)!!
        assertEquals("线路维护", notice.requireView().text(R.id.tv_title))
        notice.requireView().requireViewById<View>(R.id.tv_done).performClick()
        idle()
        // Pressing done must remove the fragment, not only hide its view, so the lookup by tag now
        // returns null.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(AppDialog::class.java.name))

        val connect = main.page<ConnectFragment>()
        val top = connect.view<ViewPager2>(R.id.vp_banner_1)
        // The two banner pagers are filled separately: two entries in the top one and one in the
        // second.
        waitUntil("banners") { top.adapter?.itemCount == 2 && connect.view<ViewPager2>(R.id.vp_banner_2).adapter?.itemCount == 1 }
        val ticker = connect.view<TextView>(R.id.home_notice)
        waitUntil("notice") { ticker.text == "欢迎使用：新用户可领取免费会员时长。" }
        // Five seconds of looper time runs the rotation timers, so the notice ticker shows its
        // next notice and the top banner moves to page 1.
        idle(5000)
        assertEquals("线路维护：VIP-TW-03 线路维护中。", ticker.text.toString())
        assertEquals(1, top.currentItem) // rotated after 4 s
        (top.getChildAt(0) as RecyclerView).row(1).performClick()
        assertEquals("http://127.0.0.1/promo/2", browsed(main).dataString)
        connect.view<View>(R.id.card_user_agreement).performClick()
        // browsed() has already taken the browser intent, so the next recorded start is the
        // agreement screen.
        assertEquals(NoticeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        val ads = main.page<AdFragment>().view<RecyclerView>(R.id.rv_ad_list)
        waitUntil("ads") { ads.adapter?.itemCount == 2 }
        assertEquals("精选推荐", ads.row(0).text(R.id.tv_ad_title))
        assertEquals("127.0.0.1", ads.row(1).text(R.id.tv_ad_title))
        ads.row(0).performClick()
        assertEquals("https://news.example.test/today", browsed(main).dataString) // completed as the connect page does
    }

    @Test
    fun receivingFreeVipMovesExpiryShowsItAndRefreshesAds() {
        val email = login()
        val main = startMain()
        val connect = main.page<ConnectFragment>()
        val ads = main.page<AdFragment>().view<RecyclerView>(R.id.rv_ad_list)
        // freeVipTime is in seconds: 86400 is one day, which the dialog text below shows as 1 day.
        // The ads must already be loaded so the count can later rise from 2 to 3.
        waitUntil("config and ads") { AppConfig.freeVipTime == 86400 && ads.adapter?.itemCount == 2 }
        val banners = store.data.getAsJsonArray("banners")
        // A new entry with page_location 1 is added to the shared store so the ad list reloaded
        // after the claim has three items; the finally block takes it out again.
        val extra = JsonParser.parseString("""{"page_location":"1","vertical_position":1,"banner_url":"{base}static/ad_3.png","link":"http://127.0.0.1/ad/3","title":"新广告"}""")
        banners.add(extra)
        try {
            connect.view<View>(R.id.btn_receive_vip).performClick()
            idle()
            val dialog = main.supportFragmentManager.findFragmentByTag("ReceiveVipDialog")!!
            assertEquals("点击立即领取，即可获得1天免费会员时长", dialog.requireView().text(R.id.tv_content))
            dialog.requireView().requireViewById<View>(R.id.btn_receive).performClick()
            val membership = connect.view<TextView>(R.id.tv_membership_time)
            waitUntil("membership") { membership.text.toString() == "会员剩余: 23小时" }
            val now = System.currentTimeMillis() / 1000
            // Expiry must fall within the 100 seconds just below now plus one day. For example,
            // now = 1000 allows 87300..87400, which leaves room for the time spent between the
            // claim and this line.
            assertTrue(store.users[email]!!.expiredAt in now + 86300..now + 86400)
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
            assertEquals(null, main.supportFragmentManager.findFragmentByTag("ReceiveVipDialog"))
            // The claim leaves the main pager on page 0, where the connect page is.
            assertEquals(0, main.requireViewById<ViewPager2>(R.id.vp_main).currentItem)
            waitUntil("ads refreshed by RefreshBannerEvent") { ads.adapter?.itemCount == 3 }
        } finally {
            // Runs even when an assertion above fails, so later tests see the original banners.
            banners.remove(extra)
        }
    }

    @Test
    fun freeVipDialogClosesWhenRecreatedAndWhenClosedWhileTheClaimIsPending() {
        login()
        // The controller is kept rather than its activity because recreate() replaces the
        // activity, so dialog() and open() always go through controller.get().
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(500) }
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag("ReceiveVipDialog") as DialogFragment?
        fun open() {
            controller.get().page<ConnectFragment>().view<View>(R.id.btn_receive_vip).performClick()
            waitUntil("dialog") { dialog()?.view != null }
        }
        open()
        controller.recreate() // rotation: restored without its callbacks
        // The restored ReceiveVipDialog must be dismissed by the app rather than left on screen.
        waitUntil("restored dialog closed") { dialog() == null }

        open()
        // The click and the cancel both happen while the lock is held, so the claim is already
        // sent when the dialog goes. After release, its answer must still be applied and show the
        // success toast.
        synchronized(Backend.server) { // the claim's answer waits until the dialog is gone
            dialog()!!.requireView().requireViewById<View>(R.id.btn_receive).performClick()
            dialog()!!.requireDialog().cancel() // back
            idle(300)
        }
        waitUntil("claimed") { ShadowToast.getTextOfLatestToast() == "领取成功" }
    }

    @Test
    fun noticeScreenListsTheShownNotices() {
        login()
        val notices = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val list = notices.requireViewById<RecyclerView>(R.id.rv_notice_list)
        waitUntil("notices") { list.adapter?.itemCount == 2 }
        assertEquals("欢迎使用", list.row(0).text(R.id.tv_notice_title))
        assertEquals("VIP-TW-03 线路维护中。", list.row(1).text(R.id.tv_notice_content))
        // The empty placeholder is hidden once the list has entries.
        assertEquals(View.GONE, notices.requireViewById<View>(R.id.layout_empty).visibility)
    }

    @Test
    @Config(qualifiers = "h900dp") // the plain fragment_vip stand-in needs the height to show its grid
    fun buyingAPlanCreatesAnOrderThatTheCheckLoopAppliesOncePaid() {
        val email = login()
        val main = startMain()
        val vip = main.page<VipFragment>()
        val packages = vip.view<RecyclerView>(R.id.rv_packages)
        waitUntil("packages") { packages.adapter?.itemCount == 4 }
        vip.view<View>(R.id.btn_pay).performClick()
        // Paying with no plan selected is refused with a toast.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast())
        val quarter = packages.row(1)
        // The card for the quarter plan shows its name, current price, original price and per-day
        // figure. The per-day figure comes from a field given in hundredths, just as 333 becomes
        // 3.33 in the PlanItem check at the end.
        assertEquals(listOf("季会员", "￥48", "￥75", "折合0.53/天"),
            listOf(R.id.tvName, R.id.tvCurrentPrice, R.id.tvOriginalPrice, R.id.tvDiscountDays).map { quarter.text(it) })
        quarter.performClick()
        val coupon = vip.view<EditText>(R.id.et_coupon)
        coupon.setText("NOPE")
        vip.view<View>(R.id.btn_pay).performClick()
        // The unknown coupon is refused with this toast.
        waitUntil("coupon refused") { ShadowToast.getTextOfLatestToast() == "优惠券无效" }
        // Plans reloaded with a new price (as the order list does after a payment): the card shows what is charged.
        val quarterPlan = store.data.getAsJsonArray("plans")[0].asJsonObject.getAsJsonArray("list")[1].asJsonObject
        // Store prices are in cents: 4500 shows as ￥45 once getPlanList has reloaded the plans.
        quarterPlan.addProperty("price", 4500)
        UserViewModel.getPlanList()
        waitUntil("new price") { packages.row(1).text(R.id.tvCurrentPrice) == "￥45" }
        coupon.setText("welcome5")
        vip.view<View>(R.id.btn_pay).performClick()
        val pay = browsed(main)
        val tradeNo = UserConfig.payOrder
        assertEquals(Backend.server.baseUrl + "pay?trade_no=$tradeNo", pay.dataString)
        val order = store.orders[tradeNo]!!
        // The order records the period key, coupon id 1, a discount of 500 cents and a total of
        // 4000. That total is the reloaded 4500 minus 500, so the charge follows the new price
        // rather than the earlier 48.
        assertEquals(listOf("quarter_price", 1, 500, 4000), listOf(order.period, order.coupon_id, order.discount_amount, order.total_amount))
        // Sets the plan back to its first price of 4800 cents in the shared store.
        quarterPlan.addProperty("price", 4800)
        // paying is set once the pay page opens and is cleared only after the check loop finds the
        // order paid, as the later assertion shows.
        assertTrue(UserConfig.paying)

        // Back from the browser: App's process observer calls this (Robolectric has no ProcessLifecycleOwner start-up).
        AppViewModel.onProcessResume()
        // 2.5 s of looper time lets the check loop poll more than once while the order is still
        // unpaid.
        idle(2500)
        assertTrue(main.supportFragmentManager.findFragmentByTag("Loading") is LoadDialog) // unpaid, still polling
        // Status 3 is COMPLETED, as fromValue shows in the last test, so the next poll reads the
        // order as paid.
        store.orders[tradeNo]!!.status = 3
        val expire = vip.view<TextView>(R.id.tv_expire_time)
        waitUntil("VIP applied") { ShadowToast.getTextOfLatestToast() == "支付成功" && expire.text == "到期时间：89天" }
        // planId 1 shows the backend applied the bought plan to this user.
        assertEquals(1, store.users[email]!!.planId)
        assertTrue(!UserConfig.paying)
        waitUntil("loader gone") { main.supportFragmentManager.findFragmentByTag("Loading") == null }
    }

    @Test
    fun orderListCancelsOnePendingOrderAndPaysAnother() {
        login()
        // Both orders are made through the API before the screen opens, so the pending page starts
        // with two rows, one of them with a coupon.
        val month = call { pay(PayBody("month_price", 1, "HALFOFF")) }.data.trade_no
        val year = call { pay(PayBody("year_price", 1)) }.data.trade_no
        val controller = Robolectric.buildActivity(OrderListActivity::class.java).setup()
        val orders = controller.get()
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id. The tab and
        // status checks below show f0 is pending, f1 cancelled and f2 completed.
        fun tab(i: Int) = orders.supportFragmentManager.findFragmentByTag("f$i")!!.view<RecyclerView>(R.id.rv_orders)
        // Looks a row up by trade number, so the test does not depend on the order of rows;
        // first() throws when no row matches.
        fun rowOf(i: Int, tradeNo: String) = (0 until tab(i).adapter!!.itemCount).map { tab(i).row(it) }
            .first { it.text(R.id.tv_order_number) == tradeNo }
        waitUntil("pending orders") { tab(0).adapter?.itemCount == 2 }
        assertEquals(listOf("待支付", "￥9"), listOf(R.id.tv_status, R.id.tv_coupon).map { rowOf(0, month).text(it) })

        rowOf(0, month).requireViewById<View>(R.id.btn_cancel).performClick()
        // Cancelling must update both pages: the order leaves the pending list and shows up in the
        // cancelled one.
        waitUntil("cancelled") { tab(0).adapter?.itemCount == 1 && tab(1).adapter?.itemCount == 1 }
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast())
        // 2 is CANCELLED in OrderStatus.
        assertEquals(2, store.orders[month]!!.status)
        orders.requireViewById<View>(R.id.tab_cancelled).performClick()
        assertEquals(1, orders.requireViewById<ViewPager2>(R.id.vp_orders).currentItem)
        assertEquals("已取消", rowOf(1, month).text(R.id.tv_status))

        rowOf(0, year).requireViewById<View>(R.id.btn_pay).performClick()
        assertEquals(Backend.server.baseUrl + "pay?trade_no=$year", browsed(orders).dataString)
        store.orders[year]!!.status = 3
        // pause then resume acts like a return from the browser, and the reload this triggers
        // finds the year order completed.
        controller.pause().resume() // back from the browser
        waitUntil("completed") { tab(2).adapter?.itemCount == 1 && tab(0).adapter?.itemCount == 0 }
        assertEquals("已完成", rowOf(2, year).text(R.id.tv_status))
        // Expiry past now plus 364 days shows the year plan reached the user saved on the device,
        // not only the backend.
        waitUntil("VIP in user") { UserConfig.getUser()!!.expired_at > System.currentTimeMillis() / 1000 + 364 * 86400 }
        val restored = controller.recreate().get() // rotation: the pages the pager restores get the list
        waitUntil("restored pages") {
            restored.supportFragmentManager.findFragmentByTag("f2")!!.view<RecyclerView>(R.id.rv_orders).adapter?.itemCount == 1
        }
        // Opening the list again does not replay the last pay answer into the browser.
        val again = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        idle(500)
        // null means the new screen started nothing.
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    @Test
    fun orderStatusPlanDisplayAndCheckLoopRules() {
        // 0, 1 and 4 all map to PENDING, 2 to CANCELLED and 3 to COMPLETED, so an unknown value
        // such as 4 falls back to PENDING.
        assertEquals(listOf(OrderStatus.PENDING, OrderStatus.PENDING, OrderStatus.CANCELLED, OrderStatus.COMPLETED, OrderStatus.PENDING),
            listOf(0, 1, 2, 3, 4).map { OrderStatus.fromValue(it) })
        val half = PlanItem("半年", 1850, "half_year_price", 1, 6.2, 2999, 333)
        // Prices are cents: 1850 shows as ¥18.00, and 2999 as ¥29.00, cut to whole yuan; the
        // per-day 333 in hundredths gives 3.33.
        assertEquals(listOf("¥18.00", "¥29.00", "半年会员", "折合3.33/天"),
            listOf(half.priceText, half.breakPriceText, half.periodText, half.unitPriceText))
        // A period key that is not one of the known ones gets the generic plan label.
        assertEquals("套餐", half.copy(period = "week").periodText)

        // The check loop polls five times, a second apart, then ends with the last status it read.
        login()
        val tradeNo = call { pay(PayBody("month_price", 1)) }.data.trade_no
        // Runs once for a real pending order, whose last read status is 0, and once for an unknown
        // trade number, which yields no status at all.
        for ((order, status) in listOf(tradeNo to 0, "nope" to null)) {
            val posted = mutableListOf<Pair<Boolean?, Int?>?>()
            val record = Observer<Pair<Boolean?, Int?>?> { posted += it }
            var paid: Boolean? = null
            val start = SystemClock.uptimeMillis()
            // The callback fires only when the loop ends, so paid stays null until then.
            UserViewModel.orderCheck(OrderCheckBody(order)) { paid = it }
            idle()
            // observeForever hands over the current value at once, so the loader-shown pair posted
            // at the loop's start is still recorded although observing begins after it.
            UserViewModel.showOrderCheckLoading.observeForever(record)
            waitUntil("loop end") { paid != null }
            idle()
            UserViewModel.showOrderCheckLoading.removeObserver(record)
            // uptimeMillis follows Robolectric's looper clock, so this measures the simulated time
            // of five polls a second apart.
            assertTrue(SystemClock.uptimeMillis() - start >= 5000)
            assertEquals(false, paid)
            // Pairs without a first value are dropped; what remains must be exactly the loader
            // shown, then hidden with the last status read.
            assertEquals(listOf(true to null, false to status), posted.filter { it?.first != null })
        }
    }
}
