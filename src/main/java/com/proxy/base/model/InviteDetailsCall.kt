/*
 * Forwards to api.inviteDetails and returns its response unchanged, without catching errors.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.InviteRecord
import com.proxy.base.repo.API

suspend fun inviteDetailsCall(api: API): BaseResponse<List<InviteRecord>> {
    return api.inviteDetails()
}
