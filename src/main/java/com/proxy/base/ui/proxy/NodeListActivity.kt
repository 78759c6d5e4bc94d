/*
 * Shows the node list screen by observing the shared NodeViewModel node groups, flattening them
 * into display rows for NodeAdapter, and switching between the list and the empty layout. The
 * current-node label follows a separate LiveData. A load is requested in initData and again on
 * every onResume. A tapped node is either selected, which closes the screen, or handed to Business
 * when the user may not use its type.
 */
package com.proxy.base.ui.proxy

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.config.UserConfig
import com.proxy.base.data.NodeDisplayItem
import com.proxy.base.databinding.ActivityNodeListBinding
import com.proxy.base.model.NodeViewModel
import com.proxy.base.proxy.ProxyNode
import com.proxy.base.proxy.VPNProxyWrapper
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.Business
import com.proxy.base.ui.checkLogin
import ex.ss.lib.base.extension.viewBinding

class NodeListActivity : BasicActivity<ActivityNodeListBinding>() {
    override val binding by viewBinding<ActivityNodeListBinding>()

    private val nodeAdapter by lazy { NodeAdapter { proxyNode -> onNodeClick(proxyNode) } }

    override fun initView() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.includeTitleBar.tvTitle.text = "节点列表"
        binding.includeTitleBar.tvMenu.visibility = View.GONE
        // The empty layout stays visible until an observed list produces at least one row.
        binding.rvNodeList.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE
        setupRecyclerView()
        initCurrentNodeDisplay()
    }
    
    /**
     * 初始化当前节点显示
     */
    private fun initCurrentNodeDisplay() {
        // 初始化显示
        binding.tvCurrentNode.text = "当前节点: 未连接"
        
        // 监听当前节点变化
        NodeViewModel.currentNodeLiveData.observe(this) { currentNode ->
            if (currentNode != null) {
                binding.tvCurrentNode.text = "当前节点: ${currentNode.name}"
            } else {
                binding.tvCurrentNode.text = "当前节点: 未连接"
            }
        }
    }

    override fun initData() {
        // 观察节点列表，出错时展示空页面
        NodeViewModel.nodesLiveData.observe(this) { groups ->
            try {
                val displayItems = mutableListOf<NodeDisplayItem>()
                // A null groups value throws here and lands in the catch, which shows the empty
                // layout; any other exception while building rows does the same.
                for (group in groups!!) {
                    for (node in group.nodeList) {
                        // With no logged-in user, every row is marked unavailable.
                        val availableFlag = UserConfig.getUser()?.let { VPNProxyWrapper.nodeAvailable(node.type, it) } ?: false
                        displayItems.add(
                            NodeDisplayItem(
                                proxyNode = node,
                                isSelected = node.isSelect,
                                groupName = group.name,
                                available = availableFlag
                            )
                        )
                    }
                }
                if (displayItems.isEmpty()) {
                    binding.rvNodeList.visibility = View.GONE
                    binding.layoutEmpty.visibility = View.VISIBLE
                    nodeAdapter.submitList(emptyList())
                } else {
                    binding.rvNodeList.visibility = View.VISIBLE
                    binding.layoutEmpty.visibility = View.GONE
                    nodeAdapter.submitList(displayItems)
                }
            } catch (_: Exception) {
                binding.rvNodeList.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
                nodeAdapter.submitList(emptyList())
            }
        }
        // 触发加载
        try {
            // Only errors thrown synchronously by the request are handled here; results arrive
            // through the observer above.
            NodeViewModel.featNodeList()
        } catch (_: Exception) {
            binding.rvNodeList.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            nodeAdapter.submitList(emptyList())
        }
    }

    private fun setupRecyclerView() {
        binding.rvNodeList.apply {
            layoutManager = LinearLayoutManager(this@NodeListActivity)
            adapter = nodeAdapter
            // With no item animator, a resubmitted list updates its rows without change
            // animations.
            itemAnimator = null
        }
    }

    private fun onNodeClick(node: ProxyNode) {
        // Login is checked first; if the user is still missing afterwards, the tap is ignored.
        if (!checkLogin()) return
        val user = UserConfig.getUser() ?: return
        // A node whose type this user may not use opens the page Business picks for that type, and
        // the node is not selected.
        if (!VPNProxyWrapper.nodeAvailable(node.type, user)) {
            Business.showPageWithLevel(this, node.type, true, true)
            return
        }
        // Selecting through the shared view model lets the current-node observer and other
        // NodeViewModel observers see the choice before the screen closes.
        NodeViewModel.selectNode(node)
        finish()
    }

    /**
     * Requests the list again each time the screen resumes, so the observer re-renders with the
     * latest groups.
     */
    override fun onResume() {
        super.onResume()
        // 每次进入页面都重新加载节点数据，确保最新
        NodeViewModel.featNodeList()
    }
}
