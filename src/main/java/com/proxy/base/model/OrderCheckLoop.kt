/*
 * Polls the order status up to five times, a second apart, stopping once it reads 3, then calls
 * onCheckResult and posts the final status to end the loading state.
 */
package com.proxy.base.model

import com.proxy.base.data.OrderCheckBody
import com.proxy.base.repo.Remote
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.delay

suspend fun orderCheckLoop(onCheckResult:suspend (result:Boolean)->Unit,body: OrderCheckBody){
    UserViewModel.showOrderCheckLoading.postValue(true to null)
    // Holds the last successful status only; failed calls leave it untouched, so null means none
    // succeeded.
    val status = AtomicReference<Int?>(null)
    // 最多查询 5 次，每次查询前等待 1 秒
    for (i in 0 until 5) {
        delay(1000L)
        val data = Remote.callApi {
            checkOrderStatus(body)
        }
        if (data.isSuccess) {
            status.set(data.data)
            if (data.data == 3) break// 支付成功,处理结束
        }
    }
    onCheckResult(status.get() == 3)
    UserViewModel.showOrderCheckLoading.postValue(false to status.get())//放出状态进行处理
}
