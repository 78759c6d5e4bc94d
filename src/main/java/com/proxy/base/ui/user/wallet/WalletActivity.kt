/*
 * Shows the user's commission balance and withdrawal rule, and runs a withdrawal across several
 * screens. initData loads the wallet into currentBalance and withdrawRule, and the display methods
 * and all later requests read those fields. Tapping withdraw checks the balance, fetches a
 * preview, then opens the address list in select mode. A SelectedAddress that appears in the
 * shared LiveData, keyed by its class name, triggers a second preview fetch and the confirm
 * dialog. Confirming submits the withdrawal and, on success, reloads the balance.
 */
package com.proxy.base.ui.user.wallet

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.proxy.base.data.WithdrawalPreview
import com.proxy.base.databinding.ActivityWalletBinding
import com.proxy.base.model.AppViewModel
import com.proxy.base.model.SelectedAddress
import com.proxy.base.model.UserViewModel
import com.proxy.base.ui.BasicActivity
import com.proxy.base.ui.dialog.WithdrawConfirmDialog
import com.proxy.base.ui.user.wallet.address.WalletAddressActivity
import com.proxy.base.ui.user.wallet.record.WalletRecordActivity
import com.proxy.base.util.dismissLoading
import com.proxy.base.util.showLoading
import ex.ss.lib.base.extension.ViewBindingDelegate
import ex.ss.lib.base.extension.toast
import kotlinx.coroutines.launch

/**
 * 钱包主页面
 * 显示余额、提现按钮、提现规则等信息
 */
class WalletActivity : BasicActivity<ActivityWalletBinding>() {
	
	/**
	 * 封装创建及获取布局文件方法
	 */
	private val inflateMethod = ActivityWalletBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
	/**
	 * inflate is a static method of the generated binding, so it is found by reflection and
	 * invoked with a null receiver.
	 */
	override val binding: ActivityWalletBinding by ViewBindingDelegate({ this }, { lifecycle }) { inflateMethod.invoke(null, it) as ActivityWalletBinding }

	// 当前余额（分）
	private var currentBalance = 0
	
	// 提现规则
	private var withdrawRule = ""
	
	override fun initView() {
		setupTitleBar()
		setupClickListeners()
		setupUnderline()
		observeSelectedAddress()
	}
	
	override fun initData() {
		// 从服务器加载余额信息
		loadBalanceFromServer()
	}
	
	private fun setupTitleBar() {
		binding.includeTitleBar.tvTitle.text = "钱包"
		binding.includeTitleBar.tvBack.setOnClickListener { finish() }
		binding.includeTitleBar.tvMenu.text = "资金记录"
		binding.includeTitleBar.tvMenu.setOnClickListener {
			startActivity(Intent(this, WalletRecordActivity::class.java))
		}
	}
	
	/**
	 * 设置下划线
	 */
	private fun setupUnderline() {
		binding.tvWalletManage.paintFlags = binding.tvWalletManage.paintFlags or 
			android.graphics.Paint.UNDERLINE_TEXT_FLAG
	}
	
	private fun setupClickListeners() {
		// 提现按钮
		binding.btnWithdraw.setOnClickListener {
			handleWithdraw()
		}
		
		// 钱包地址管理
		binding.tvWalletManage.setOnClickListener {
			// 管理模式，不选中地址
			val intent = Intent(this, WalletAddressActivity::class.java)
			// false opens the address screen for management, so picking an address there does not
			// start a withdrawal.
			intent.putExtra(WalletAddressActivity.EXTRA_SELECT_MODE, false)
			startActivity(intent)
		}
	}
	
	/**
	 * 观察选中的钱包地址，选中后获取提现明细并拉起提现确认弹窗
	 */
	private fun observeSelectedAddress() {
		val key = SelectedAddress::class.java.name
		// 共享数据中不存在时先创建对应的 LiveData
		val liveData = AppViewModel.dataMap.getOrPut(key) { MutableLiveData<Any?>() }
		liveData.observe(this, Observer { value ->
			val selected = value as? SelectedAddress
			// The value is reset to null after use, so a later observer of the same shared
			// LiveData does not get this old selection and open the dialog again. A null value
			// fails the cast check above and is ignored.
			if (selected != null) {
				loadWithdrawalPreview(selected.address.address)
				AppViewModel.dataMap[key]?.value = null
			}
		})
	}
	
	/**
	 * 更新余额显示
	 */
	fun updateBalanceDisplay() {
		// currentBalance is in fen and shown in yuan with the fen. For example, 12345 becomes
		// 123.45, which is shown as "123.45元".
		val balanceYuan = currentBalance / 100.0
		binding.tvBalance.text = "%.2f元".format(balanceYuan)
	}
	
	/**
	 * 更新规则显示
	 */
	fun updateRuleDisplay() {
		binding.tvWithdrawRule.text = withdrawRule
	}
	
	/**
	 * 处理提现操作
	 * 流程：点击提现 → 跳转到钱包地址列表（选择模式） → 选中地址 → 弹出提现确认弹窗
	 */
	private fun handleWithdraw() {
		// A zero or negative balance stops here, before any loading indicator or network call.
		if (currentBalance <= 0) {
			toast(this, "余额不足，无法提现")
			return
		}
		
		showLoading(this)
		// 先获取提现信息，成功后跳转到钱包地址列表页面（选择模式）
		lifecycleScope.launch {
			// This preview only decides whether to navigate, and its content is discarded.
			// loadWithdrawalPreview fetches it again once an address is chosen. Both requests ask
			// for the full currentBalance.
			UserViewModel.getWithdrawalPreview(currentBalance) { preview ->
				dismissLoading(this@WalletActivity)
				if (preview != null) {
					val intent = Intent(this@WalletActivity, WalletAddressActivity::class.java)
					intent.putExtra(WalletAddressActivity.EXTRA_SELECT_MODE, true)
					startActivity(intent)
				} else {
					toast(this@WalletActivity, "获取提现信息失败")
				}
			}
		}
	}
	
	/**
	 * 用户选中钱包地址后，调用服务端计算接口获取费率明细，再弹出提现确认弹窗
	 */
	private fun loadWithdrawalPreview(walletAddress: String) {
		showLoading(this)
		lifecycleScope.launch {
			UserViewModel.getWithdrawalPreview(currentBalance) { preview ->
				dismissLoading(this@WalletActivity)
				if (preview != null) {
					showWithdrawConfirmDialog(walletAddress, preview)
				} else {
					toast(this@WalletActivity, "获取提现信息失败")
				}
			}
		}
	}
	
	/**
	 * 显示提现确认弹窗
	 */
	internal fun showWithdrawConfirmDialog(walletAddress: String, preview: WithdrawalPreview) {
		WithdrawConfirmDialog.show(supportFragmentManager) {
			withdrawAmount = "¥%.2f".format(preview.withdrawal_amount)
			// withdrawal_amount_u is a string. If it cannot be parsed, it falls back to 0.0 and is
			// shown as "0.00 USDT".
			totalUsdt = "%.2f USDT".format(preview.withdrawal_amount_u.toDoubleOrNull() ?: 0.0)
			withdrawFee = "%.2f USDT".format(preview.service_fee)
			actualAmount = "%.2f USDT".format(preview.arrival_amount)
			this.walletAddress = walletAddress
			cancelOutside = true
			
			onConfirm = {
				submitWithdrawal(walletAddress, preview)
			}
			
			// Reopening select mode sends any new choice back through observeSelectedAddress,
			// which fetches a fresh preview and shows a new dialog.
			onChangeAddress = {
				// 重新跳转到钱包地址列表选择模式
				val intent = Intent(this@WalletActivity, WalletAddressActivity::class.java)
				intent.putExtra(WalletAddressActivity.EXTRA_SELECT_MODE, true)
				startActivity(intent)
			}
			
			onCancel = {
				// 取消操作
			}
		}
	}
	
	/**
	 * 提交提现申请
	 */
	internal fun submitWithdrawal(address: String, preview: WithdrawalPreview) {
		showLoading(this)
		lifecycleScope.launch {
			// The balance in fen comes from currentBalance, and the other amounts come from the
			// preview. A USDT total that cannot be parsed is sent as 0.0.
			UserViewModel.createWithdrawal(
				currentBalance,
				preview.withdrawal_amount_u.toDoubleOrNull() ?: 0.0,
				preview.arrival_amount,
				preview.service_fee,
				address
			) { success, message ->
				dismissLoading(this@WalletActivity)
				toast(this@WalletActivity, message)
				if (success) {
					// The server message is shown either way, but the wallet is reloaded only
					// after a successful submission.
					loadBalanceFromServer()
				}
			}
		}
	}
	
	/**
	 * 从服务器加载余额信息
	 */
	internal fun loadBalanceFromServer() {
		showLoading(this)
		lifecycleScope.launch {
			UserViewModel.getMyWallet { wallet ->
				dismissLoading(this@WalletActivity)
				if (wallet != null) {
					// The balance is stored in fen here. updateBalanceDisplay converts it for
					// display only.
					currentBalance = wallet.commission_balance
					withdrawRule = wallet.getFormattedRule()
					updateBalanceDisplay()
					updateRuleDisplay()
				} else {
					toast(this@WalletActivity, "获取钱包信息失败")
				}
			}
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// A user info refresh is requested every time this activity is destroyed.
		UserViewModel.refreshUserInfo()
	}
}
