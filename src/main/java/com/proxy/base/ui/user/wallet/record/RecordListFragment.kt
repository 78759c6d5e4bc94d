/*
 * Shows one status's withdrawal records in a vertical RecyclerView and switches to an empty-state
 * layout when there are none. Pages are built through newInstance, which puts the status into the
 * fragment arguments. The binding is inflated by calling the generated static inflate method
 * through reflection, wrapped in ViewBindingDelegate. initView must run before updateRecords,
 * because updateRecords uses the adapter and the views that initView sets up.
 */
package com.proxy.base.ui.user.wallet.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.data.WithdrawalRecord
import com.proxy.base.databinding.FragmentRecordListBinding
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.fragment.BaseFragment

/**
 * 单个状态的记录列表 Fragment
 */
class RecordListFragment : BaseFragment<FragmentRecordListBinding>() {
    
    companion object {
        private const val ARG_STATUS = "status"
        
        /**
         * The status goes into the arguments Bundle, so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(status: Int): RecordListFragment {
            return RecordListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_STATUS, status)
                }
            }
        }
    }
    
    /**
     * Because this is lateinit, calling updateRecords before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WithdrawRecordAdapter

    // 通过反射调用生成的 inflate(LayoutInflater) 创建绑定
    override val binding: FragmentRecordListBinding by FragmentRecordListBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .let { inflateMethod ->
            ViewBindingDelegate(
                { requireContext() },
                { viewLifecycleOwner.lifecycle },
                { inflater: LayoutInflater -> inflateMethod.invoke(null, inflater) as FragmentRecordListBinding },
            )
        }

    /**
     * Holds the last list given to updateRecords and starts out empty.
     */
    private var records: List<WithdrawalRecord> = emptyList()
    
    override fun initView() {
        adapter = WithdrawRecordAdapter()
        binding.rvRecords.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecords.adapter = adapter
    }
    
    override fun initialize() {

    }
    
    override fun initData() {
    }
    
    /**
     * 更新数据
     */
    fun updateRecords(newRecords: List<WithdrawalRecord>) {
        records = newRecords
        adapter.submitList(newRecords)
        // For example, an empty list shows layoutEmpty and hides rvRecords, while a list of three
        // records does the reverse.
        updateEmptyState(newRecords.isEmpty())
    }
    
    private fun updateEmptyState(isEmpty: Boolean) {
        // Both visibilities are set together from the same flag, so exactly one of the two views
        // is shown.
        binding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvRecords.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
