/*
 * Shows a membership purchase screen. Plan categories from UserViewModel are flattened into
 * PlanItem lists and turned into VipPackage cards in a two-column grid. A hash-derived id links
 * each card back to its PlanItem. Paying takes the adapter's selected id, resolves it through
 * packageIdToPlanItemMap, and builds a PayBody with the trimmed coupon text. On success it records
 * the trade number in UserConfig and opens the payment url in a browser. The expiry label is
 * recomputed from UserConfig's stored user in initData, in onResume and on each non-null user-info
 * emission. loadPlanData needs initView to have run first, because it uses the lateinit adapter.
 */
package com.proxy.base.ui.vip

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.proxy.base.config.UserConfig
import com.proxy.base.data.PayBody
import com.proxy.base.data.PlanCategory
import com.proxy.base.data.PlanItem
import com.proxy.base.data.VipPackage
import com.proxy.base.databinding.FragmentVipBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.util.BrowserUtils
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.fragment.BaseFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class VipFragment : BaseFragment<FragmentVipBinding>() {

    override val binding: FragmentVipBinding by ViewBindingDelegate({ requireContext() }, { viewLifecycleOwner.lifecycle }, FragmentVipBinding::inflate)
    private lateinit var adapter: VipAdapter
    private val packages = mutableListOf<VipPackage>()
    
    /**
     * Cleared and refilled with packages on every loadPlanData call, so an id kept from an older
     * list no longer resolves in performPay.
     */
    private val packageIdToPlanItemMap = mutableMapOf<Int, PlanItem>()

    override fun initialize() {
    }

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "会员"
        binding.includeTitleBar.tvBack.visibility = View.GONE

        // The click callback does nothing; the selection is read back only at pay time through
        // adapter.selectedId.
        adapter = VipAdapter { _ ->
        }
        binding.rvPackages.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvPackages.adapter = adapter

        handleKeyboardInsets()

        binding.etCoupon.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The scroll runs 350 ms after focus, giving the insets listener time to pad the
                // scroll view for the keyboard, then aims 200 px below the field's bottom edge.
                v.postDelayed({
                    binding.scrollView.smoothScrollTo(0, v.bottom + 200)
                }, 350)
            }
        }

        binding.btnPay.setOnClickListener {
            performPay()
        }

        // 观察 ViewModel 数据变化
        observeViewModel()
    }

    private fun handleKeyboardInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // With an 800 px keyboard and a 48 px navigation bar the padding is 800; with the
            // keyboard closed it falls back to 48. Returning the insets unconsumed lets child
            // views still receive them.
            val bottomPadding = maxOf(imeInsets.bottom, systemBarsInsets.bottom)
            v.setPadding(0, 0, 0, bottomPadding)

            insets
        }
    }

    /**
     * 观察 ViewModel 中的数据变化
     */
    private fun observeViewModel() {
        // 观察套餐列表数据变化
        UserViewModel.planListLiveData.observe(viewLifecycleOwner) { categoryList ->
            dismissLoading()
            // A null or empty list keeps the current grid, but the loading dialog is still
            // dismissed above.
            if (!categoryList.isNullOrEmpty()) {
                // 将分类列表转换为完整的套餐列表
                val planItems = mutableListOf<PlanItem>()
                for (category in categoryList) {
                    planItems.addAll(category.list)
                }
                loadPlanData(planItems)
            }
        }

        // 观察用户信息变化，更新到期时间
        UserViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo != null) {
                updateExpireTime()
            }
        }
    }

    private var planItemsCache: List<PlanItem> = emptyList()

    private fun performPay() {
        val selectedId = adapter.selectedId
        // -1 is the adapter's value for no selection.
        if (selectedId == -1) {
            toast("请选择套餐")
            return
        }

        val planItem = packageIdToPlanItemMap[selectedId]
        if (planItem == null) {
            toast("套餐数据错误")
            return
        }

        showLoading()

        // 创建支付请求
        val payBody = PayBody(
            period = planItem.period,
            plan_id = planItem.plan_id,
            coupon_code = binding.etCoupon.text.toString().trim()
        )

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            UserViewModel.pay(payBody).collect { (payResponse, error) ->
                dismissLoading()
                if (payResponse != null) {
                    // The paying flag and order number are set before the browser opens; the flag
                    // is cleared again only if no browser could be launched.
                    UserConfig.paying = true
                    UserConfig.payOrder = payResponse.trade_no
                    //跳转到浏览器支付页面
                    if (!BrowserUtils.openBrowser(requireActivity(), payResponse.url)) {
                        toast("无法打开浏览器")
                        UserConfig.paying = false
                    }
                } else {
                    // A failed request without a message falls back to a generic failure toast.
                    toast(error?.msg ?: "支付失败")
                }
            }
        }
    }

    override fun initData() {
        updateExpireTime()

        // 如果用户已登录，触发ViewModel的数据加载
        if (UserConfig.isLogin()) {
            // 检查是否已有缓存数据
            val cachedPlanList = UserViewModel.planListLiveData.value
            // Reusing the shared LiveData value avoids a reload. Otherwise the loading dialog
            // stays until the observer from observeViewModel receives the list and dismisses it.
            if (!cachedPlanList.isNullOrEmpty()) {
                // 使用缓存数据
                val planItems = mutableListOf<PlanItem>()
                for (category in cachedPlanList) {
                    planItems.addAll(category.list)
                }
                loadPlanData(planItems)
            } else {
                showLoading()
                // 触发ViewModel加载套餐数据
                UserViewModel.getPlanList()
            }
        }
    }

    /**
     * 更新到期时间显示
     */
    private fun updateExpireTime() {
        val user = UserConfig.getUser()
        if (user != null) {
            // expired_at is in seconds, hence the multiplication by 1000; zero or below means
            // membership was never opened.
            val expireText = if (user.expired_at > 0) {
                val expireTimeMillis = user.expired_at * 1000
                val currentTimeMillis = System.currentTimeMillis()
                val diffMillis = expireTimeMillis - currentTimeMillis

                if (diffMillis > 0) {
                    // 计算剩余时间
                    val days = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
                    // Hours come only from the part left over after whole days. For example, 2
                    // days 5 hours shows 2 days, 5 h 30 min shows 5 hours, and 40 min shows the
                    // under-one-hour text.
                    val hours = TimeUnit.MILLISECONDS.toHours(diffMillis % TimeUnit.DAYS.toMillis(1)).toInt()

                    when {
                        days > 0 -> "到期时间：${days}天"
                        hours > 0 -> "到期时间：${hours}小时"
                        else -> "到期时间：不足1小时"
                    }
                } else {
                    "到期时间：已过期"
                }
            } else {
                "到期时间：未开通"
            }
            binding.tvExpireTime.text = expireText
        }
    }

    /**
     * 加载套餐数据
     */
    private fun loadPlanData(planItems: List<PlanItem>) {
        planItemsCache = planItems
        packages.clear()
        packageIdToPlanItemMap.clear()

        // 转换为 VipPackage 格式并建立映射关系
        val vipPackages = planItems.map { planItem ->
            val packageId = "${planItem.plan_id}_${planItem.period}".hashCode()

            packageIdToPlanItemMap[packageId] = planItem

            // 转换为 VipPackage
            VipPackage(
                id = packageId,
                name = planItem.periodText,
                originalPrice = planItem.break_price / 100,
                currentPrice = planItem.price / 100,
                discountDays = planItem.unitPriceText,
                features = listOf("高速节点", "不限流量", "专线通道")
            )
        }

        packages.addAll(vipPackages)
        adapter.submitList(packages)
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时刷新到期时间和用户信息
        updateExpireTime()
        if (UserConfig.isLogin()) {
            // Any non-null userInfoLiveData value that follows re-runs updateExpireTime through
            // the observer.
            UserViewModel.refreshUserInfo()
        }
    }
}
