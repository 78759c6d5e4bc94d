/*
 * Shows the user's wallet addresses in a list and either just displays them or, in select mode,
 * hands one address back to whoever opened the screen. initView reads the mode and builds the
 * adapter, and initData then loads the list through UserViewModel, covering the request with a
 * loading indicator. A tapped address in select mode is posted as a SelectedAddress through the
 * shared AppViewModel.dataMap before the screen closes. The add button opens
 * AddWalletAddressActivity for a result, and a RESULT_OK return reloads the list.
 */
package com.proxy.base.ui.user.wallet.address

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.proxy.base.data.WalletAddress
import com.proxy.base.databinding.ActivityWalletAddressBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.SelectedAddress
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.toast
import ex.ss.lib.base.extension.viewBinding
import kotlinx.coroutines.launch

class WalletAddressActivity : BasicActivity<ActivityWalletAddressBinding>() {

    companion object {
        /**
         * Request code for the add screen, checked again in onActivityResult.
         */
        private const val REQUEST_ADD_ADDRESS = 1001
        /**
         * Boolean extra a caller sets to open the screen in select mode; it defaults to false when
         * absent.
         */
        const val EXTRA_SELECT_MODE = "extra_select_mode"
    }

    private lateinit var adapter: WalletAddressAdapter
    /**
     * Must be set before setupRecyclerView runs, because the adapter's click callback is chosen
     * once, when the adapter is built.
     */
    private var isSelectMode = false


    override val binding: ActivityWalletAddressBinding by viewBinding()

    override fun initView() {
        isSelectMode = intent.getBooleanExtra(EXTRA_SELECT_MODE, false)
        
        setupTitleBar()
        setupRecyclerView()
        setupClickListeners()
    }

    override fun initData() {
        loadAddressList()
    }

    private fun setupTitleBar() {
        binding.includeTitleBar.tvTitle.text = "钱包地址管理"
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
        binding.includeTitleBar.tvMenu.visibility = android.view.View.GONE
    }

    private fun setupRecyclerView() {
        // Outside select mode the adapter gets null, so its safe-call click does nothing.
        adapter = WalletAddressAdapter(
            if (isSelectMode) { walletAddress: WalletAddress ->
                // 选择模式：选择地址并返回结果
                val selectedAddress = SelectedAddress(walletAddress)
                // The entry is keyed by SelectedAddress's full class name. getOrPut creates the
                // MutableLiveData when no observer has registered one yet, so the value is still
                // stored for a later reader. postValue delivers it asynchronously on the main
                // thread.
                val liveData = AppViewModel.dataMap.getOrPut(SelectedAddress::class.java.name) { MutableLiveData<Any?>() }
                liveData.postValue(selectedAddress)
                // Closes right after posting, so the caller's observer sees the selection when it
                // resumes.
                finish()
            } else {
                // 非选择模式：单击无操作
                null
            }
        )
        
        binding.rvAddresses.layoutManager = LinearLayoutManager(this)
        binding.rvAddresses.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.btnAddAddress.setOnClickListener {
            val intent = Intent(this, AddWalletAddressActivity::class.java)
            startActivityForResult(intent, REQUEST_ADD_ADDRESS)
        }
    }

    private fun loadAddressList() {
        showLoading()
        
        // dismissLoading runs inside the callback on both the success and failure branches, so the
        // indicator shown just above is always cleared.
        lifecycleScope.launch {
            UserViewModel.getWalletAddressList { addressList ->
                dismissLoading()
                
                // A null list counts as a failure and shows a toast plus the empty layout. An
                // empty list shows the empty layout with no toast.
                if (addressList != null) {
                    adapter.submitList(addressList)
                    updateEmptyState(addressList.isEmpty())
                } else {
                    toast("获取地址列表失败")
                    updateEmptyState(true)
                }
            }
        }
    }


    private fun updateEmptyState(isEmpty: Boolean) {
        // The empty layout and the list are kept mutually exclusive.
        binding.layoutEmpty.visibility = if (isEmpty) android.view.View.VISIBLE else android.view.View.GONE
        binding.rvAddresses.visibility = if (isEmpty) android.view.View.GONE else android.view.View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the add screen reloads the list. A cancelled return leaves
        // the current list as it is.
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            // 重新加载地址列表
            loadAddressList()
        }
    }
}
