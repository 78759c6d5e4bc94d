/*
 * Displays the user's withdrawal records in a three-page ViewPager2 with custom tab headers and
 * fading indicators. The activity loads every record once through UserViewModel and caches them in
 * allRecords. It then filters the cache by status flags and hands each subset to that page's
 * fragment. Tab clicks and page swipes both go through switchTab, which keeps currentTab, the tab
 * text styles, the indicators and the pager position in step.
 */
package com.proxy.base.ui.user.wallet.record

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.proxy.base.R
import com.proxy.base.data.WithdrawalRecord
import com.proxy.base.databinding.ActivityWalletRecordBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.extension.viewBinding
import kotlinx.coroutines.launch

class WalletRecordActivity : BasicActivity<ActivityWalletRecordBinding>() {
    override val binding by viewBinding<ActivityWalletRecordBinding>()

    /**
     * This one index is shared by the tab headers, the indicators and the pager page. switchTab
     * writes it before calling setCurrentItem, so the page callback then sees an equal value and
     * does not switch again.
     */
    private var currentTab = 0 // 0:审核中, 1:已完成, 2:已拒绝
    private lateinit var pagerAdapter: RecordPagerAdapter
    
    // 缓存所有记录数据
    private val allRecords = mutableListOf<WithdrawalRecord>()

    override fun initView() {
        setupTitleBar()
        setupViewPager()
        setupTabListeners()
    }

    override fun initData() {
        loadWithdrawalRecords()
    }

    private fun setupTitleBar() {
        binding.includeTitleBar.apply {
            tvTitle.text = "提现记录"
            tvBack.setOnClickListener { finish() }
            tvMenu.visibility = View.GONE
        }
    }

    private fun setupViewPager() {
        pagerAdapter = RecordPagerAdapter(this)
        binding.vpRecords.adapter = pagerAdapter
        
        // 设置ViewPager的缓存页数，减少重建
        binding.vpRecords.offscreenPageLimit = 2
        
        binding.vpRecords.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A click has already set currentTab before setCurrentItem fires this callback, so
                // only a swipe passes this check and updates the tab headers.
                if (currentTab != position) {
                    switchTab(position)
                }
            }
        })
    }

    private fun setupTabListeners() {
        binding.tabReviewing.setOnClickListener {
            if (currentTab != 0) {
                switchTab(0)
            }
        }
        binding.tabCompleted.setOnClickListener {
            if (currentTab != 1) {
                switchTab(1)
            }
        }
        binding.tabRejected.setOnClickListener {
            if (currentTab != 2) {
                switchTab(2)
            }
        }
    }

    private fun switchTab(newTab: Int) {
        // The previous index is captured before it is overwritten, so animateIndicator knows which
        // indicator to fade out.
        val oldTab = currentTab
        currentTab = newTab
        updateTabStyle(newTab)
        animateIndicator(oldTab, newTab)
        binding.vpRecords.setCurrentItem(newTab)
    }

    private fun updateTabStyle(selectedTab: Int) {
        val selectedColor = ContextCompat.getColor(this, R.color.tab_selected_color)
        val unselectedColor = ContextCompat.getColor(this, R.color.tab_unselected_color)
        binding.tvTabReviewing.setTextColor(if (selectedTab == 0) selectedColor else unselectedColor)
        // Every tab gets the same size, so only colour and fake bold mark the selection.
        binding.tvTabReviewing.textSize = 16f
        binding.tvTabReviewing.paint.isFakeBoldText = selectedTab == 0
        binding.tvTabCompleted.setTextColor(if (selectedTab == 1) selectedColor else unselectedColor)
        binding.tvTabCompleted.textSize = 16f
        binding.tvTabCompleted.paint.isFakeBoldText = selectedTab == 1
        binding.tvTabRejected.setTextColor(if (selectedTab == 2) selectedColor else unselectedColor)
        binding.tvTabRejected.textSize = 16f
        binding.tvTabRejected.paint.isFakeBoldText = selectedTab == 2
    }

    private fun animateIndicator(fromTab: Int, toTab: Int) {
        // Any index other than 0 or 1 maps to the rejected indicator.
        val fromIndicator = when (fromTab) {
            0 -> binding.indicatorReviewing
            1 -> binding.indicatorCompleted
            else -> binding.indicatorRejected
        }
        val toIndicator = when (toTab) {
            0 -> binding.indicatorReviewing
            1 -> binding.indicatorCompleted
            else -> binding.indicatorRejected
        }
        // The animator cross-fades the two indicators over 250 ms. For example, at value 0.4 the
        // old indicator's alpha is 0.6 and the new one's is 0.4.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 250
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            fromIndicator.alpha = 1 - value
            toIndicator.alpha = value
        }
        toIndicator.visibility = View.VISIBLE
        fromIndicator.visibility = View.VISIBLE
        animator.start()
        // This runs after the animation's duration and is not tied to the animator's end. It hides
        // the old indicator and restores both alphas to 1, so a later switch back starts from full
        // opacity.
        Handler(mainLooper).postDelayed({
            fromIndicator.visibility = View.INVISIBLE
            toIndicator.visibility = View.VISIBLE
            fromIndicator.alpha = 1f
            toIndicator.alpha = 1f
        }, animator.duration)
    }

    /**
     * 更新所有Fragment的数据
     */
    fun updateAllFragments() {
        // 使用 post 在下一个循环中执行
        binding.vpRecords.post {
            // 更新审核中的记录
            val reviewingRecords = allRecords.filter { it.isReviewing() }
            // If a page's fragment has not been created yet, getFragment returns null and that
            // page is skipped here.
            pagerAdapter.getFragment(0)?.updateRecords(reviewingRecords)
            
            // 更新已完成的记录
            val completedRecords = allRecords.filter { it.isCompleted() }
            pagerAdapter.getFragment(1)?.updateRecords(completedRecords)
            
            // 更新已拒绝的记录
            val rejectedRecords = allRecords.filter { it.isRejected() }
            pagerAdapter.getFragment(2)?.updateRecords(rejectedRecords)
        }
    }

    private fun loadWithdrawalRecords() {
        // The loading indicator is dismissed inside the callback on both success and failure.
        showLoading()
        lifecycleScope.launch {
            UserViewModel.getWithdrawalRecords { result ->
                dismissLoading()
                if (result != null) {
                    // 保存所有数据
                    allRecords.clear()
                    // The list is cleared first so repeated loads do not duplicate records. A null
                    // result leaves the previous cache and pages unchanged.
                    allRecords.addAll(result)
                    
                    // 更新所有Fragment
                    updateAllFragments()
                } else {
                    toast("获取提现记录失败")
                }
            }
        }
    }
}
