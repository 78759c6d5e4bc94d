/*
 * Keeps account, plan, order, invite and wallet state in one shared object, so every screen that
 * uses it reads the same LiveData fields. Actions such as login or loading the order list start a
 * coroutine with launch and pass the work to a matching ...Call function. Password and email-code
 * actions go through flowBooleanAPI, and pay, invite and trial actions go through flowPairAPI.
 * Wallet and withdrawal functions are suspend functions instead: each one runs its request inside
 * withContext(Dispatchers.IO) and then calls onResult. clearUserData resets the account and plan
 * fields.
 */
package com.proxy.base.model

import androidx.lifecycle.MutableLiveData
import com.proxy.base.data.AddAddressBody
import com.proxy.base.data.ChangePasswordBody
import com.proxy.base.data.ForgetPasswordBody
import com.proxy.base.data.GetCodeRequest
import com.proxy.base.data.LoginData
import com.proxy.base.data.LoginRequest
import com.proxy.base.data.OrderCheckBody
import com.proxy.base.data.OrderInfo
import com.proxy.base.data.OrderPayResponse
import com.proxy.base.data.PayBody
import com.proxy.base.data.PlanCategory
import com.proxy.base.data.RegisterRequest
import com.proxy.base.data.UserInfo
import com.proxy.base.data.WalletAddress
import com.proxy.base.data.WalletInfo
import com.proxy.base.data.WalletType
import com.proxy.base.data.WithdrawalPreview
import com.proxy.base.data.WithdrawalRecord
import com.proxy.base.repo.API
import ex.ss.lib.net.bean.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Because this is a Kotlin object, its LiveData values outlive any one screen, and a new observer
 * gets the last posted value until clearUserData or a new request replaces it.
 */
object UserViewModel : BaseViewModel() {
    /**
     * Starts false, and nothing in this object reads or changes it. AtomicBoolean keeps reads and
     * compare-and-set calls consistent across threads.
     */
    val payForRefreshUserInfo = AtomicBoolean(false)
    val codeLiveData = MutableLiveData<ResponseData<Any?>>()
    val registerLiveData = MutableLiveData<ResponseData<LoginData>>()
    val loginLiveData = MutableLiveData<ResponseData<LoginData>>()
    val userInfoLiveData = MutableLiveData<UserInfo>()
    val planListLiveData = MutableLiveData<List<PlanCategory>>()

    /**
     * 订单相关
     */
    val orderListLiveData = MutableLiveData<ResponseData<List<OrderInfo>>>()
    val payOrderLiveData = MutableLiveData<ResponseData<OrderPayResponse>>()
    val cancelOrderLiveData = MutableLiveData<ResponseData<Boolean>>()

    /**
     * Both parts are nullable so that resetOrderCheck can post null to null as the cleared state.
     */
    val showOrderCheckLoading = MutableLiveData<Pair<Boolean?, Int?>>()

    fun getCode(request: GetCodeRequest) = launch {
        runGetCode(request)
    }

    fun register(request: RegisterRequest) = launch {
        com.proxy.base.model.register(request)
    }

    fun login(request: LoginRequest) = launch {
        loginFlow(request)
    }

    fun refreshUserInfo() = launch {
        com.proxy.base.model.refreshUserInfo()
    }

    fun getPlanList() = launch {
        planListCollection()
    }

    /**
     * 发送邮箱验证码
     */
    fun sendEmailCode(email: String) = flowBooleanAPI {
        sendEmailCode(email)
    }

    /**
     * 忘记密码
     */
    fun forgetPassword(body: ForgetPasswordBody) = flowBooleanAPI {
        forgetPasswordCall(this, body)
    }

    /**
     * 修改密码
     */
    fun changePassword(body: ChangePasswordBody) = flowBooleanAPI {
        changePasswordCall(this, body)
    }

    /**
     * postValue can be called from any thread, but the null values reach observers only later on
     * the main thread. Order, code and check-loading fields are not reset here.
     */
    fun clearUserData() {
        userInfoLiveData.postValue(null)
        planListLiveData.postValue(null)

        loginLiveData.postValue(null)
        registerLiveData.postValue(null)
    }


    fun pay(body: PayBody) = flowPairAPI {
        payCall(this, body)
    }

    fun resetOrderCheck() {
        // Observers must treat a pair with both parts null as the cleared state.
        showOrderCheckLoading.postValue(null to null)
    }

    /**
     * onCheckResult is a suspend function, so orderCheckLoop can call it from inside this
     * coroutine; it comes before body in that call.
     */
    fun orderCheck(body: OrderCheckBody, onCheckResult: suspend (Boolean) -> Unit) = launch {
        orderCheckLoop(onCheckResult, body)
    }

    /**
     * 获取订单列表
     */
    fun getOrderList() = launch {
        runOrderList()
    }

    /**
     * 支付订单
     */
    fun payOrder(tradeNo: String) = launch {
        com.proxy.base.model.payOrder(tradeNo)
    }

    /**
     * 取消订单
     */
    fun cancelOrder(tradeNo: String) = launch {
        cancelOrderTask(tradeNo)
    }

    /**
     * 邀请
     */
    fun inviteSum() = flowPairAPI {
        inviteSumCall(this)
    }
    /**
     * 邀请详情
     */
    fun inviteDetails() = flowPairAPI {
        inviteDetailsCall(this)
    }

    /**
     * 添加钱包地址
     * @param onResult 回调函数，参数为 (success: Boolean, message: String)
     */
    suspend fun addWalletAddress(
        addressName: String,
        address: String,
        type: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // addWalletAddressResult turns the response into a Pair of success flag and message.
        // onResult runs after withContext returns, so it runs on the caller's dispatcher, not on
        // IO.
        val result = withContext(Dispatchers.IO) {
            addWalletAddressResult(addressName, address, type)
        }
        onResult(result.first, result.second)
    }

    /**
     * 获取钱包地址列表
     * @param onResult 回调函数，参数为 List<WalletAddress>
     */
    suspend fun getWalletAddressList(
        onResult: (List<WalletAddress>) -> Unit
    ) {
        // The request runs on IO; onResult gets the list on the caller's context once the request
        // finishes.
        val list = withContext(Dispatchers.IO) {
            walletAddressResult() ?: emptyList()
        }
        onResult(list)
    }

    /**
     * 获取钱包类型列表
     * @param onResult 回调函数，参数为 List<WalletType>
     */
    suspend fun getWalletTypes(
        onResult: (List<WalletType>) -> Unit
    ) {
        val list = withContext(Dispatchers.IO) {
            walletTypesResult() ?: emptyList()
        }
        onResult(list)
    }

    /**
     * 获取我的钱包信息
     * @param onResult 回调函数，参数为 WalletInfo
     */
    suspend fun getMyWallet(
        onResult: (WalletInfo?) -> Unit
    ) {
        val data = withContext(Dispatchers.IO) {
            getWallet()
        }
        onResult(data)
    }

    /**
     * 获取提现预览
     * @param withdrawalAmount 提现金额
     * @param onResult 回调函数，参数为 WithdrawalPreview
     */
    suspend fun getWithdrawalPreview(
        withdrawalAmount: Int,
        onResult: (WithdrawalPreview?) -> Unit
    ) {
        // withdrawalAmount is passed to withdrawalPreviewResult unchanged as an Int.
        val preview = withContext(Dispatchers.IO) {
            withdrawalPreviewResult(withdrawalAmount)
        }
        onResult(preview)
    }

    /**
     * 创建提现申请
     * @param onResult 回调函数，参数为 (success: Boolean, message: String)
     */
    suspend fun createWithdrawal(
        withdrawalAmount: Int,
        withdrawalAmountU: Double,
        arrivalAmount: Double,
        serviceFee: Double,
        address: String,
        onResult: (Boolean, String) -> Unit
    ) {
        val result = withContext(Dispatchers.IO) {
            // Named arguments keep the three Double amounts from swapping places, since the
            // compiler cannot tell them apart by type.
            createWithdrawalResult(
                withdrawalAmount = withdrawalAmount,
                withdrawalAmountU = withdrawalAmountU,
                arrivalAmount = arrivalAmount,
                serviceFee = serviceFee,
                address = address
            )
        }
        // result.first is the success flag and result.second the message, matching the onResult
        // signature.
        onResult(result.first, result.second)
    }

    /**
     * 获取提现记录
     * @param onResult 回调函数，参数为 List<WithdrawalRecord>
     */
    suspend fun getWithdrawalRecords(
        onResult: (List<WithdrawalRecord>) -> Unit
    ) {
        val list = withContext(Dispatchers.IO) {
            withdrawalRecordsResult() ?: emptyList()
        }
        onResult(list)
    }

    // 领取试用
    fun receiveFree() = flowPairAPI {
        receiveFreeRequest(this)
    }



}
