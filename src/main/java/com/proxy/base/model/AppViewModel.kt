/*
 * A process-wide singleton that combines a LiveData event bus with suspend wrappers around remote
 * API calls. post, observe and clear share dataMap, where each event type gets one
 * MutableLiveData, created lazily by whichever of post or observe runs first. The network methods
 * do their work on Dispatchers.IO and catch exceptions, then hand the result, or null on failure,
 * to a callback. getAppConfig stores its result in AppConfig instead, which the string and Int
 * getters read. onProcessResume uses login and pending-payment state to decide when to refresh the
 * user or check an order.
 */
package com.proxy.base.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.proxy.base.config.AppConfig
import com.proxy.base.config.UserConfig
import com.proxy.base.data.BannerInfo
import com.proxy.base.data.BannerRequestBody
import com.proxy.base.data.BannerResponse
import com.proxy.base.data.MineConfig
import com.proxy.base.data.NodeGroup
import com.proxy.base.data.NoticeInfo
import com.proxy.base.data.OrderCheckBody
import com.proxy.base.data.VersionCheckBody
import com.proxy.base.data.VersionInfo
import com.proxy.base.repo.Remote

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

object AppViewModel : BaseViewModel() {

    private val currentMineConfig = AtomicReference<MineConfig?>(null)
    private val mineConfigMutex = Mutex()

    // Event channels, keyed by the event's class name; concurrent, so getOrPut from any thread
    // creates at most one channel per key
    val dataMap: ConcurrentMap<String, MutableLiveData<Any?>> = ConcurrentHashMap()

    // --event--
    inline fun <reified T> post(data: T) {
        // The key is the erased class name, so List<A> and List<B> share one channel.
        val key = T::class.java.name
        // postValue may be called from any thread, but several posts made before the main thread
        // runs can coalesce, so only the last is delivered.
        val liveData = dataMap.getOrPut(key) { MutableLiveData() }
        liveData.postValue(data)
    }

    // --event--
    inline fun <reified T> observe(owner: LifecycleOwner, noinline onData: ((data: T) -> Unit)) {
        val key = T::class.java.name
        val liveData = dataMap.getOrPut(key) { MutableLiveData() }
        // LiveData replays its latest value, so an observer added after a post still receives that
        // earlier event at once.
        liveData.observe(owner) {
            (it as? T)?.let { data ->
                onData.invoke(data)
            }
        }
    }

    // --event--
    inline fun <reified T> clear() {
        val key = T::class.java.name
        // This sets the value synchronously, so it must run on the main thread. Observers get
        // null, which observe's safe cast filters out. It does nothing if no channel exists yet.
        dataMap[key]?.let {
            it.value = null
        }
    }
    // --event--

    fun onProcessResume() {
        if (UserConfig.isLogin()) {
            UserViewModel.refreshUserInfo()
            // The paying flag and payOrder are cleared before the check, so a later resume does
            // not check the same order again.
            if (UserConfig.paying) {
                UserConfig.paying = false
                val orderId = UserConfig.payOrder
                UserConfig.payOrder = ""
                if (orderId.isNotEmpty()) {
                    // User info is refreshed a second time only when the check reports true.
                    UserViewModel.orderCheck(OrderCheckBody(orderId)) {
                        if (it) {
                            UserViewModel.refreshUserInfo()
                        }
                    }
                } else {
                    UserViewModel.refreshUserInfo()
                }
            }
        }
    }

    fun onProcessStop() {

    }

    val kefu: String
        get() = AppConfig.kefu
    val guanwang: String
        get() = AppConfig.guanwang
    val userAgreement: String
        get() = AppConfig.userAgreement
    val privacyPolicy: String
        get() = AppConfig.privacyPolicy
    val freeVipTime: Int
        get() = AppConfig.freeVipTime

    suspend fun getAppConfig() {
        withContext(Dispatchers.IO) {
            // Any exception or unsuccessful response leaves every AppConfig field unchanged.
            runCatching {
                val res = Remote.callApi {
                    getConfig()
                }
                if (res.isSuccess) {
                    res.data?.let {
                        AppConfig.kefu = it.kefu
                        AppConfig.guanwang = it.guanwang
                        AppConfig.userAgreement = it.user_agreement
                        AppConfig.privacyPolicy = it.privacy_policy
                        // A missing free_time becomes 0, and a missing is_home_ad becomes 1.
                        AppConfig.freeVipTime = it.free_time ?: 0
                        AppConfig.isHomeAd = it.is_home_ad ?: 1
                    }
                }
            }
        }
    }

    suspend fun getNodeList(onResult: (List<NodeGroup>?) -> Unit) {
        // runCatching plus getOrNull turn both thrown exceptions and unsuccessful responses into
        // null, so onResult cannot tell them apart.
        val res = withContext(Dispatchers.IO) {
            runCatching {
                val res = Remote.callApi {
                    getNodeList()
                }
                if (res.isSuccess) {
                    res.data
                } else {
                    null
                }
            }.getOrNull()
        }
        // onResult runs after withContext returns, so it is called on the caller's dispatcher, not
        // on IO.
        onResult(res)
    }

    /**
     * This follows the same pattern as getNodeList, with pageLocation wrapped in a
     * BannerRequestBody.
     */
    suspend fun getBannerList(pageLocation: String, onResult: (List<BannerInfo>?) -> Unit) {
        val res = withContext(Dispatchers.IO) {
            runCatching {
                val res = Remote.callApi {
                    getBannerList(BannerRequestBody(pageLocation))
                }
                if (res.isSuccess) {
                    res.data
                } else {
                    null
                }
            }.getOrNull()
        }
        onResult(res)
    }

    /**
     * This makes the same request body as getBannerList but returns a single BannerResponse.
     */
    suspend fun getBanner(pageLocation: String, onResult: (BannerResponse?) -> Unit) {
        val res = withContext(Dispatchers.IO) {
            runCatching {
                val res = Remote.callApi {
                    getBanner(BannerRequestBody(pageLocation))
                }
                if (res.isSuccess) {
                    res.data
                } else {
                    null
                }
            }.getOrNull()
        }
        onResult(res)
    }

    suspend fun getNoticeList(onResult: (List<NoticeInfo>?) -> Unit) {
        val res = withContext(Dispatchers.IO) {
            runCatching {
                val res = Remote.callApi {
                    getNoticeList()
                }
                if (res.isSuccess) {
                    res.data
                } else {
                    null
                }
            }.getOrNull()
        }
        onResult(res)
    }

    suspend fun checkVersion(onResult: (VersionInfo?) -> Unit) {
        val res = withContext(Dispatchers.IO) {
            runCatching {
                val res = Remote.callApi {
                    // VersionCheckBody is built with no arguments, so it uses only its own
                    // defaults.
                    getVersion(VersionCheckBody())
                }
                if (res.isSuccess) {
                    res.data
                } else {
                    null
                }
            }.getOrNull()
        }
        onResult(res)
    }
}
