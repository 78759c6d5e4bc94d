/*
 * Shows the user's orders on three ViewPager2 pages (pending, cancelled, completed), with a tab
 * row and a fading indicator kept in step with the pager. Loading, cancelling and paying each call
 * UserViewModel after showing a loading dialog, and the results arrive through the LiveData
 * observers in observeViewModel, which dismiss that dialog. Fetched orders are kept in allOrders
 * and filtered by status into each page's fragment, which also receives the cancel and pay
 * callbacks. Paying stores a paying flag and the trade number in UserConfig and opens a browser.
 * onResume later checks that order and reloads the list.
 */
package com.proxy.base.ui.user.order

import android.animation.ValueAnimator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.proxy.base.R
import com.proxy.base.config.UserConfig
import com.proxy.base.data.OrderCheckBody
import com.proxy.base.data.OrderInfo
import com.proxy.base.data.OrderStatus
import com.proxy.base.databinding.ActivityOrderListBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.BrowserUtils
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast

/**
 * 订单列表Activity
 * 展示用户的所有订单，包括待支付、已取消和已完成的订单
 */
class OrderListActivity : BasicActivity<ActivityOrderListBinding>() {

    // 通过反射调用inflate创建ViewBinding
    override val binding: ActivityOrderListBinding by ActivityOrderListBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate(
                { this },
                { lifecycle },
                { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as ActivityOrderListBinding }
            )
        }

    // 当前选中的Tab：0-待支付, 1-已取消, 2-已完成
    private var currentTab = 0

    // ViewPager适配器
    private lateinit var pagerAdapter: OrderPagerAdapter

    // 所有订单数据
    private val allOrders = mutableListOf<OrderInfo>()

    // 当前正在支付的订单trade_no
    private var currentPayingTradeNo = ""

    override fun initView() {
        setupTitleBar()
        setupViewPager()
        setupTabListeners()

        // 清除可能残留的旧LiveData值
        UserViewModel.cancelOrderLiveData.value = null
        UserViewModel.payOrderLiveData.value = null

        // The cancel and pay results are reset just above, before observing, so a stale value is
        // not replayed as a toast and reload or a browser opening. LiveData hands its latest value
        // to a newly registered observer.
        observeViewModel()
    }

    override fun initData() {
        // The result is delivered to the orderList observer, which fills allOrders and the pages.
        loadOrderList()
    }

    /**
     * 观察ViewModel的LiveData
     */
    private fun observeViewModel() {
        // 订单列表数据
        UserViewModel.orderListLiveData.observe(this) { response ->
            dismissLoading()
            // runCatching turns any exception from reading data or failed into a generic toast
            // instead of a crash.
            runCatching {
                if (response.isSuccess) {
                    // The list is replaced, not merged, so a reload drops orders the server no
                    // longer returns.
                    allOrders.clear()
                    allOrders.addAll(response.data)
                    updateAllFragments()
                } else {
                    toast(response.failed.msg ?: "加载订单列表失败")
                }
            }.onFailure {
                toast("加载订单列表失败")
            }
        }

        // 取消订单结果
        UserViewModel.cancelOrderLiveData.observe(this) { response ->
            // 只在非null时处理响应
            if (response != null) {
                dismissLoading()
                runCatching {
                    // On success the whole list is fetched again, so every page shows the new
                    // status.
                    if (response.isSuccess) {
                        toast("订单已取消")
                        // 重新加载订单列表
                        loadOrderList()
                    } else {
                        toast(response.failed.msg ?: "取消订单失败")
                    }
                }.onFailure {
                    toast("取消订单失败")
                }
            }
        }

        // 支付订单结果
        UserViewModel.payOrderLiveData.observe(this) { response ->
            if (response == null) return@observe
            dismissLoading()
            if (response.isSuccess) {
                val orderPayResponse = response.data
                // 设置支付状态
                UserConfig.paying = true
                // The flag and trade number are set before the browser opens, so onResume finds
                // them when the user comes back.
                UserConfig.payOrder = orderPayResponse.trade_no
                // 打开支付URL
                if (!BrowserUtils.openBrowser(this, orderPayResponse.url)) {
                    toast("无法打开浏览器")
                    // The flag is cleared because no payment started, so onResume will not run a
                    // check for this order.
                    UserConfig.paying = false
                }
            } else {
                toast("支付失败")
            }
        }
    }

    /**
     * 加载订单列表
     */
    private fun loadOrderList() {
        // This call is paired with dismissLoading in the orderList observer.
        showLoading()
        UserViewModel.getOrderList()
    }

    /**
     * 设置标题栏
     */
    private fun setupTitleBar() {
        binding.includeTitleBar.tvTitle.text = "订单列表"
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
        binding.includeTitleBar.tvMenu.visibility = View.GONE
    }

    /**
     * 设置ViewPager
     */
    private fun setupViewPager() {
        pagerAdapter = OrderPagerAdapter(this)
        binding.vpOrders.adapter = pagerAdapter

        // 设置离屏加载页面数
        binding.vpOrders.offscreenPageLimit = 3

        // 监听页面变化
        binding.vpOrders.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // This fires both for swipes and for setCurrentItem in switchTab. switchTab has
            // already updated currentTab, so the check below keeps it from running twice.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (currentTab != position) {
                    switchTab(position)
                }
            }
        })
    }

    /**
     * 设置Tab点击监听
     */
    private fun setupTabListeners() {
        // Each guard skips clicks on the current tab, so animateIndicator always gets two
        // different indicators.
        binding.tabPending.setOnClickListener {
            if (currentTab != 0) {
                switchTab(0)
            }
        }

        binding.tabCancelled.setOnClickListener {
            if (currentTab != 1) {
                switchTab(1)
            }
        }

        binding.tabCompleted.setOnClickListener {
            if (currentTab != 2) {
                switchTab(2)
            }
        }
    }

    /**
     * 切换Tab
     */
    private fun switchTab(newTab: Int) {
        // oldTab is captured before the overwrite so animateIndicator knows which indicator to
        // fade out.
        val oldTab = currentTab
        currentTab = newTab

        // 更新Tab样式
        updateTabStyle(newTab)

        // 动画切换指示器
        animateIndicator(oldTab, newTab)

        // 切换ViewPager页面
        binding.vpOrders.setCurrentItem(newTab)
    }

    /**
     * 更新Tab样式
     */
    private fun updateTabStyle(selectedTab: Int) {
        val selectedColor = ContextCompat.getColor(this, R.color.tab_selected_color)
        val unselectedColor = ContextCompat.getColor(this, R.color.tab_unselected_color)

        // 待支付
        binding.tvTabPending.setTextColor(if (selectedTab == 0) selectedColor else unselectedColor)
        // isFakeBoldText bolds only the selected label, and the other two are reset on the same
        // call.
        binding.tvTabPending.paint.isFakeBoldText = (selectedTab == 0)

        // 已取消
        binding.tvTabCancelled.setTextColor(if (selectedTab == 1) selectedColor else unselectedColor)
        binding.tvTabCancelled.paint.isFakeBoldText = (selectedTab == 1)

        // 已完成
        binding.tvTabCompleted.setTextColor(if (selectedTab == 2) selectedColor else unselectedColor)
        binding.tvTabCompleted.paint.isFakeBoldText = (selectedTab == 2)
    }

    /**
     * 动画切换指示器
     */
    private fun animateIndicator(fromTab: Int, toTab: Int) {
        // Any index other than 0 or 1 maps to the completed indicator.
        val fromIndicator = when (fromTab) {
            0 -> binding.indicatorPending
            1 -> binding.indicatorCancelled
            else -> binding.indicatorCompleted
        }

        val toIndicator = when (toTab) {
            0 -> binding.indicatorPending
            1 -> binding.indicatorCancelled
            else -> binding.indicatorCompleted
        }

        // 简单的透明度动画
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The 250 ms duration matches the postDelayed below, which sets the final state.
        animator.duration = 250
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            // This is a crossfade: at animatedValue 0.4 the old indicator has alpha 0.6 and the
            // new one 0.4.
            fromIndicator.alpha = 1f - alpha
            toIndicator.alpha = alpha
        }
        // Both indicators stay visible during the fade so the outgoing one can fade rather than
        // vanish.
        toIndicator.visibility = View.VISIBLE
        fromIndicator.visibility = View.VISIBLE
        animator.start()

        // 动画结束后设置状态
        Handler(mainLooper).postDelayed({
            // After the delay only the target stays visible. Both alphas go back to 1, so the next
            // fade starts from full opacity.
            fromIndicator.visibility = View.INVISIBLE
            toIndicator.visibility = View.VISIBLE
            fromIndicator.alpha = 1f
            toIndicator.alpha = 1f
        }, 250)
    }

    /**
     * 更新所有页面的订单数据
     */
    private fun updateAllFragments() {
        // 更新所有已加载的Fragment的数据
        // 使用post确保在UI线程执行
        binding.vpOrders.post {
            // 待支付订单 (status=0或1)
            val pendingOrders = allOrders.filter { it.status == OrderStatus.PENDING.value || it.status == 1 }
            // getFragment can return null for a page that has not been created, and that page then
            // gets no data in this pass. Pending means status 0 or 1, cancelled 2, completed 3 or
            // 4, and any other status appears on no page.
            pagerAdapter.getFragment(0)?.apply {
                updateOrders(pendingOrders)
                // The callbacks are set again on every update, so each refresh leaves the fragment
                // with this activity's handlers.
                setOnCancelClickListener { order -> handleCancelOrder(order) }
                setOnPayClickListener { order -> handlePayOrder(order) }
            }

            // 已取消订单 (status=2)
            val cancelledOrders = allOrders.filter { it.status == OrderStatus.CANCELLED.value }
            // Cancelled orders get the same pair of callbacks as the other pages.
            pagerAdapter.getFragment(1)?.apply {
                updateOrders(cancelledOrders)
                setOnCancelClickListener { order -> handleCancelOrder(order) }
                setOnPayClickListener { order -> handlePayOrder(order) }
            }

            // 已完成订单 (status=3或4)
            val completedOrders = allOrders.filter { it.status == OrderStatus.COMPLETED.value || it.status == 4 }
            // Completed orders are status 3 or 4, for example a list with statuses 1, 2 and 4 puts
            // one order on each page.
            pagerAdapter.getFragment(2)?.apply {
                updateOrders(completedOrders)
                setOnCancelClickListener { order -> handleCancelOrder(order) }
                setOnPayClickListener { order -> handlePayOrder(order) }
            }
        }
    }

    /**
     * 处理取消订单
     */
    private fun handleCancelOrder(order: OrderInfo) {
        // The cancel observer dismisses the loading dialog and reloads the list on success.
        showLoading()
        UserViewModel.cancelOrder(order.trade_no)
    }

    /**
     * 处理支付订单
     */
    private fun handlePayOrder(order: OrderInfo) {
        currentPayingTradeNo = order.trade_no
        showLoading()
        // The pay observer receives the URL and trade number and opens the browser.
        UserViewModel.payOrder(order.trade_no)
    }

    /**
     * 页面恢复时检查支付结果
     */
    override fun onResume() {
        super.onResume()
        // Only a resume that follows a payment attempt acts here, typically the return from the
        // browser.
        if (UserConfig.paying) {
            val payOrder = UserConfig.payOrder
            // With no trade number there is nothing to check, so only the list is refreshed.
            if (payOrder.isNotEmpty()) {
                // 有订单号，检查该订单的支付结果
                checkPaymentResult(payOrder)
            } else {
                // 没有订单号，直接刷新订单列表
                loadOrderList()
            }
            // The flag is cleared right away so later resumes do not check again, while payOrder
            // itself is left as it is.
            UserConfig.paying = false
        }
    }

    /**
     * 检查支付结果
     */
    private fun checkPaymentResult(tradeNo: String) {
        // UI work is wrapped in runOnUiThread so it runs on the main thread whatever thread the
        // callback uses.
        UserViewModel.orderCheck(OrderCheckBody(tradeNo)) { data ->
            runOnUiThread {
                // A true result refreshes user info and plans, and the order list is reloaded
                // either way.
                if (data) {
                    // 刷新用户信息和套餐列表
                    UserViewModel.refreshUserInfo()
                    UserViewModel.getPlanList()
                }
                // 重新加载订单列表
                loadOrderList()
            }
        }
    }
}
