/*
 * Runs the VPN flow under Robolectric. A VIP user is logged in against the Backend test server and
 * the home screen fetches and pings nodes. The test then plays the host by building the
 * XVPNService the app asks to start, and checks the statuses reported to VPNProxy, the engine's
 * routing and the labels on the connect page. ShadowVpnBuilder lets the service get through tunnel
 * set-up without a real interface. VPNManager, NodeViewModel and NodeStorage outlive each test's
 * Application and looper, so freshManager resets them before each test and dropManager again after
 * it. The parser and ping tests call VPNParser and VPNManager directly, with no screen.
 */
package com.proxy.base

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.telephony.TelephonyManager
import android.util.Base64
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.proxy.base.config.NodeConfig
import com.proxy.base.config.UserConfig
import com.proxy.base.data.LoginData
import com.proxy.base.engine.ProxyEngine
import com.proxy.base.model.BaseNodeViewModel
import com.proxy.base.model.NodeStorage
import com.proxy.base.model.NodeViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.proxy.VPNProxy
import com.proxy.base.stub.BackendStore
import com.proxy.base.ui.dialog.ModeSelectDialog
import com.proxy.base.ui.home.ConnectFragment
import com.proxy.base.ui.main.MainActivity
import com.proxy.base.ui.proxy.NodeListActivity
import com.proxy.base.vpn.Callback
import com.proxy.base.vpn.Utils
import com.proxy.base.vpn.VPNManager
import com.proxy.base.vpn.VPNParser
import com.proxy.base.vpn.XVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicBoolean

/** Robolectric has no VpnService.Builder: the host accepts the interface settings and hands out no tunnel fd. */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    /**
     * Robolectric injects the builder being shadowed, so each setter can return it and chained
     * builder calls keep working.
     */
    @field:RealObject lateinit var real: VpnService.Builder
    @Implementation fun addAddress(address: String, prefixLength: Int) = real
    @Implementation fun addRoute(address: String, prefixLength: Int) = real
    @Implementation fun addDnsServer(address: String) = real
    /**
     * No file descriptor is handed out, so no packets pass through a real interface.
     */
    @Implementation fun establish(): ParcelFileDescriptor? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class VpnTest {
    /**
     * A getter, so each use reads the current test's Application, which Robolectric replaces for
     * every test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Every service built by hostService, kept so later steps can reach the newest service's
     * engine and drop the ones that stopped themselves.
     */
    private val services = mutableListOf<ServiceController<XVPNService>>()

    /**
     * VPNManager is a process singleton that keeps the first Application it is given, while each
     * Robolectric test has a new one: every test starts, and leaves, a fresh manager wired to VPNProxy.
     */
    @Before
    fun freshManager() {
        ShadowVpnService.setPrepareResult(null) // VPN consent already granted
        // A node refresh that an earlier test left waiting on its (since reset) main looper keeps
        // this flag set and NodeStorage's lock held; a fresh process has neither.
        (BaseNodeViewModel::class.java.getDeclaredField("isLoading").apply { isAccessible = true }.get(NodeViewModel) as AtomicBoolean).set(false)
        val lock = NodeStorage::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(NodeStorage) as Mutex
        if (lock.isLocked) lock.unlock()
        // The singleton is cleared first, so sharedManager() builds a new manager that keeps this
        // test's Application.
        dropManager()
        VPNManager.sharedManager().setApplicationContext(app)
    }

    @After
    fun settle() = settleMainLooper()

    @After
    fun dropManager() {
        // g_instance is static, so the instance argument of set is null; nulling it makes the next
        // sharedManager() build a new manager.
        VPNManager::class.java.getDeclaredField("g_instance").apply { isAccessible = true }.set(null, null)
        // The new manager reports to VPNProxy, whose currentStatus() the tests poll.
        VPNManager.sharedManager().setVPNConectionStatusCallback(VPNProxy)
    }

    /** A backend user with VIP time, logged in as LoginActivity leaves it (token saved, profile fetched). */
    private fun loginVip() {
        val store = Backend.server.store
        val user = BackendStore.User().apply {
            // id 9000 plus the number of stored users gives a new id each time, because every call
            // adds one user to the store.
            id = 9000 + store.users.size; email = "vpn${UUID.randomUUID()}@test.io"; password = "secret1"
            uuid = UUID.randomUUID().toString(); inviteCode = "VPN$id"; planId = 1
            createdAt = System.currentTimeMillis() / 1000; expiredAt = createdAt + 86400
        }
        store.users[user.email] = user
        // Mapping the token to the user id in the store is what lets the saved login pass the
        // backend. The same string is saved for both LoginData fields.
        val token = UUID.randomUUID().toString()
        store.tokens[token] = user.id
        UserConfig.saveLoginData(LoginData(token, token))
        UserViewModel.refreshUserInfo()
        // refreshUserInfo answers asynchronously, so the saved email is polled for.
        waitUntil("user profile") { UserConfig.getUser()?.email == user.email }
    }

    /** Logs in, opens the home screen and waits until the node list is fetched and pinged. */
    private fun home(): ConnectFragment {
        loginVip()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.linPay.performClick()
        waitUntil("a selected node") { NodeConfig.selectedProxyNode() != null }
        // single() fails if more than one connect page is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<ConnectFragment>().single()
        waitUntil("node label") { home.binding.tvCurrentNode.text.contains(NodeConfig.selectedProxyNode()!!.name) }
        return home
    }

    /** Plays the host: starts the XVPNService that the app asked for and waits for the status it reports; returns its intent. */
    private fun hostService(until: Int = Callback.K_Connected): Intent {
        // Services that stopped themselves since the last call are destroyed and forgotten, so
        // services.single() and services.last() refer to the current run.
        services.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { it.destroy(); services -= it }
        // Robolectric records but does not perform startService; nextStartedService returns the
        // app's next request and removes it.
        val intent = shadowOf(app).nextStartedService
        assertEquals(XVPNService::class.java.name, intent.component?.className)
        // create() and startCommand(0, 1) run onCreate and then onStartCommand with no flags and
        // start id 1, as the system would after startService.
        services += Robolectric.buildService(XVPNService::class.java, intent).create().startCommand(0, 1)
        waitUntil("status $until") { VPNProxy.currentStatus() == until }
        return intent
    }

    /** The routing that the last started service handed to the proxy engine: domain strategy and each rule's outbound. */
    private fun engineRouting(): String {
        // engine is a private field of the service, so reflection reads it from the newest
        // service.
        val engine = XVPNService::class.java.getDeclaredField("engine").apply { isAccessible = true }.get(services.last().get())
        val routing = (engine as ProxyEngine).routing() as Map<*, *>
        // Gives, for example, "AsIs [dns-out, block, proxy]": the domain strategy, then each
        // rule's outboundTag in order.
        return "${routing["domainStrategy"]} " + (routing["rules"] as List<*>).map { (it as Map<*, *>)["outboundTag"] }
    }

    /** Picks the named node on the node list screen and waits until home shows it. */
    private fun pickNode(home: ConnectFragment, name: String) {
        home.binding.layoutNodeDetail.performClick()
        val open = shadowOf(home.requireActivity()).nextStartedActivity
        // The list screen is built from the intent the click recorded, since Robolectric does not
        // launch it.
        val list = Robolectric.buildActivity(NodeListActivity::class.java, open).setup().get()
        val rv = list.binding.rvNodeList
        waitUntil("five rows") { rv.adapter?.itemCount == 5 }
        // A node's index in the flattened groups is used as its adapter position, which matches
        // one row per node: five nodes, five rows.
        val row = NodeViewModel.nodesLiveData.value!!.flatMap { it.nodeList }.indexOfFirst { it.name == name }
        rv.scrollToPosition(row)
        waitUntil("row shown") { rv.findViewHolderForAdapterPosition(row) != null }
        val view = rv.findViewHolderForAdapterPosition(row)!!.itemView
        assertEquals(name, view.findViewById<TextView>(R.id.tv_node_name)!!.text.toString())
        view.performClick()
        // Picking a node closes the list screen at once.
        assertTrue(list.isFinishing)
        waitUntil("home label") { home.binding.tvCurrentNode.text.toString() == "当前节点: $name" }
    }

    private fun ConnectFragment.status() = binding.tvConnectStatus.text.toString()

    @Test
    fun connectAndDisconnectOnHome() {
        val home = home()
        assertEquals("点击连接", home.status())
        home.binding.frameConnectSwitch.performClick()
        waitUntil("connecting") { home.status() == "连接中..." }
        // Taken before the service runs, so the saved connect time cannot be earlier than this.
        val started = System.currentTimeMillis()
        val intent = hostService()
        assertEquals(NodeConfig.selectedProxyNode()!!.url, intent.getStringExtra("uri"))
        waitUntil("connected label") { home.status() == "断开连接" }
        val running = shadowOf(services.single().get()).lastForegroundNotification
        assertEquals(app.getString(R.string.notification_running_title), running.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(NodeConfig.proxy_last_connect_time >= started)
        // Comparing strings works because the time is zero-padded, so any later time such as
        // 00:00:02 sorts after 00:00:01.
        waitUntil("timer ticks") { home.binding.tvConnectTime.text.toString() >= "00:00:01" }

        home.binding.frameConnectSwitch.performClick()
        waitUntil("disconnected label") { home.status() == "点击连接" }
        // On disconnect the service stops itself rather than being stopped from outside.
        assertTrue(shadowOf(services.single().get()).isStoppedBySelf)
        waitUntil("timer reset") { home.binding.tvConnectTime.text.toString() == "00:00:00" }
        // lastStartTime goes back to 0 once the tunnel is down.
        assertEquals(0L, NodeConfig.lastStartTime)
        assertEquals(Callback.K_Disconnected, VPNProxy.currentStatus())
    }

    @Test
    fun modeChoiceIsKeptAndRestartsRunningTunnel() {
        val home = home()
        assertEquals("智能模式", home.binding.tvNetworkMode.text.toString())
        home.binding.frameConnectSwitch.performClick()
        // The status turns to Connecting when the app asks for the service; hostService then
        // answers that request.
        waitUntil("service request") { VPNProxy.currentStatus() == Callback.K_Connecting }
        // A default of true means a missing extra would fail this check, so false really comes
        // from the intent.
        assertEquals(false, hostService().getBooleanExtra("isGlobalMode", true))
        val smart = engineRouting()

        // The mode dialog is a child fragment of the home page, so it is looked up in
        // childFragmentManager, both to find it and to see it close.
        fun choose(button: Int) {
            home.binding.modeLayout.performClick()
            waitUntil("mode dialog") { home.childFragmentManager.findFragmentByTag("ModeSelectDialog") != null }
            val dialog = home.childFragmentManager.findFragmentByTag("ModeSelectDialog") as ModeSelectDialog
            dialog.requireView().findViewById<TextView>(button)!!.performClick()
            waitUntil("dialog closed") { home.childFragmentManager.findFragmentByTag("ModeSelectDialog") == null }
        }
        choose(R.id.global_btn)
        assertEquals("全局模式", home.binding.tvNetworkMode.text.toString())
        assertEquals("global", NodeConfig.proxyMode)
        // Changing the mode while connected sends a new start request, which hostService then
        // plays again.
        waitUntil("restart request") { VPNProxy.currentStatus() == Callback.K_Connecting }
        assertEquals(true, hostService().getBooleanExtra("isGlobalMode", false))
        waitUntil("connected label") { home.status() == "断开连接" }
        // Global sends everything through the node; smart sends China and private addresses direct.
        assertEquals("AsIs [dns-out, block, proxy]", engineRouting())
        assertEquals("IPIfNonMatch [dns-out, block, direct, direct, direct, proxy]", smart)

        choose(R.id.fast_btn)
        assertEquals("智能模式", home.binding.tvNetworkMode.text.toString())
        assertEquals("rule", NodeConfig.proxyMode)
        waitUntil("restart request") { VPNProxy.currentStatus() == Callback.K_Connecting }
        assertEquals(false, hostService().getBooleanExtra("isGlobalMode", true))
        // Going back to smart mode gives the same rules as the first run.
        assertEquals(smart, engineRouting())
    }

    @Test
    fun nodeWhoseServerIsDownEndsDisconnected() {
        val home = home()
        pickNode(home, "VIP-TW-03")
        home.binding.frameConnectSwitch.performClick()
        waitUntil("connecting") { home.status() == "连接中..." }
        // The host starts the service but waits for Disconnected, because the node's server cannot
        // be reached.
        hostService(until = Callback.K_Disconnected)
        waitUntil("disconnected label") { home.status() == "点击连接" }
        assertTrue(shadowOf(services.single().get()).isStoppedBySelf)
    }

    @Test
    fun nodeListPingsEveryNodeAndConnectsThroughPickedOne() {
        val home = home()
        pickNode(home, "VIP-SG-02")
        val groups = NodeViewModel.nodesLiveData.value!!
        assertEquals(listOf("免费线路", "VIP线路"), groups.map { it.name })
        val delays = groups.flatMap { it.nodeList }.associate { it.name to it.delay }
        // Four nodes point at ports the backend listens on; VIP-TW-03 at a closed one counts as the 3000 ms timeout.
        assertEquals(3000, delays["VIP-TW-03"])
        // If any other node falls outside 1..2999 ms, the message lists every delay.
        assertTrue(delays.toString(), delays.filterKeys { it != "VIP-TW-03" }.values.all { it in 1 until 3000 })

        home.binding.frameConnectSwitch.performClick()
        waitUntil("service request") { VPNProxy.currentStatus() == Callback.K_Connecting }
        val uri = hostService().getStringExtra("uri")!!
        assertTrue(uri, uri.startsWith("trojan://") && uri.endsWith("#VIP-SG-02"))
        // The manager keeps the URI of the running tunnel.
        assertEquals(uri, VPNManager.sharedManager().currentURI)

        // Past the 10 s cache window the list is fetched again and, with the tunnel up, pinged through the service.
        NodeConfig.proxy_last_connect_time -= 11_000
        val shown = NodeViewModel.nodesLiveData.value
        home.binding.layoutNodeDetail.performClick()
        Robolectric.buildActivity(NodeListActivity::class.java, shadowOf(home.requireActivity()).nextStartedActivity).setup()
        // Picks out, among all the app's broadcasts, the ping answers, each carrying a uri and an
        // rtt extra.
        fun pingAnswers() = shadowOf(app).broadcastIntents.filter { it.action == "vpn_app" && it.getIntExtra("action", 0) == 3 }
        // !== checks that a new list object was posted, not the same one again.
        waitUntil("list refreshed from in-tunnel pings") { pingAnswers().size == 5 && NodeViewModel.nodesLiveData.value !== shown }
        val rtt = pingAnswers().associate { it.getStringExtra("uri")!! to it.getIntExtra("rtt", 0) }
        // Only the node on the closed port answers with zero or less, matched by the name after #
        // in its URI.
        assertEquals(rtt.toString(), listOf("VIP-TW-03"), rtt.filterValues { it <= 0 }.keys.map { it.substringAfter('#') })
        assertEquals(Callback.K_Connected, VPNProxy.currentStatus())
    }

    @Test
    fun parsersReadEachSchemeAndRejectMalformedLinks() {
        // NO_WRAP keeps the encoding on one line so it can sit inside a link.
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
        val good = mapOf(
            "vless://id@1.2.3.4:443?security=none#A" to Triple("1.2.3.4", 443, "A"),
            "trojan://pw@h.example:8443?type=tcp#B" to Triple("h.example", 8443, "B"),
            "ss://${b64("aes-256-gcm:pw")}@5.6.7.8:8388#C" to Triple("5.6.7.8", 8388, "C"),
            "vmess://${b64("""{"add":"9.9.9.9","port":"10086","id":"x","ps":"D"}""")}" to Triple("9.9.9.9", 10086, "D"),
            "trojan://pw@h.example:443#E" to Triple("h.example", 443, "E"), // no query
            // "aes-256-gcm:pw?>" in the URL-safe and the standard base64 alphabet.
            "ss://YWVzLTI1Ni1nY206cHc_Pg@5.6.7.8:8388#F" to Triple("5.6.7.8", 8388, "F"),
            "ss://YWVzLTI1Ni1nY206cHc/Pg==@5.6.7.8:8388#G" to Triple("5.6.7.8", 8388, "G"),
        )
        good.forEach { (url, want) ->
            val m = VPNParser.parse(url)
            // The URL is the failure message, so a mismatch names the link that was read wrongly.
            assertEquals(url, want, Triple(m["address"], m["port"], m["remark"]))
        }
        listOf(
            "http://1.2.3.4:80",                       // unknown scheme
            "vless://1.2.3.4:443?security=none#A",     // no user part
            "vless://id@1.2.3.4#A",                    // no query
            "trojan://pw@host?type=tcp#B",             // no port
            "trojan://pw@host:port?type=tcp#B",        // port not a number
            "ss://${b64("aes-256-gcm")}@5.6.7.8:8388#C", // method without password
            "vmess://${b64("not json")}",
        ).forEach { assertNull(it, VPNParser.parse(it)) }
        // A subscription body is base64 of one link a line; bad lines are dropped, a bad first line rejects it.
        assertEquals(1, VPNParser.parseSubscription(b64("vless://id@1.2.3.4:443?s=n#A\nvless://bad"))!!.size)
        assertNull(VPNParser.parseSubscription(b64("hello\nvless://id@1.2.3.4:443?s=n#A")))
        // A malformed single link is neither a link nor base64.
        assertNull(VPNParser.parseSubscription("trojan://pw@host:port?type=tcp#B"))
        // A malformed node URI cannot start the tunnel.
        assertEquals(false, VPNManager.sharedManager().startTunnel("vless://broken"))
        // Nothing was asked of the host, and the status did not move to Connecting.
        assertNull(shadowOf(app).nextStartedService)
        assertNotEquals(Callback.K_Connecting, VPNProxy.currentStatus())
    }

    @Test
    fun pingAnswersUnparsableUriAsFailedAndPingsTheRest() {
        // The backend's own port accepts connections, so a trojan link pointing at it gets a
        // positive ping.
        val port = java.net.URI(Backend.server.baseUrl).port
        val uris = listOf("vless://broken", "trojan://pw@127.0.0.1:$port?type=tcp#T")
        val answers = mutableMapOf<String, Int>()
        VPNManager.sharedManager().setVPNConectionStatusCallback(object : Callback {
            override fun connectionStatusDidChange(status: Int) {}
            override fun onPingResponse(rtt: Int, uri: String) { answers[uri] = rtt }
        })
        // Answers come back through the callback keyed by URI, so the broken link still gets its
        // own answer and the other is still pinged.
        VPNManager.ping(uris, 0)
        waitUntil("both answers") { answers.size == 2 }
        // A created service is enough for the in-tunnel ping; no start command is run.
        val service = Robolectric.buildService(XVPNService::class.java).create().get()
        val inTunnel = mutableMapOf<String, Int>()
        VPNManager.pingInTunnel(uris.toTypedArray(), 0, service) { rtt, uri -> inTunnel[uri] = rtt }
        waitUntil("both in-tunnel answers") { inTunnel.size == 2 }
        for (got in listOf(answers, inTunnel)) {
            // Both paths answer the unparsable URI with -1.
            assertEquals(-1, got[uris[0]])
            assertTrue(got.toString(), got[uris[1]]!! > 0)
        }
    }

    @Test
    fun deviceIdentifierIsBuiltWithoutPhoneStateRight() {
        // The app does not ask for READ_PHONE_STATE, so the system refuses it the device id.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        assertTrue(Utils.UUID(app).startsWith("||"))
    }
}
