/*
 * Shows the user's invite records in a vertical list, or an empty-state layout instead when there
 * are none. initView wires the title bar and attaches the adapter to the RecyclerView. initData
 * then shows a loading indicator and collects UserViewModel.inviteDetails() tied to this activity.
 * Each emitted result hides the loader, hands its data to the adapter and switches between list
 * and empty layout.
 */
package com.proxy.base.ui.invite

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.R
import com.proxy.base.databinding.ActivityInviteRecordBinding
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.collectOwner
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.getData
import com.proxy.base.util.isSuccess
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate

/**
 * 邀请明细：展示邀请记录列表
 */
class InviteRecordActivity : BasicActivity<ActivityInviteRecordBinding>() {

    override val binding: ActivityInviteRecordBinding by ViewBindingDelegate(
        { this },
        { lifecycle },
        ActivityInviteRecordBinding::inflate
    )

    /**
     * Created on first use in initView, so later submitList calls reach the adapter already
     * attached to rvList.
     */
    private val adapter by lazy { InviteAdapter() }

    override fun initView() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.includeTitleBar.tvTitle.text = getString(R.string.invite_record)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    override fun initData() {
        showLoading()
        UserViewModel.inviteDetails().collectOwner(this) {
            dismissLoading()
            if (it.isSuccess()) {
                adapter.submitList(it.getData())
                updateEmptyState(it.getData().isEmpty())
            } else {
                // Clearing the list here drops rows left from an earlier successful emission, so a
                // failure shows only the empty layout.
                adapter.submitList(emptyList())
                updateEmptyState(true)
            }
        }
    }

    /**
     * Sets the two views to opposite visibility, so exactly one of the list and the empty layout
     * is visible.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
