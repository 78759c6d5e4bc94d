/*
 * Wraps API.getUserInfo as a reusable suspend call that refreshUserInfo passes to apiFlow.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.UserInfo
import com.proxy.base.repo.API

internal val userInfoRequest: suspend (API) -> BaseResponse<UserInfo> = { api ->
    api.getUserInfo()
}
