/*
 * Shows the notice list screen. initView wires the title bar's back button and a vertical
 * RecyclerView backed by a NoticeAdapter. initData shows a loading indicator and fetches notices
 * through AppViewModel. The callback keeps only notices whose shouldShow() is true, then either
 * submits them to the adapter or switches to the empty layout. The list and empty views are
 * toggled as a pair, so one hides whenever the other shows.
 */
package com.proxy.base.ui.notice

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.databinding.ActivityNoticeBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import java.lang.reflect.Method
import kotlinx.coroutines.launch

class NoticeActivity : BasicActivity<ActivityNoticeBinding>() {
    /**
     * Looks up the binding's static inflate(LayoutInflater) once per activity instance and calls
     * it with a null receiver.
     */
    private val inflateMethod: Method =
        ActivityNoticeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
    override val binding: ActivityNoticeBinding by ViewBindingDelegate(
        { this@NoticeActivity },
        { this@NoticeActivity.lifecycle }) { inflater ->
        inflateMethod.invoke(null, inflater) as ActivityNoticeBinding
    }
    
    private val noticeAdapter by lazy { NoticeAdapter() }
    
    override fun initView() {
        // 设置标题栏
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.includeTitleBar.tvTitle.text = "公告列表"
        binding.includeTitleBar.tvMenu.isVisible = false
        
        // 设置RecyclerView
        binding.rvNoticeList.apply {
            layoutManager = LinearLayoutManager(this@NoticeActivity)
            adapter = noticeAdapter
        }
    }
    
    override fun initData() {
        loadNoticeList()
    }
    
    private fun loadNoticeList() {
        showLoading(this)
        lifecycleScope.launch {
            // Loading is dismissed first in the callback, so it closes for every outcome,
            // including a null list.
            AppViewModel.getNoticeList { noticeList ->
                dismissLoading(this@NoticeActivity)
                // A null result, an empty result and a list whose notices are all filtered out
                // each end in the empty state.
                if (noticeList?.isNotEmpty() == true) {
                    // 过滤掉不需要展示的公告
                    val filteredList = noticeList.filter { it.shouldShow() }
                    if (filteredList.isNotEmpty()) {
                        noticeAdapter.submitList(filteredList)
                        binding.rvNoticeList.isVisible = true
                        binding.layoutEmpty.isVisible = false
                    } else {
                        showEmptyState()
                    }
                } else {
                    showEmptyState()
                }
            }
        }
    }
    
    private fun showEmptyState() {
        binding.rvNoticeList.isVisible = false
        binding.layoutEmpty.isVisible = true
    }
}
