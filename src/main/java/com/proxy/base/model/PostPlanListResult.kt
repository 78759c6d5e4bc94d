/*
 * Publishes the plan categories from a response to UserViewModel's plan list LiveData.
 */
package com.proxy.base.model

import com.proxy.base.data.PlanCategory
import ex.ss.lib.net.bean.ResponseData

suspend fun postPlanListResult(data: ResponseData<List<PlanCategory>>) {
    // A failed response posts null, so observers get no error code or message.
    UserViewModel.planListLiveData.postValue(if (data.isSuccess) data.data else null)
}
