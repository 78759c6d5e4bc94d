/*
 * Runs the home connection screen. A tap on the switch starts or stops the tunnel, depending on
 * VPNProxy's current status. LiveData observers on VPNProxy and on the user, node and mode view
 * models repaint the status, timer, membership, node and mode labels. Two banner pagers and a
 * notice line rotate through runnables on one main-thread Handler; onResume and the loaders post
 * them, and onPause and onDestroyView remove them. Claiming the free VIP is guarded by a 5-second
 * tap window, a dialog-tag lookup and an in-flight flag; afterwards the banners reload, a
 * RefreshBannerEvent is posted through AppViewModel.dataMap and tab 0 is selected.
 */
package com.proxy.base.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.proxy.base.R
import com.proxy.base.config.NodeConfig
import com.proxy.base.config.UserConfig
import com.proxy.base.data.BannerInfo
import com.proxy.base.data.NoticeInfo
import com.proxy.base.data.RefreshBannerEvent
import com.proxy.base.databinding.FragmentConnectBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.NodeViewModel
import com.proxy.base.model.UserViewModel
import com.proxy.base.proxy.ProxyMode
import com.proxy.base.proxy.ProxyNode
import com.proxy.base.proxy.VPNProxy
import com.proxy.base.proxy.VPNProxyWrapper
import com.proxy.base.ui.checkLogin
import com.proxy.base.ui.dialog.ModeSelectDialog
import com.proxy.base.ui.dialog.ReceiveVipDialog
import com.proxy.base.ui.notice.NoticeActivity
import com.proxy.base.ui.proxy.NodeListActivity
import com.proxy.base.util.BrowserUtils
import com.proxy.base.util.ProxyTimer
import com.proxy.base.util.TabWrapper
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.fragment.BaseFragment
import ex.ss.lib.tools.extension.toTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectFragment : BaseFragment<FragmentConnectBinding>() {

    /**
     * The lambdas are deferred, so requireContext and viewLifecycleOwner are read only when the
     * delegate calls them, after the view lifecycle exists.
     */
    override val binding: FragmentConnectBinding by ViewBindingDelegate(
        { requireContext() },
        { viewLifecycleOwner.lifecycle },
        { FragmentConnectBinding.inflate(it) }
    )

    /**
     * Position in noticeList of the notice on screen; each tick wraps it modulo the current list
     * size, so it stays in range even after noticeList is replaced.
     */
    private var currentNoticeIndex = 0

    /**
     * Both adapters send item clicks to onBannerClick; lazy creation defers them until
     * setupBannerRecyclerViews attaches them.
     */
    private val bannerAdapter1 by lazy { BannerAdapter { onBannerClick(it) } }
    private val bannerAdapter2 by lazy { BannerAdapter { onBannerClick(it) } }
    /**
     * The posted Runnable instances are kept so stopAutoScroll and stopNoticeScroll can remove
     * exactly those callbacks from autoScrollHandler.
     */
    private var autoScrollRunnable1: Runnable? = null
    private var autoScrollRunnable2: Runnable? = null
    private var noticeScrollRunnable: Runnable? = null
    /**
     * One Handler on the main looper serves all three rotations, so every tick touches views on
     * the UI thread.
     */
    private val autoScrollHandler = android.os.Handler(Looper.getMainLooper())

    /**
     * Observers registered here use viewLifecycleOwner, so they are removed when the view is
     * destroyed.
     */
    override fun initialize() {
        NodeViewModel.featCacheData()
        setupClickListeners()
        observeUserInfo()

        initVPNStatus()
        initConnectTime()
        initProxyMode()

    }

    override fun initView() {
        binding.vpBanner1.visibility = View.VISIBLE
        binding.vpBanner2.visibility = View.VISIBLE
        setupBannerRecyclerViews()
        initProxyNode()
    }

    override fun initData() {
        updateMembershipTime()
        loadBanners()
        loadNotices()
        // Launched in the view's lifecycle scope, so the config request is cancelled if the view
        // goes away first.
        viewLifecycleOwner.lifecycleScope.launch {
            AppViewModel.getAppConfig()
        }
    }

    private fun observeUserInfo() {
        // Each user emission rebuilds the membership text from UserConfig.getUser() rather than the
        // emitted object. The node list is fetched only when plan_id is positive; a null plan_id
        // counts as 0.
        UserViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            updateMembershipTime()
            updateReceiveVipButton(userInfo)

            // 如果有套餐，加载可用节点列表
            if (userInfo != null && (userInfo.plan_id ?: 0) > 0) {
                NodeViewModel.featNodeList()
            }
        }

        NodeViewModel.nodesLiveData.observe(viewLifecycleOwner) { nodeGroupList ->
            if (nodeGroupList.isNotEmpty()) {
                // Groups are flattened in order, so the first node of the first non-empty group
                // becomes the default.
                val allNodes = mutableListOf<ProxyNode>()
                nodeGroupList.forEach { group ->
                    allNodes.addAll(group.nodeList)
                }

                val firstNode = allNodes.firstOrNull()

                val selectedNode = NodeConfig.selectedProxyNode()
                // Auto-selection happens only when NodeConfig has no selected node, so an existing
                // choice is kept; empty groups give a null firstNode and change nothing.
                if (firstNode != null && selectedNode == null) {
                    NodeViewModel.selectNode(firstNode)
                }
            }
        }
    }

    /**
     * True while a receiveFree request is in flight; cleared on every result and on dialog cancel.
     */
    private var isReceivingVip = false
    private var lastReceiveClickTime = 0L
    /**
     * Milliseconds that must pass after an accepted tap on the receive button before the next tap
     * is accepted.
     */
    private val receiveClickInterval = 5000L // 5秒防抖

    /**
     * 更新领取VIP按钮状态
     */
    private fun updateReceiveVipButton(userInfo: com.proxy.base.data.UserInfo?) {
        // Runs on every user emission and puts the button back to enabled and fully opaque.
        binding.btnReceiveVip.alpha = 1.0f
        binding.btnReceiveVip.isEnabled = true
    }

    private fun initVPNStatus() {
        VPNProxy.vpnStatus.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the last painted state stays.
            it?.let { setConnectStatusView(it) }
        }

        val currentStatus = VPNProxy.currentStatus()
        // Paints the current status at once without waiting for an emission; status 0 is skipped
        // here, and onResume repaints with whatever status is current.
        if (currentStatus != 0) {
            setConnectStatusView(currentStatus)
        }
    }

    private fun initConnectTime() {
        ProxyTimer.onListener(viewLifecycleOwner) {
            // Each ProxyTimer tick value is rendered with toTime into the connect-time label.
            binding.tvConnectTime.text = it.toTime()
        }
    }

    private fun setupClickListeners() {
        binding.frameConnectSwitch.setOnClickListener {
            toggleConnection()
        }

        binding.btnVipUpgrade.setOnClickListener {
            TabWrapper.selectTab(2)
        }

        binding.layoutNodeDetail.setOnClickListener {
            startActivity(Intent(requireContext(), NodeListActivity::class.java))
        }

        binding.btnReceiveVip.setOnClickListener {
            val now = System.currentTimeMillis()
            // lastReceiveClickTime moves only on accepted taps, so rejected taps don't extend the
            // window; e.g. accepted at 10000 ms, a tap at 14000 is rejected with a toast and one
            // at 15000 passes.
            if (now - lastReceiveClickTime < receiveClickInterval) {
                Toast.makeText(requireContext(), "点击太快，歇一歇", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 正在领取中，不处理点击
            if (isReceivingVip) {
                return@setOnClickListener
            }
            // Recorded before checkLogin runs, so the window starts even if the login block never
            // opens the dialog.
            lastReceiveClickTime = now
            checkLogin {
                showReceiveVipDialog()
            }
        }

        binding.modeLayout.setOnClickListener {
            showModeSelector()
        }

        binding.cardUserAgreement.setOnClickListener {
            startActivity(Intent(requireContext(), NoticeActivity::class.java))
        }
    }

    private fun updateMembershipTime() {
        val user = UserConfig.getUser()
        // expired_at is in seconds, hence the ×1000; zero, a negative value or no user shows 0
        // days.
        val membershipText = if (user != null && user.expired_at > 0L) {
            val expiredAtMillis = user.expired_at * 1000L
            val timeRemaining = expiredAtMillis - System.currentTimeMillis()

            if (timeRemaining > 0) {
                val days = TimeUnit.MILLISECONDS.toDays(timeRemaining).toInt()
                val hours = TimeUnit.MILLISECONDS.toHours(timeRemaining).toInt()
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining).toInt()
                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining).toInt()

                // The largest non-zero unit wins, each truncated; e.g. 90 minutes left gives days
                // 0, hours 1, so the text is 1 hour.
                when {
                    days > 0 -> "会员剩余: ${days}天"
                    hours > 0 -> "会员剩余: ${hours}小时"
                    minutes > 0 -> "会员剩余: ${minutes}分钟"
                    seconds > 0 -> "会员剩余: ${seconds}秒"
                    else -> "会员剩余: 已过期"
                }
            } else {
                "会员剩余: 已过期"
            }
        } else {
            "会员剩余: 0天"
        }

        val spannable = SpannableString(membershipText)
        val numberPattern = Regex("\\d+")
        // Every run of digits is coloured; range.last is inclusive, so +1 gives the exclusive span
        // end. The expired text has no digits and stays plain.
        numberPattern.findAll(membershipText).forEach { matchResult ->
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#F48737")),
                matchResult.range.first,
                matchResult.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvMembershipTime.text = spannable
    }

    private fun toggleConnection() {
        checkLogin {
            try {
                // The toggle proceeds only when homeCheck returns true for the activity.
                if (!VPNProxyWrapper.homeCheck(requireActivity())) {
                    return@checkLogin
                }
                // 0: 未连接, 1: 连接中, 2: 已连接
                when (VPNProxy.currentStatus()) {
                    // While connecting, taps are ignored so a second start is never issued.
                    1 -> return@checkLogin
                    2 -> {
                        // A failed stop only shows a toast; the statistics listener is stopped
                        // either way.
                        if (!VPNProxy.stopTunnel()) {
                            Toast.makeText(requireContext(), "网络开小差，请重试", Toast.LENGTH_SHORT)
                                .show()
                        }
                        VPNProxy.stopListenerStatistics()
                        return@checkLogin
                    }
                    else -> VPNProxyWrapper.startXray(requireActivity())
                }
            } catch (e: Exception) {
                // Any Exception from the toggle is printed and swallowed, so a failed start or
                // stop leaves the view to the status observer.
                e.printStackTrace()
            }


        }
    }

    /**
     * Status 2 keeps an existing lastStartTime, so the timer continues from the original connect
     * time when the view is recreated or onResume repaints. Status 1 and any other value stop the
     * timer and zero lastStartTime, so the next connection counts from zero.
     */
    private fun setConnectStatusView(status: Int) {
        when (status) {
            1 -> {
                binding.ivConnectSwitch.setImageResource(R.drawable.ic_open_btn)
                binding.tvConnectStatus.text = "连接中..."
                ProxyTimer.stop()
                NodeConfig.lastStartTime = 0L
            }
            2 -> {
                binding.ivConnectSwitch.setImageResource(R.drawable.ic_close_btn)
                binding.tvConnectStatus.text = "断开连接"
                if (NodeConfig.lastStartTime <= 0L) {
                    NodeConfig.lastStartTime = System.currentTimeMillis()
                }
                ProxyTimer.start(NodeConfig.lastStartTime)
            }
            else -> {
                binding.ivConnectSwitch.setImageResource(R.drawable.ic_open_btn)
                binding.tvConnectStatus.text = "点击连接"
                ProxyTimer.stop()
                NodeConfig.lastStartTime = 0L
            }
        }
    }


    internal fun showReceiveVipDialog() {
        // 防止重复显示弹框
        val existingDialog = parentFragmentManager.findFragmentByTag("ReceiveVipDialog")
        // Returns when a fragment tagged ReceiveVipDialog is already in parentFragmentManager, so
        // repeated taps or calls cannot stack dialogs.
        if (existingDialog != null) {
            return
        }

        val duration = AppViewModel.freeVipTime
        // e.g. a duration of 7200 seconds gives the 2-hour text, which is embedded in the message
        // and highlighted.
        val durationText = formatFreeVipTime(duration)

        val message = "点击立即领取，即可获得${durationText}免费会员时长"
        val spannable = SpannableString(message)
        // Locates the duration text inside the message so the colour and bold spans cover only
        // those characters; the check skips styling if it is not found.
        val durationIndex = message.indexOf(durationText)
        if (durationIndex >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff00cfc4")),
                durationIndex,
                durationIndex + durationText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                durationIndex,
                durationIndex + durationText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        ReceiveVipDialog.show(parentFragmentManager) {
            title = "领取免费会员"
            content = spannable.toString()
            // The plain string and the styled version are both handed to the dialog.
            contentSpannable = spannable
            buttonText = "立即领取"
            isReceived = false
            onReceive = setOnReceive@{ dismiss ->
                // 防止重复点击
                if (isReceivingVip) {
                    return@setOnReceive
                }
                isReceivingVip = true

                showLoading("领取中...")
                viewLifecycleOwner.lifecycleScope.launch {
                    // Each result clears the flag, hides the loader and closes the dialog. A null
                    // second element counts as success, which shows a toast and refreshes user
                    // info, and a failure shows its message; banners reload and the event is posted
                    // whatever the outcome.
                    UserViewModel.receiveFree().collect { result ->
                        isReceivingVip = false
                        dismissLoading()
                        dismiss()
                        if (result.second == null) {
                            Toast.makeText(requireContext(), "领取成功", Toast.LENGTH_SHORT)
                                .show()

                            UserViewModel.refreshUserInfo()
                        } else {
                            Toast.makeText(requireContext(), result.second?.msg ?: "领取失败", Toast.LENGTH_SHORT).show()
                        }
                        loadBanners()
                        // 通知其他页面刷新 Banner
                        val event = RefreshBannerEvent()
                        val name = RefreshBannerEvent::class.java.name
                        val liveData = AppViewModel.dataMap.getOrPut(name) { MutableLiveData<Any?>() }
                        // postValue hands the event to the main thread, however this collector is
                        // dispatched.
                        liveData.postValue(event)
                        TabWrapper.selectTab(0)
                    }
                }
            }
            onCancel = {
                // Cancelling clears the in-flight flag and the loader, so a later dialog can claim
                // again.
                isReceivingVip = false
                dismissLoading()
            }
        }
    }

    /**
     * 格式化免费VIP时长显示
     * @param seconds 时长（秒）
     * @return 格式化后的时长字符串，如 "1天", "2小时", "30分钟"
     */
    private fun formatFreeVipTime(seconds: Int): String {
        // 防护：如果不大于0，使用默认值1小时
        val safeSeconds = if (seconds <= 0) 3600 else seconds

        val days = safeSeconds / 86400
        val hours = safeSeconds / 3600
        val minutes = safeSeconds / 60
        return when {
            days > 0 -> "${days}天"
            hours > 0 -> "${hours}小时"
            minutes > 0 -> "${minutes}分钟"
            else -> "1小时"
        }
    }

    //========================== 嗯嗯 分割线 节点 ===========================

    private fun initProxyNode() {
        updateCurrentNodeDisplay()

        // A null current node stops the tunnel, then the label falls back to NodeConfig's
        // selection or the no_node string.
        NodeViewModel.currentNodeLiveData.observe(viewLifecycleOwner) { node ->
            if (node == null) {
                VPNProxy.stopTunnel()
            }
            updateCurrentNodeDisplay(node)
        }
    }

    private fun updateCurrentNodeDisplay(node: com.proxy.base.proxy.ProxyNode? = null) {
        // With no node passed, as on the first call in initProxyNode, the label shows NodeConfig's
        // saved selection.
        val currentNode = node ?: NodeConfig.selectedProxyNode()
        if (currentNode == null) {
            binding.tvCurrentNode.text = "当前节点: ${getString(R.string.no_node)}"
        } else {
            binding.tvCurrentNode.text = "当前节点: ${currentNode.name}"

        }
    }

    //========================== 嗯嗯 分割线 模式 ===========================
    private fun initProxyMode() {
        // Default label until the first mode emission; any value other than Global also shows
        // smart mode.
        binding.tvNetworkMode.text = "智能模式"
        NodeViewModel.proxyModeLiveData.observe(viewLifecycleOwner) { mode ->
            val modeText = when {
                mode == ProxyMode.Global.value -> "全局模式"
                mode == ProxyMode.Rule.value -> "智能模式"
                else -> "智能模式"
            }
            binding.tvNetworkMode.text = modeText
        }
    }

    private fun showModeSelector() {
        ModeSelectDialog.show(childFragmentManager) { modeText ->
            val mode = when {
                modeText == "全局模式" -> ProxyMode.Global.value
                modeText == "智能模式" -> ProxyMode.Rule.value
                else -> ProxyMode.Rule.value
            }
            NodeViewModel.selectMode(mode)
        }
    }

    //========================== 嗯嗯 分割线 生命周期 ===========================
    override fun onDestroyView() {
        super.onDestroyView()
        // Pending callbacks are removed so no runnable touches binding after the view is gone.
        stopAutoScroll()
        stopNoticeScroll()
    }

    override fun onPause() {
        super.onPause()
        // Rotation stops while the screen is not visible; onResume restarts both.
        stopAutoScroll()
        stopNoticeScroll()
    }

    override fun onResume() {
        super.onResume()
        // Status is refreshed and repainted on every resume. A logged-in user's refresh repaints
        // membership through the userInfo observer; otherwise membership is recomputed directly.
        VPNProxy.forceRefreshStatus()
        if (UserConfig.isLogin()) {
            UserViewModel.refreshUserInfo()
        } else {
            updateMembershipTime()
        }
        setConnectStatusView(VPNProxy.currentStatus())
        startAutoScroll()
        startNoticeScroll()
    }

    //========================== Banner 分割线 ===========================

    private fun stopAutoScroll() {
        autoScrollRunnable1?.let { autoScrollHandler.removeCallbacks(it) }
        autoScrollRunnable2?.let { autoScrollHandler.removeCallbacks(it) }
    }

    private fun stopNoticeScroll() {
        noticeScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
    }

    private fun setupBannerRecyclerViews() {
        binding.vpBanner1.apply {
            adapter = bannerAdapter1
            orientation = androidx.recyclerview.widget.RecyclerView.HORIZONTAL
        }

        binding.vpBanner2.apply {
            adapter = bannerAdapter2
            orientation = androidx.recyclerview.widget.RecyclerView.HORIZONTAL
        }
    }

    internal fun startAutoScroll() {
        // Clears earlier runnables first; loadBanners may call this once per list, and without the
        // stop each call would add another 4-second loop.
        stopAutoScroll()

        // banner UI切换
        autoScrollRunnable1 = object : Runnable {
            override fun run() {
                val adapter = binding.vpBanner1.adapter
                if (adapter != null && adapter.itemCount > 1) {
                    // Wraps at the end: with 3 items at index 2 the next is 0. The runnable
                    // re-posts itself even with one or no items, so the loop runs until stopped.
                    val nextItem = (binding.vpBanner1.currentItem + 1) % adapter.itemCount
                    binding.vpBanner1.setCurrentItem(nextItem, true)
                }
                autoScrollHandler.postDelayed(this, 4000)
            }
        }

        autoScrollRunnable2 = object : Runnable {
            override fun run() {
                val adapter = binding.vpBanner2.adapter
                if (adapter != null && adapter.itemCount > 1) {
                    val nextItem = (binding.vpBanner2.currentItem + 1) % adapter.itemCount
                    binding.vpBanner2.setCurrentItem(nextItem, true)
                }
                autoScrollHandler.postDelayed(this, 4000)
            }
        }

        // The first move on each pager happens 4 seconds after start.
        autoScrollHandler.postDelayed(autoScrollRunnable1!!, 4000)
        autoScrollHandler.postDelayed(autoScrollRunnable2!!, 4000)
    }

    internal fun loadBanners() {
        viewLifecycleOwner.lifecycleScope.launch {
            AppViewModel.getBanner("2") { result ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (result == null) return@launch
                    if (!result.top.isNullOrEmpty()) {
                        bannerAdapter1.submitList(result.top)
                        binding.vpBanner1.visibility = View.VISIBLE
                        // Restarts both pagers' timers, not only this one's.
                        if (result.top.size > 1) startAutoScroll()
                    }
                    if (!result.bottom.isNullOrEmpty()) {
                        bannerAdapter2.submitList(result.bottom)
                        binding.vpBanner2.visibility = View.VISIBLE
                        if (result.bottom.size > 1) startAutoScroll()
                    }
                }
            }
        }
    }

    internal fun onBannerClick(banner: BannerInfo) {
        var url = banner.link
        // A null or empty link does nothing.
        if (url == null || url.isNullOrEmpty()) return
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = if (url.startsWith("//")) "https:$url" else "https://$url"
        }
        BrowserUtils.openBrowser(requireActivity(), url)
    }

    //========================== Notice 分割线 ===========================

    private var noticeList: List<NoticeInfo> = emptyList()

    private fun loadNotices() {
        viewLifecycleOwner.lifecycleScope.launch {
            AppViewModel.getNoticeList { result ->
                if (result.isNullOrEmpty()) return@getNoticeList
                // Only notices whose shouldShow is true are kept; if none remain, the earlier list
                // and text stay.
                noticeList = result.filter { it.shouldShow() }
                if (noticeList.isEmpty()) return@getNoticeList

                // The first kept notice shows at once; the rotation then moves on from
                // currentNoticeIndex.
                binding.homeNotice.text = formatNoticeText(noticeList[0])
                startNoticeScroll()
            }
        }
    }

    private fun formatNoticeText(notice: NoticeInfo): String {
        return "${notice.title}：${notice.content}"
    }

    internal fun startNoticeScroll() {
        stopNoticeScroll()
        // With no notices nothing is posted, so the label keeps its current text.
        if (noticeList.isEmpty()) return

        noticeScrollRunnable = object : Runnable {
            override fun run() {
                // The index advances before display; e.g. with 3 notices and index 0, the next
                // tick shows index 1, then 2, then 0, every 5 seconds.
                currentNoticeIndex = (currentNoticeIndex + 1) % noticeList.size
                binding.homeNotice.text = formatNoticeText(noticeList[currentNoticeIndex])
                autoScrollHandler.postDelayed(this, 5000)
            }
        }
        autoScrollHandler.postDelayed(noticeScrollRunnable!!, 5000)
    }
}
