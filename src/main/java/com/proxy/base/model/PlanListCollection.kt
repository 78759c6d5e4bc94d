/*
 * Requests the plan list through UserViewModel.apiFlow; collectLatest cancels stale handling when
 * a newer value arrives.
 */
package com.proxy.base.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.planListCollection() {
  UserViewModel.apiFlow { fetchPlanListResponse(it) }
      .collectLatest { postPlanListResult(it) }
}
