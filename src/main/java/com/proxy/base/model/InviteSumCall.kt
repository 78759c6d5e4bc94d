/*
 * Returns api.inviteSum's response unchanged; any exception reaches the caller.
 */
package com.proxy.base.model

import com.proxy.base.data.BaseResponse
import com.proxy.base.data.InviteSum
import com.proxy.base.repo.API

suspend fun inviteSumCall(api: API): BaseResponse<InviteSum> {
    return api.inviteSum()
}
